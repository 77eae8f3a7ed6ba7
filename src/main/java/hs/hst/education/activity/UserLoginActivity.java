/*
 * Login screen. On each resume it prefills the saved email and password. A login press validates
 * the entered pair and calls sendLogin with a LoginBean carrying the device ID and app version
 * name; sendLogin shows a progress dialog and starts the request with a LoginCallback. Other
 * buttons open registration and password recovery, and the back key ends the whole process.
 */
package hs.hst.education.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.model.LoginBean;
import hs.hst.education.model.LoginBeanAck;
import hs.hst.education.model.ProductBean;
import hs.hst.education.model.UserInfoBean;
import hs.hst.education.net.ApiClient;
import hs.hst.education.util.DeviceUtil;
import hs.hst.education.util.LogUtil;
import hs.hst.education.util.StringUtil;
import hs.hst.education.prefs.UserDao;

import java.util.List;

public class UserLoginActivity extends BaseActivity {
	private EditText emailInput;
	private EditText passwordInput;
	private TextView forgotPasswordText;
	private Button loginButton;
	private Button registButton;
	private String email;
	private String password;
	
	private String versionName;
	LoginBean loginBean;
	LoginBeanAck loginAck;
	
	public static void start(Context context){
		context.startActivity(new Intent(context, UserLoginActivity.class));
	}
	@Override
	protected void initViews() {
		setContentView(R.layout.user_login_main_layout);
		
		emailInput =(EditText) this.findViewById(R.id.email_address_content_edit);
		passwordInput =(EditText) this.findViewById(R.id.passwrord_content_edit);
		forgotPasswordText =(TextView) this.findViewById(R.id.forgot_password_text);
		// setFlags replaces the paint's whole flag set with only the underline flag; it does not
		// add to the existing flags.
		forgotPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		loginButton =(Button) this.findViewById(R.id.login_btn);
		registButton =(Button) this.findViewById(R.id.login_and_regist_btn);
		
		// The version name is sent with each login. If the package lookup fails, the fixed text
		// "Unknown version" is sent instead.
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "Unknown version";
		}
	}
	
	public void sendLogin(final LoginBean loginRequest) {
		if(!DeviceUtil.isAnyNetworkConnected(this)){
			this.showToast("网络连接不可用，请检查你的网络连接");
		}else{
			showProgressDialog();
			ApiClient.execute(new LoginBeanAck(), new LoginCallback(this,loginRequest));
		}
	}
	/**
	 * A null list is ignored. Each product's ECode is marked bought, and a duplicate code just
	 * writes the same flag again.
	 */
	public void saveProducts(List<ProductBean> products) {
		if(products != null){
			for(ProductBean product : products){
				UserDao.getInstance(this).saveBuyState(product.ECode,true);
			}
		}
	}
	@Override
	protected void initListeners() {
		forgotPasswordText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
	}
	@Override
	protected void initData() {
		
	}
	/**
	 * Uses the email and password captured by the latest login press, so it must run after onClick
	 * has filled them.
	 */
	public void saveUserInfo() {
		app.userId = email;
		UserInfoBean userInfoBean = new UserInfoBean();
		userInfoBean.setName(email);
		userInfoBean.setDeviceId(DeviceUtil.getDeviceId(context));
		userInfoBean.setPhonString(null);
		userInfoBean.setUserNameString(null);
		userInfoBean.setPassword(password);
		UserDao.getInstance(context).saveUserInfo(userInfoBean);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.login_and_regist_btn:
				RegistAndLoginActivity.start(UserLoginActivity.this);
			break;
			case R.id.forgot_password_text:
				FindPasswordActivity.start(UserLoginActivity.this);
			break;
			case R.id.login_btn:
				email = emailInput.getText().toString().trim();
				password = passwordInput.getText().toString().trim();
				if(StringUtil.isEmpty(email) || StringUtil.isEmpty(password)){
					this.showToast("请将内容填写完整");
				}else if(!StringUtil.isEmailValid(email)){
					this.showToast("请输入正确格式的邮箱地址");
				}else{
					// app.userId is set before the request is sent, whatever the reply turns out
					// to be.
					app.userId = email;
					loginBean = new LoginBean();
					loginBean.DeviceId = DeviceUtil.getDeviceId(UserLoginActivity.this);
					loginBean.Name = email;
					loginBean.Password = password;
					loginBean.VersionCode = versionName;
					sendLogin(loginBean);
				}
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// System.exit ends the process at once, so super.onKeyDown is never reached for the back
		// key.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}

	private UserInfoBean savedUser;
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume. When a saved user exists, text typed before leaving and returning
		// is replaced by the saved values.
		savedUser = UserDao.getInstance(this).loadUserInfo();
		if(savedUser != null){
			LogUtil.info("UserLoginActivity", "userInfo: "+savedUser.getName());
			
			emailInput.setText(savedUser.getName());
			passwordInput.setText(savedUser.getPassword());
		}
	}
}
