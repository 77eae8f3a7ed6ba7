/*
 * Registration screen. The button handler trims the email, password and confirmation, validates
 * them, and sends a RegistBean with the device ID through sendRegist. sendRegist shows a progress
 * dialog and starts the request with a RegistCallback. On success that callback calls
 * saveUserInfo, which records the email as app.userId and stores the email, device ID and password
 * through UserDao.
 */
package hs.hst.education.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.model.RegistBean;
import hs.hst.education.model.RegistBeanAck;
import hs.hst.education.model.UserInfoBean;
import hs.hst.education.net.ApiClient;
import hs.hst.education.util.DeviceUtil;
import hs.hst.education.util.LogUtil;
import hs.hst.education.util.StringUtil;
import hs.hst.education.prefs.UserDao;

public class RegistAndLoginActivity extends BaseActivity {
	private EditText emailInput;
	private EditText passwordInput;
	private EditText confirmInput;
	private Button registButton;
	private String email;
	private String password;
	private String confirmPassword;
	
	private RegistBean registBean;
	/**
	 * Package-private so RegistCallback can store the reply and read its fields.
	 */
	RegistBeanAck registAck;
	
	public static void start(Context context){
		context.startActivity(new Intent(context, RegistAndLoginActivity.class));
	}
	@Override
	protected void initViews() {
		setContentView(R.layout.regist_and_login_main_layout);
		emailInput =(EditText) this.findViewById(R.id.email_address_content_edit);
		passwordInput =(EditText) this.findViewById(R.id.passwrord_content_edit);
		confirmInput =(EditText) this.findViewById(R.id.passwrord_confirm_content_edit);
		registButton =(Button) this.findViewById(R.id.login_and_regist_btn);
		
		LogUtil.info("RegistAndLoginActivity", "设备ID： "+DeviceUtil.getDeviceId(this));
	}
	public void sendRegist(RegistBean registRequest) {
		// When offline the request is skipped with a toast and no progress dialog is opened.
		if(!DeviceUtil.isAnyNetworkConnected(this)){
			this.showToast("网络连接不可用，请检查你的网络连接");
		}else{
			showProgressDialog();
			ApiClient.execute(new RegistBeanAck(), new RegistCallback(this,registRequest));
		}
	}
	@Override
	protected void initListeners() {
		registButton.setOnClickListener(this);
	}
	@Override
	protected void initData() {
		
	}
	/**
	 * Reads the email and password fields captured by the latest button press, so it must run
	 * after onClick has filled them.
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
				email = emailInput.getText().toString().trim();
				password = passwordInput.getText().toString().trim();
				confirmPassword = confirmInput.getText().toString().trim();
				// Checks run in this order: empty fields, email format, then matching passwords;
				// only the first failure is shown. Because both passwords are trimmed, "abc " and
				// "abc" count as equal.
				if(StringUtil.isEmpty(email) || StringUtil.isEmpty(password) || StringUtil.isEmpty(confirmPassword)){
					this.showToast("请将内容填写完整");
				}else if(!StringUtil.isEmailValid(email)){
					this.showToast("请输入正确格式的邮箱地址");
				}else if(!password.equals(confirmPassword)){
					this.showToast("两次密码输入不一致，请重新输入");
				}else{
					registBean = new RegistBean();
					registBean.Name = email;
					registBean.Password = password;
					registBean.DeviceId = DeviceUtil.getDeviceId(this);
					
					this.sendRegist(registBean);
				}
			break;
		}
	}
}
