/*
 * Robolectric tests for the student's "me" screens, run against the fake server held in the
 * inherited `server` field. Each test logs in through Backend and builds the activity under test.
 * It clicks views, or hands a started activity's result back by hand with
 * `shadowOf(...).receiveResult`. It then polls with `Backend.await` until the server's store or
 * the screen shows the change. Tests read and write the shared `server.store` and `server.files`;
 * the one test that removes a file puts it back in a `finally` block.
 */
package com.selririx.activity.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selririx.AppTest;
import com.selririx.Backend;
import com.selririx.activity.ListDialogActivity;
import com.selririx.activity.R;
import com.selririx.activity.base.MainFragmentActivity;
import com.selririx.activity.login.AboutUsActivity;
import com.selririx.activity.main.MainActivity;
import com.selririx.android.lib.pulltorefresh.PullToRefreshListView;
import com.selririx.application.SelririxApplication;
import com.selririx.dao.StudentDao;
import com.selririx.stools.util.ShareUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeTest extends AppTest {
	/**
	 * The first entry of the fake server's "students" array, where profile edits made by the app
	 * become visible.
	 */
	private static JSONObject student() {
		return server.store.getJSONArray("students").getJSONObject(0);
	}

	/**
	 * Opens the main screen logged in, switches to the me tab and returns only once the name label
	 * reads "小明", so the profile request has completed before any test clicks on it.
	 */
	private MainActivity meTab() throws Exception {
		Backend.login();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_layout_me).performClick();
		// The null check covers the moment before the tab's layout exists, when the lookup still
		// returns nothing.
		Backend.await(() -> main.findViewById(R.id.txt_my_name) != null
				&& "小明".equals(((TextView) main.findViewById(R.id.txt_my_name)).getText().toString()));
		return main;
	}

	/**
	 * Stores student 101 from StudentDao as JSON under "x_student" through ShareUtils before the
	 * info screen is built, so the screen is created with that record available.
	 */
	private MeBaseInfoActivity baseInfo() {
		Backend.login();
		ShareUtils.save(RuntimeEnvironment.getApplication(), "x_student", com.alibaba.fastjson.JSON.toJSONString(
				new StudentDao(RuntimeEnvironment.getApplication()).studentInfo(101)));
		return Robolectric.buildActivity(MeBaseInfoActivity.class).setup().get();
	}

	@Test
	public void theMeTabShowsTheStudentAndUnreadComments() throws Exception {
		MainActivity main = meTab();
		TextView unread = (TextView) main.findViewById(R.id.me_tv_id_comment_unread);
		// The badge is hidden until the unread count arrives; the fake data holds one unread
		// comment, hence "1".
		Backend.await(() -> unread.getVisibility() == View.VISIBLE);
		assertEquals("1", unread.getText().toString());
		main.findViewById(R.id.me_aboutus_layout).performClick();
		// `Backend.started` yields the intent the main screen fired, so the about screen is built
		// exactly as the app launched it.
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, Backend.started(main, AboutUsActivity.class)).setup().get();
		assertEquals("名师汇 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
	}

	@Test
	public void aNewVersionThatFailsToDownloadIsToldAndLetsGoOfTheScreen() throws Exception {
		// Raising the server's version to 2.0 makes the app offer an update, and removing the apk
		// makes the download that follows fail; the bytes are kept to be restored.
		server.store.getJSONObject("version").put("versionNo", "2.0");
		byte[] apk = server.files.remove("res/selririxMobile/file/app.apk");
		try {
			MainActivity main = meTab();
			// The dialog showing before the click is remembered so the wait below needs a new
			// AlertDialog, not one left from an earlier screen.
			Dialog before = ShadowDialog.getLatestDialog();
			main.findViewById(R.id.view_mine_checkUpdateContanier).performClick();
			Backend.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Backend.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
			Dialog progress = ShadowDialog.getLatestDialog();
			Backend.await(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
			// Besides the failure toast, the progress dialog must close, so a failed download does
			// not leave the screen blocked.
			Backend.await(() -> !progress.isShowing());
		} finally {
			server.files.put("res/selririxMobile/file/app.apk", apk);
		}
	}

	@Test
	public void aFieldEditedIsSavedOnTheServer() throws Exception {
		MeBaseInfoActivity info = baseInfo();
		assertEquals("小明", ((TextView) info.findViewById(R.id.txt_my_nickName)).getText().toString());
		info.findViewById(R.id.container_my_nickName).performClick();
		// The same intent both builds the editor and is passed back as the request in
		// `receiveResult`, pairing the editor's result with the click that opened it.
		Intent edit = shadowOf(info).getNextStartedActivity();
		MeBaseInfoEditActivity editor = Robolectric.buildActivity(MeBaseInfoEditActivity.class, edit).setup().get();
		((EditText) editor.findViewById(R.id.edit_my_baseinfo_field)).setText("明明");
		editor.findViewById(R.id.btn_my_save_baseinfo).performClick();
		// The editor's result intent is forwarded to the info screen by the test itself, since
		// both activities were built separately.
		shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		// First the server must hold the new nickname, then the label must show it, so the label
		// is checked only after a save that reached the server.
		Backend.await(() -> "明明".equals(student().getString("nickName")));
		Backend.await(() -> "明明".equals(((TextView) info.findViewById(R.id.txt_my_nickName)).getText().toString()));
	}

	@Test
	public void aCroppedPhotoIsUploadedAsTheAvatar() throws Exception {
		MeBaseInfoActivity info = baseInfo();
		// The avatar path runs through three started activities in turn: the list chooser, the
		// image picker and the crop action. Each one's result is delivered by hand before the next
		// is read.
		info.findViewById(R.id.container_avatar).performClick();
		Intent choose = shadowOf(info).getNextStartedActivity();
		assertEquals(ListDialogActivity.class.getName(), choose.getComponent().getClassName());
		// Choosing "从图片中选择" takes the gallery branch, so the next started activity is the picker
		// rather than the camera.
		shadowOf(info).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("itemValue", "从图片中选择"));
		Intent pick = shadowOf(info).getNextStartedActivity();
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(info).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(88, 88, Bitmap.Config.ARGB_8888)));
		Backend.await(() -> student().getString("avatar") != null);
		String avatar = student().getString("avatar");
		// The uploaded image is stored under "avatar" plus the value the server recorded, so this
		// ties the saved name to the file that actually arrived.
		assertTrue(server.files.containsKey("res/selririxMobile/img/avatar" + avatar));
		Backend.await(() -> info.getString(R.string.me_info_mod_success).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theTeachersCommentsAreListedAndMarkedRead() throws Exception {
		Backend.login();
		CommentActivity comments = Robolectric.buildActivity(CommentActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) comments.findViewById(R.id.comment_rlv_comment)).getRefreshableView();
		// Header and footer views are subtracted so only real comment rows count; the fake data
		// holds one comment.
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		// Position 1 is read as the comment row, the list's header view sitting at 0.
		assertEquals("刘敏", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.comment_item_tv_id_name)).getText().toString());
		// Opening the list must also flag the comment as read on the server.
		Backend.await(() -> server.store.getJSONArray("comments").getJSONObject(0).getBooleanValue("read"));
	}

	@Test
	public void aSuggestionReachesTheServer() throws Exception {
		Backend.login();
		// MainFragmentActivity hosts the fragment whose class name is passed in
		// "fragment_classname".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class)
				.putExtra("fragment_classname", SugFragment.class.getName());
		MainFragmentActivity host = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
		// Saving with an empty box must only prompt with a toast; the second save with text is the
		// one that sends the suggestion.
		host.findViewById(R.id.btn_save_sug).performClick();
		assertEquals("请输入您的建议与创意", ShadowToast.getTextOfLatestToast());
		((EditText) host.findViewById(R.id.txt_sug)).setText("希望增加更多科目");
		host.findViewById(R.id.btn_save_sug).performClick();
		// The host finishing marks a successful send; the server's "newSug" list is checked
		// afterwards.
		Backend.await(host::isFinishing);
		assertEquals("希望增加更多科目", server.store.getJSONArray("newSug").getJSONObject(0).getString("content"));
	}

	@Test
	public void loggingOutForgetsTheStudent() throws Exception {
		MainActivity main = meTab();
		// Logging out must finish the screen and clear the login flag. It must keep the account
		// under "x_userAccount" for the next login and start MainActivity again.
		main.findViewById(R.id.login_out).performClick();
		assertTrue(main.isFinishing());
		assertFalse(SelririxApplication.getInstance().isLogin());
		assertEquals(Backend.ACCOUNT, ShareUtils.getString(main, "x_userAccount"));
		assertNotNull(Backend.started(main, MainActivity.class));
	}
}
