/*
 * Drives the registration, login and password-recovery screens under Robolectric against a
 * StandInServer, and checks four things: the toast each button leads to, whether the screen
 * finishes, which activity comes next, and what the server and UserDao hold afterwards. Tests type
 * into EditTexts, then read the answer through click. register creates an account by sending a
 * RegistBean straight to the server, so the login and recovery tests start from a known user.
 * Request counts per command name show how many round trips a screen really made.
 */
package hs.hst.education.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.model.RegistBean;
import hs.hst.education.model.UserInfoBean;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.prefs.UserDao;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Started in setUp and stopped in tearDown, so every test sees a server with no earlier
	 * requests.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks the button and returns the toast it leads to, after the server answered if asked. */
	private static String click(Activity a, int id) {
		// Clearing the last toast first keeps an earlier click's message from being read as this
		// one's. The wait also ends when the screen finishes, so a click that succeeds without a
		// toast returns null instead of hanging.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || a.isFinishing());
		return ShadowToast.getTextOfLatestToast();
	}

	private void register(String name, String password) {
		RegistBean regist = new RegistBean();
		regist.Name = name;
		regist.Password = password;
		// Requires error id 0 in the raw reply, so a failed setup stops here instead of showing up
		// later as a confusing login failure.
		assertTrue(NoticeRequestBuilder.send(regist, Host.app()).request().contains("<ErrorId>0</ErrorId>"));
	}

	@Test
	public void registerChecksFieldsThenServerStoresOnce() {
		RegistAndLoginActivity reg = Robolectric.buildActivity(RegistAndLoginActivity.class).setup().get();
		// The empty form is rejected on the device. The final count of two REG_USER requests shows
		// that this check and the next two never reach the server.
		assertEquals("请将内容填写完整", click(reg, R.id.login_and_regist_btn));
		type(reg, R.id.email_address_content_edit, "pupil-mail.example");
		type(reg, R.id.passwrord_content_edit, "s3cret");
		type(reg, R.id.passwrord_confirm_content_edit, "s3cret");
		assertEquals("请输入正确格式的邮箱地址", click(reg, R.id.login_and_regist_btn));
		type(reg, R.id.email_address_content_edit, "pupil@mail.example");
		type(reg, R.id.passwrord_confirm_content_edit, "other");
		assertEquals("两次密码输入不一致，请重新输入", click(reg, R.id.login_and_regist_btn));
		type(reg, R.id.passwrord_confirm_content_edit, "s3cret");
		assertEquals("恭喜你，注册成功!", click(reg, R.id.login_and_regist_btn));
		assertTrue(reg.isFinishing());
		assertTrue(Host.next(reg) instanceof MainActivity);
		assertEquals("pupil@mail.example", UserDao.getInstance(reg).loadUserInfo().getName());
		// A successful registration also points loginInfo.HttpCenter at this server's HTTP port.
		assertEquals("http://127.0.0.1:" + server.httpPort(), Host.app().loginInfo.HttpCenter);

		RegistAndLoginActivity again = Robolectric.buildActivity(RegistAndLoginActivity.class).setup().get();
		type(again, R.id.email_address_content_edit, "pupil@mail.example");
		type(again, R.id.passwrord_content_edit, "x");
		type(again, R.id.passwrord_confirm_content_edit, "x");
		assertEquals("该邮箱已被注册", click(again, R.id.login_and_regist_btn));
		assertFalse(again.isFinishing());
		// Two requests: the successful registration and the duplicate address. The empty,
		// malformed-address and mismatched-confirmation attempts were all stopped before sending.
		assertEquals(2, server.requests("REG_USER").size());
	}

	@Test
	public void loginPrefillsThenServerChecksPassword() {
		register("pupil@mail.example", "s3cret");
		UserInfoBean saved = new UserInfoBean();
		saved.setName("pupil@mail.example");
		saved.setPassword("wrong");
		// A stored user with the right address but the wrong password: the login screen prefills
		// from this record, so the first click, with nothing typed, gets the server's
		// wrong-password answer.
		UserDao.getInstance(Host.app()).saveUserInfo(saved);

		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		EditText email = (EditText) login.findViewById(R.id.email_address_content_edit);
		assertEquals("pupil@mail.example", email.getText().toString());
		assertEquals("密码错误，请重新输入", click(login, R.id.login_btn));
		assertFalse(login.isFinishing());

		type(login, R.id.passwrord_content_edit, "s3cret");
		// No toast is checked here; click returns once the screen is finishing.
		click(login, R.id.login_btn);
		assertTrue(login.isFinishing());
		assertTrue(Host.next(login) instanceof MainActivity);
		// The freshly registered user owns no products.
		assertTrue(Host.app().loginInfo.Product.isEmpty());
		// A successful login overwrites the stored password with the one typed.
		assertEquals("s3cret", UserDao.getInstance(login).loadUserInfo().getPassword());
	}

	@Test
	public void passwordRecoveryKnownUnknownAndBadEmail() {
		register("pupil@mail.example", "s3cret");
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(find, R.id.email_address_content_edit, "pupil.mail.example");
		assertEquals("请输入正确格式的邮箱地址", click(find, R.id.send_pass_to_email_btn));
		type(find, R.id.email_address_content_edit, "nobody@mail.example");
		assertEquals("该邮箱尚未注册", click(find, R.id.send_pass_to_email_btn));
		assertFalse(find.isFinishing());
		type(find, R.id.email_address_content_edit, "pupil@mail.example");
		assertEquals("密码找回成功", click(find, R.id.send_pass_to_email_btn));
		assertTrue(find.isFinishing());
		// Two requests: the unknown and the known address. The malformed address was rejected
		// locally.
		assertEquals(2, server.requests("GET_PASSWORD").size());
	}
}
