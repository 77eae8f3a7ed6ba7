/*
 * Screen where a user asks for password recovery by email. A tap on the send button trims and
 * validates the address, then builds a ReturnPassword holding it and the device ID.
 * sendFindPassword shows a progress dialog and starts the request through ApiClient with a
 * FindPasswordCallback. That callback dismisses the dialog and then either closes this screen or
 * shows the server's message.
 */
package hs.hst.education.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.model.ReturnPassword;
import hs.hst.education.model.ReturnPasswordAck;
import hs.hst.education.net.ApiClient;
import hs.hst.education.util.DeviceUtil;
import hs.hst.education.util.StringUtil;

public class FindPasswordActivity extends BaseActivity {
	private EditText emailInput;
	private Button sendButton;
	private String email;
	
	private ReturnPassword returnPassword;
	/**
	 * Package-private so FindPasswordCallback can store the server's reply here on success.
	 */
	ReturnPasswordAck returnPasswordAck;
	
	public static void start(Context context){
		context.startActivity(new Intent(context, FindPasswordActivity.class));
	}
	@Override
	protected void initViews() {
		setContentView(R.layout.find_paassword_main_layout);
		emailInput =(EditText) this.findViewById(R.id.email_address_content_edit);
		sendButton =(Button) this.findViewById(R.id.send_pass_to_email_btn);
	}
	public void sendFindPassword(ReturnPassword passRequest) {
		// When offline the request is skipped and no progress dialog is opened, so nothing is left
		// to dismiss.
		if(!DeviceUtil.isAnyNetworkConnected(this)){
			this.showToast("网络连接不可用，请检查你的网络连接");
		}else{
			showProgressDialog();
			ApiClient.execute(new ReturnPasswordAck(), new FindPasswordCallback(this,passRequest));
		}
	}
	@Override
	protected void initListeners() {
		emailInput.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}
	@Override
	protected void initData() {
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.send_pass_to_email_btn:
			email = emailInput.getText().toString().trim();
			// Checks run in order, so an empty address stops before the format check and only one
			// toast appears.
			if(StringUtil.isEmpty(email)){
				this.showToast("请将内容填写完整");
			}else if(!StringUtil.isEmailValid(email)){
				this.showToast("请输入正确格式的邮箱地址");
			}else{
				returnPassword = new ReturnPassword();
				returnPassword.DeviceId = DeviceUtil.getDeviceId(this);
				returnPassword.Name = email;
				sendFindPassword(returnPassword);
			}
			break;
		}
	}
}
