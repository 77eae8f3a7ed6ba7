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
	public String sendRequest() {
		return NoticeRequestBuilder.create(loginOut, mainActivity.app).build();
	}

	@Override
	public void onResult(Result result) {
		result.isSuccess();
	}
}
