package hs.hst.education.activity;

import hs.hst.education.model.LoginBeanAck;
import hs.hst.education.model.RegistBean;
import hs.hst.education.model.RegistBeanAck;
import hs.hst.education.model.Result;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;
import hs.hst.education.util.LogUtil;
import hs.hst.education.util.storage.PreferenceStore;

class RegistCallback implements ResponseCallback {
	final RegistAndLoginActivity registActivity;
	private final RegistBean regist;
	
	RegistCallback(RegistAndLoginActivity activity, RegistBean regist){
		this.registActivity = activity;
		this.regist = regist;
	}
	
	@Override
	public String sendRequest() {
		return NoticeRequestBuilder.create(regist, registActivity.app).build();
	}

	@Override
	public void onResult(Result result) {
		registActivity.dismissLoading();
		if(result.isSuccess()){
			registActivity.registAck = (RegistBeanAck) result.getObj();
			
			registActivity.app.loginAck = new LoginBeanAck();
			registActivity.app.loginAck.HttpCenter = registActivity.registAck.HttpCenter;
			registActivity.app.loginAck.ErrorId = registActivity.registAck.ErrorId;
			registActivity.app.loginAck.ErrorInfo = registActivity.registAck.ErrorInfo;
			registActivity.app.loginAck.ServiceStart = registActivity.registAck.ServiceStart;
			registActivity.app.loginAck.ServiceStop = registActivity.registAck.ServiceStop;
			
			registActivity.showToast("恭喜你，注册成功!");
			
			PreferenceStore.getInstance(registActivity.context).putString("setting_product_time", registActivity.app.loginAck.ServiceStart.replace("-", ""));
			
			registActivity.saveUserInfo();
			MainActivity.start(registActivity.context);
			registActivity.finish();
			LogUtil.debug("RegistAndLoginActivity", registActivity.registAck.toString());
		}else{
			registActivity.showToast(result.getObj().toString());
		}
	}

}
