/*
 * Downloads a file over HTTP to external storage, naming it after the URL. It advances a progress
 * dialog with the running total of bytes written.
 */
package com.selririx.stools.util;

import android.app.ProgressDialog;
import android.os.Environment;

import com.selririx.http.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class VersionUtil {
	/** 下载安装包到SD卡，同时更新进度框 */
	public static File getFileFromServer(String url, ProgressDialog pd) throws Exception {
		HttpResponse response = HttpManager.execute(null, new HttpGet(url));
		// Any status other than 200 throws before the file is created.
		if (response.getStatusLine().getStatusCode() != 200) {
			throw new IOException(url + ": HTTP " + response.getStatusLine().getStatusCode());
		}
		HttpEntity entity = response.getEntity();
		// The dialog's maximum is the declared body length in bytes, which matches the byte total
		// set as progress below.
		pd.setMax((int) entity.getContentLength());
		File file = new File(Environment.getExternalStorageDirectory(), FileUtils.getFileName(url));
		InputStream in = entity.getContent();
		FileOutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		int total = 0;
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
			// Progress counts bytes: for example, three full 8192-byte reads put it at 24576.
			total += len;
			pd.setProgress(total);
		}
		out.close();
		in.close();
		return file;
	}
}
