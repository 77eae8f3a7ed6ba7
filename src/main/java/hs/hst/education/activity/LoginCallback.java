/*
 * Completes a login for UserLoginActivity: getPayload encodes the LoginBean with
 * NoticeRequestBuilder, and onResult closes the progress dialog. On success it keeps the
 * LoginBeanAck, saves its products and the user info, opens MainActivity and finishes the login
 * screen; on failure it toasts the error text.
 */
package hs.hst.education.activity;

import hs.hst.education.model.LoginBean;
import hs.hst.education.model.LoginBeanAck;
import hs.hst.education.model.Result;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;
import hs.hst.education.util.LogUtil;

class LoginCallback implements ResponseCallback {
	final UserLoginActivity loginActivity;
	private final LoginBean login;
	
	LoginCallback(UserLoginActivity activity, LoginBean login){
		this.loginActivity = activity;
		this.login = login;
	}
	
	@Override
	public String getPayload() {
		return NoticeRequestBuilder.send(login, loginActivity.app).request();
	}

	@Override
	public void onResult(Result result) {
		loginActivity.dismissProgressDialog();
		if(result.isSuccess()){
			loginActivity.loginAck = (LoginBeanAck) result.getObj();
			// The app-wide loginInfo is what later screens read, for example
			// EverydayLearningActivity's ServiceStart, so it must be set before MainActivity
			// starts.
			loginActivity.app.loginInfo = loginActivity.loginAck;
			
			loginActivity.saveProducts(loginActivity.loginAck.Product);
			loginActivity.saveUserInfo();
			MainActivity.start(loginActivity.context);
			loginActivity.finish();
			LogUtil.debug("UserLoginActivity", loginActivity.loginAck.toString());
		}else{
			loginActivity.showToast(result.getObj().toString());
		}
	}

}
