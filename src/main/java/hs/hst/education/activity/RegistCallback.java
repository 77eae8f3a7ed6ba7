/*
 * Handles the registration response. getPayload builds the request text from the RegistBean.
 * onResult dismisses the progress dialog. On success it copies the server's service fields into a
 * fresh LoginBeanAck on the application, saves a start-time setting and the user's credentials,
 * opens MainActivity and closes the registration screen. A failed result shows the result object's
 * text.
 */
package hs.hst.education.activity;

import hs.hst.education.model.LoginBeanAck;
import hs.hst.education.model.RegistBean;
import hs.hst.education.model.RegistBeanAck;
import hs.hst.education.model.Result;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;
import hs.hst.education.util.LogUtil;
import hs.hst.education.prefs.PreferenceStore;

class RegistCallback implements ResponseCallback {
	final RegistAndLoginActivity registActivity;
	private final RegistBean regist;
	
	RegistCallback(RegistAndLoginActivity activity, RegistBean regist){
		this.registActivity = activity;
		this.regist = regist;
	}
	
	@Override
	public String getPayload() {
		return NoticeRequestBuilder.send(regist, registActivity.app).request();
	}

	@Override
	public void onResult(Result result) {
		registActivity.dismissProgressDialog();
		if(result.isSuccess()){
			registActivity.registAck = (RegistBeanAck) result.getObj();
			
			// loginInfo must be filled before the preference write below, which reads ServiceStart
			// from it.
			registActivity.app.loginInfo = new LoginBeanAck();
			registActivity.app.loginInfo.HttpCenter = registActivity.registAck.HttpCenter;
			registActivity.app.loginInfo.ErrorId = registActivity.registAck.ErrorId;
			registActivity.app.loginInfo.ErrorInfo = registActivity.registAck.ErrorInfo;
			registActivity.app.loginInfo.ServiceStart = registActivity.registAck.ServiceStart;
			registActivity.app.loginInfo.ServiceStop = registActivity.registAck.ServiceStop;
			
			registActivity.showToast("恭喜你，注册成功!");
			
			// ServiceStart must be non-null here. Each '-' is removed, so "a-b" is stored as "ab".
			PreferenceStore.getInstance(registActivity.context).putString("setting_product_time", registActivity.app.loginInfo.ServiceStart.replace("-", ""));
			
			registActivity.saveUserInfo();
			MainActivity.start(registActivity.context);
			registActivity.finish();
			LogUtil.debug("RegistAndLoginActivity", registActivity.registAck.toString());
		}else{
			registActivity.showToast(result.getObj().toString());
		}
	}

}
