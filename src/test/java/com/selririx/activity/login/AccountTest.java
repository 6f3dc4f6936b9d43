/*
 * Drives login, registration, password reset and password change through their screens, against a
 * test backend that is reset to seed data before each test. Verification codes are read back from
 * the server's vcodes map. Direct logins through StudentDao confirm which credentials the server
 * now accepts. Each opened screen is tracked and destroyed after the test.
 */
package com.selririx.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selririx.AppTest;
import com.selririx.Backend;
import com.selririx.activity.R;
import com.selririx.activity.main.me.ModifyPasswordActivity;
import com.selririx.application.SelririxApplication;
import com.selririx.dao.StudentDao;
import com.selririx.entity.UserEntity;
import com.selririx.stools.util.AppConfig;
import com.selririx.stools.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
	/**
	 * Holds a controller for every screen opened through open, so close can tear each one down.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/** The code buttons count down on a thread of their own for a minute: their screens close with the test. */
	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs create, start and resume, so the returned screen is ready for clicks.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	@After
	public void close() {
		for (ActivityController<?> controller : opened) {
			controller.pause().stop().destroy();
		}
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String code(String mobile) {
		// This throws if no code was recorded for that mobile, so callers wait on vcodes first.
		return server.vcodes.get(mobile).getString("code");
	}

	private UserEntity login(String account, String password) {
		// Logs in through the data layer without the UI, to check which credentials the server now
		// accepts.
		return new StudentDao(RuntimeEnvironment.getApplication()).login(account, password);
	}

	@Test
	public void logsInAndKeepsTheUser() throws Exception {
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.login_user, Backend.ACCOUNT);
		type(login, R.id.login_passwd, Backend.PASSWORD);
		login.findViewById(R.id.login_btn).performClick();
		// Finishing signals success; the result code, the stored token and the seed student's id
		// of 1 are checked afterwards.
		Backend.await(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertNotNull(AppConfig.getLoginUser().getToken());
		assertEquals(1, AppConfig.getLoginUser().getStudentId());
		assertNotNull(ShareUtils.getObject(login, "x_user", UserEntity.class));
		assertTrue(SelririxApplication.getInstance().isLogin());
		// Every URI the server received is scanned, so the password must never appear in any
		// request line, query string included.
		for (String uri : server.uris) {
			assertFalse("the password stays out of the URL: " + uri, uri.contains("password"));
		}
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception {
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.login_user, Backend.ACCOUNT);
		type(login, R.id.login_passwd, "654321");
		login.findViewById(R.id.login_btn).performClick();
		// Waits for the login error text itself, not merely for some toast to appear.
		Backend.await(() -> ShadowToast.getLatestToast() != null
				&& login.getString(R.string.welcome_login_error_status).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		// A refused login must leave no user saved under the x_user key.
		assertNull(ShareUtils.getObject(login, "x_user", UserEntity.class));
	}

	@Test
	public void registersANewStudentWithTheCodeSent() throws Exception {
		AgreementActivity agreement = open(AgreementActivity.class, null);
		agreement.findViewById(R.id.service_check).performClick();
		agreement.findViewById(R.id.service_next).performClick();
		// After the agreement is ticked and accepted, the idle lets the registration form appear
		// before its fields are typed into.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		type(agreement, R.id.reg_phonenum, "13700001111");
		agreement.findViewById(R.id.reg_hqyzm_btn).performClick();
		Backend.await(() -> server.vcodes.containsKey("13700001111"));
		type(agreement, R.id.reg_pwd, "abcdef");
		// Deliberately types a code different from the real one: "111111" if the sent code is
		// "000000", otherwise "000000".
		type(agreement, R.id.reg_yzm, "000000".equals(code("13700001111")) ? "111111" : "000000");
		agreement.findViewById(R.id.reg_wc_btn).performClick();
		// The wrong code must be rejected with the vcode error toast before the correct one is
		// tried.
		Backend.await(() -> agreement.getString(R.string.reg_vcode_error).equals(ShadowToast.getTextOfLatestToast()));
		type(agreement, R.id.reg_yzm, code("13700001111"));
		agreement.findViewById(R.id.reg_wc_btn).performClick();
		Backend.await(agreement::isFinishing);
		// The registered mobile comes back to the caller as the userAccount extra, and the new
		// password must then work for a direct login.
		assertEquals("13700001111", shadowOf(agreement).getResultIntent().getStringExtra("userAccount"));
		assertNotNull(login("13700001111", "abcdef").getToken());
	}

	@Test
	public void aRegisteredMobileGetsNoCode() throws Exception {
		AgreementActivity agreement = open(AgreementActivity.class, null);
		agreement.findViewById(R.id.service_check).performClick();
		agreement.findViewById(R.id.service_next).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		type(agreement, R.id.reg_phonenum, Backend.ACCOUNT);
		agreement.findViewById(R.id.reg_hqyzm_btn).performClick();
		Backend.await(() -> agreement.getString(R.string.reg_mobile_have_exists).equals(ShadowToast.getTextOfLatestToast()));
		// An already registered mobile is refused before any code is stored for it.
		assertFalse(server.vcodes.containsKey(Backend.ACCOUNT));
	}

	@Test
	public void resetsAForgottenPassword() throws Exception {
		ForgetPasswordOneActivity one = open(ForgetPasswordOneActivity.class, null);
		type(one, R.id.f_p_mobile, "13900009999");
		one.findViewById(R.id.f_p_vcode).performClick();
		// An unknown mobile is refused first; only the seed account then receives a code.
		Backend.await(() -> "该手机号未被绑定".equals(ShadowToast.getTextOfLatestToast()));
		type(one, R.id.f_p_mobile, Backend.ACCOUNT);
		one.findViewById(R.id.f_p_vcode).performClick();
		Backend.await(() -> server.vcodes.containsKey(Backend.ACCOUNT));
		type(one, R.id.f_p_txt_vcode, code(Backend.ACCOUNT));
		one.findViewById(R.id.f_p_next_btn).performClick();
		Backend.await(one::isFinishing);
		// Step one finishes after starting step two, and that intent carries its data into the
		// second screen.
		Intent next = shadowOf(one).getNextStartedActivity();
		ForgetPasswordTwoActivity two = open(ForgetPasswordTwoActivity.class, next);
		type(two, R.id.f_r_p_pass, "newpass");
		type(two, R.id.f_r_p_pass_re, "newpass");
		two.findViewById(R.id.f_r_p_ok).performClick();
		Backend.await(two::isFinishing);
		assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(login(Backend.ACCOUNT, "newpass").getToken());
	}

	@Test
	public void changesThePasswordOnlyWithTheOldOne() throws Exception {
		Backend.login();
		// The token from before the change is kept, to show that a successful change issues a new
		// one.
		String oldToken = AppConfig.getLoginUser().getToken();
		ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, null);
		type(modify, R.id.activity_modify_pass_edit_old_password, "wrong1");
		type(modify, R.id.activity_modify_pass_edit_password, "another");
		type(modify, R.id.activity_modify_pass_repeat_password, "another");
		modify.findViewById(R.id.activity_modify_pass_btn_confirm).performClick();
		// A wrong old password is refused with a toast while the screen stays open, so the same
		// screen is retried with the right password.
		Backend.await(() -> "原始密码不正确".equals(ShadowToast.getTextOfLatestToast()));
		type(modify, R.id.activity_modify_pass_edit_old_password, Backend.PASSWORD);
		modify.findViewById(R.id.activity_modify_pass_btn_confirm).performClick();
		Backend.await(modify::isFinishing);
		assertNotNull(AppConfig.getLoginUser().getToken());
		// The stored login user's token must be replaced, not kept.
		assertFalse(oldToken.equals(AppConfig.getLoginUser().getToken()));
		assertNotNull(login(Backend.ACCOUNT, "another").getToken());
	}
}
