/*
 * Drives the home screen of MainActivity under Robolectric against the test backend from AppTest.
 * The tests cover choosing an area and searching, posting a find-teacher request after a login
 * round trip, recommending a teacher, and accepting a newer-version offer. Each test builds its
 * own activity and acts through view clicks and delivered activity results. It then checks either
 * the Intent handed to the next screen or the JSON that server.store holds afterwards.
 */
package com.selririx.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selririx.AppTest;
import com.selririx.Backend;
import com.selririx.activity.ListDialogActivity;
import com.selririx.activity.R;
import com.selririx.activity.login.LoginActivity;
import com.selririx.activity.teacher.TeacherListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {
	@Test
	public void theSearchOpensTheTeacherListForTheChosenArea() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.home_spinner_area).performClick();
		Intent areas = Backend.started(main, ListDialogActivity.class);
		// The area picker's answer is delivered as if ListDialogActivity returned RESULT_OK with
		// the chosen value under the itemValue extra. Idling the main looper afterwards lets any
		// posted UI update run before the label is read.
		shadowOf(main).receiveResult(areas, Activity.RESULT_OK, new Intent().putExtra("itemValue", "碑林区"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("碑林区", ((TextView) main.findViewById(R.id.home_spinner_text)).getText().toString());
		TextView keyword = (TextView) main.findViewById(R.id.home_search_keyword);
		keyword.setText("高中英语");
		// Firing IME_ACTION_SEARCH on the keyword field stands in for the keyboard's search key.
		// The started TeacherListActivity intent must carry both the keyword and the chosen area,
		// the area as list_item.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent list = Backend.started(main, TeacherListActivity.class);
		assertEquals("高中英语", list.getStringExtra("keyword"));
		assertEquals("碑林区", list.getStringExtra("list_item"));
		main.findViewById(R.id.home_recommend_more).performClick();
		// The recommend-more link opens the same list with an empty list_item, so no area is
		// passed even though one was chosen above.
		assertEquals("", Backend.started(main, TeacherListActivity.class).getStringExtra("list_item"));
	}

	@Test
	public void aFindTeacherRequestIsPosted() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.home_help_find_request).performClick();
		// The first click happens before any login, so the login screen is expected. Backend.login
		// then signs in, and the login intent itself is handed back as the RESULT_OK data.
		Intent login = Backend.started(main, LoginActivity.class);
		Backend.login();
		shadowOf(main).receiveResult(login, Activity.RESULT_OK, login);
		Intent request = Backend.started(main, HelpRecommendActivity.class);
		// A second click after login must start HelpRecommendActivity again. The request intent
		// captured after the login result is the one used to build the screen below.
		main.findViewById(R.id.home_help_find_request).performClick();
		Backend.started(main, HelpRecommendActivity.class);
		HelpRecommendActivity help = Robolectric.buildActivity(HelpRecommendActivity.class, request).setup().get();
		((TextView) help.findViewById(R.id.tv_write_subject)).setText("高中物理");
		((EditText) help.findViewById(R.id.write_introduce)).setText("孩子物理基础薄弱，希望周末上门辅导。");
		help.findViewById(R.id.confirm_recommend).performClick();
		// The posted request is read back from the first element of the newFindTeacher array in
		// server.store. Neither status nor studentId is typed in this test, so both values come
		// from the screen or the login.
		Backend.await(help::isFinishing);
		JSONObject posted = server.store.getJSONArray("newFindTeacher").getJSONObject(0);
		assertEquals("在职老师", posted.getString("status"));
		assertEquals(1, posted.getIntValue("studentId"));
	}

	@Test
	public void aGoodTeacherIsRecommended() throws Exception {
		Backend.login();
		RecommendTeacherActivity recommend = Robolectric.buildActivity(RecommendTeacherActivity.class).setup().get();
		((EditText) recommend.findViewById(R.id.ev_write_teachername)).setText("何老师");
		((EditText) recommend.findViewById(R.id.ev_write_teachertell)).setText("13911112222");
		((EditText) recommend.findViewById(R.id.ev_write_studentname)).setText("王小明");
		((EditText) recommend.findViewById(R.id.ev_write_studenttell)).setText(Backend.ACCOUNT);
		recommend.findViewById(R.id.btn_confirm_recommend).performClick();
		Backend.await(recommend::isFinishing);
		assertEquals("何老师", server.store.getJSONArray("newGoodTeacher").getJSONObject(0).getString("teacherName"));
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
		// Raising versionNo to 1.1 in the stored version record is what makes an update offer
		// appear. The condition passed to Backend.await is an AlertDialog that is showing.
		server.store.getJSONObject("version").put("versionNo", "1.1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("当前版本", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting the offer must start an ACTION_VIEW intent typed as an Android package
		// archive. Its data path is a local file whose bytes, read as UTF-8, must equal the
		// expected text, showing the download was written out in full.
		Intent install = Backend.started(main, i -> Intent.ACTION_VIEW.equals(i.getAction()));
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("selririx apk", new String(java.nio.file.Files.readAllBytes(new java.io.File(install.getData().getPath()).toPath()), "UTF-8"));
	}
}
