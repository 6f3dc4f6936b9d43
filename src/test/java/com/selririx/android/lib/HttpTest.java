/*
 * Tests that the Http wrapper routes each answer to one listener callback, and that
 * ImageUtils.save reports success only when the image is written. The listener records every
 * callback as a string in `calls`. Tests wait on the size of `calls` and compare the whole
 * sequence, so each request gives "start" followed by one outcome.
 */
package com.selririx.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.AppTest;
import com.selririx.Backend;
import com.selririx.activity.R;
import com.selririx.activity.main.me.CommentActivity;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.entity.UserEntity;
import com.selririx.http.Api;
import com.selririx.stools.util.ImageUtils;
import com.selririx.stools.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HttpTest extends AppTest {
	/**
	 * JUnit makes a new test instance for each test method, so `calls` starts empty in every test.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final OnRequestListener listener = new OnRequestListener() {
		@Override
		public void onStart(Token token) {
			calls.add("start");
		}

		@Override
		public void onLoading(Token token, long total, long current, boolean isUploading) {
		}

		@Override
		public void onSuccess(Token token, String result) {
			calls.add(token.requestCode + " " + result);
		}

		@Override
		public void onFailure(Token token, HttpException exp) {
			calls.add(token.requestCode + " failure");
		}

		@Override
		public void onAuthError(Token token) {
			calls.add(token.requestCode + " auth");
		}
	};

	@Test
	public void answersComeBackAsSuccessAuthErrorOrFailure() throws Exception {
		UserEntity user = Backend.login();
		JSONObject params = new JSONObject();
		params.put("hxAccount", "selririx_l_139xxxx0002");
		params.put("authUserAccount", user.getAccount());
		params.put("authToken", user.getToken());
		// A valid token returns the teacher name "李芳". The stale token triggers `onAuthError`.
		// Port 1 on localhost refuses the connection and gives `onFailure`. Waiting for 2, 4 and 6
		// entries lets each request finish before the next one starts, which fixes the order
		// compared at the end.
		Http.get(new Token(1), Api.HOST + "getConcatTeacherName.do", params, listener);
		Backend.await(() -> calls.size() == 2);
		params.put("authToken", "stale");
		Http.get(new Token(2), Api.HOST + "getConcatTeacherName.do", params, listener);
		Backend.await(() -> calls.size() == 4);
		Http.post(new Token(3), "http://127.0.0.1:1/selririxMobile/newSug.do", params, listener);
		Backend.await(() -> calls.size() == 6);
		assertEquals("[start, 1 李芳, start, 2 auth, start, 3 failure]", calls.toString());
	}

	@Test
	public void anImageIsReportedSavedOnlyWhenItIsWritten() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		server.files.put("res/selririxMobile/img/saved.png", png.toByteArray());
		// Storage is marked mounted so save gets as far as writing into "soumingshi" under
		// external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(Environment.getExternalStorageDirectory(), "soumingshi");
		deleteAll(folder);
		assertTrue(folder.createNewFile()); // a file where the folder should be: nothing can be written
		// With a plain file at the folder's path nothing can be written, and save must return
		// false; once the file is deleted the same save returns true.
		assertFalse(ImageUtils.save(Api.IMG_HOST + "saved.png"));
		assertTrue(folder.delete());
		assertTrue(ImageUtils.save(Api.IMG_HOST + "saved.png"));
		server.files.remove("res/selririxMobile/img/saved.png");
	}

	/**
	 * Deletes a file or a folder tree depth first; `listFiles` returns null for a plain or missing
	 * file, which counts as having no children.
	 */
	private static void deleteAll(File f) {
		File[] children = f.listFiles();
		for (File child : children == null ? new File[0] : children) {
			deleteAll(child);
		}
		f.delete();
	}

	@Test
	public void aStaleTokenIsToldToTheStudent() throws Exception {
		UserEntity user = Backend.login();
		// The logged-in user is stored again with a stale token, so the comment screen's first
		// request is rejected and the "request_unsafe" toast must show.
		user.setToken("stale");
		AppConfig.setLoginUser(user);
		CommentActivity comments = Robolectric.buildActivity(CommentActivity.class).setup().get();
		Backend.await(() -> comments.getString(R.string.request_unsafe).equals(ShadowToast.getTextOfLatestToast()));
	}
}
