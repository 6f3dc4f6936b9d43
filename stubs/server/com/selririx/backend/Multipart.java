/* Part of the API server stand-in (see BackendServer): reads a multipart/form-data body into a JSONObject. */
package com.selririx.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class Multipart {
	/** Text parts become strings, file parts (those with a filename) raw bytes. */
	static JSONObject parse(byte[] body, String boundary) {
		JSONObject o = new JSONObject();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int headStart = at + delimiter.length + 2;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
			int next = indexOf(body, delimiter, headStart);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
			String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			o.put(name, head.contains("filename=") ? value : new String(value, StandardCharsets.UTF_8));
			at = next;
		}
		return o;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
