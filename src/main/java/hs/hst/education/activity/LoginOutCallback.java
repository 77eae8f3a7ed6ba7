/*
 * Supplies the logout request body, built from a LoginOutBean and the MainActivity's application
 * object; onResult is empty, so the reply has no effect on the app.
 */
package hs.hst.education.activity;

import hs.hst.education.model.LoginOutBean;
import hs.hst.education.model.Result;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;

class LoginOutCallback implements ResponseCallback {
	final MainActivity mainActivity;
	private final LoginOutBean loginOut;
	
	LoginOutCallback(MainActivity activity,LoginOutBean loginOut){
		this.mainActivity = activity;
		this.loginOut = loginOut;
	}
	@Override
	public String getPayload() {
		return NoticeRequestBuilder.send(loginOut, mainActivity.app).request();
	}

	@Override
	public void onResult(Result result) {
	}
}
