/*
 * Response handler for the password-recovery request. getPayload turns the stored ReturnPassword
 * into request text via NoticeRequestBuilder. onResult closes the progress dialog the activity
 * opened, then on success stores the ReturnPasswordAck and finishes the activity; on failure it
 * shows the result object's text as the message.
 */
package hs.hst.education.activity;

import hs.hst.education.model.Result;
import hs.hst.education.model.ReturnPassword;
import hs.hst.education.model.ReturnPasswordAck;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;
import hs.hst.education.util.LogUtil;

class FindPasswordCallback implements ResponseCallback {
	final FindPasswordActivity activity;
	private final ReturnPassword password;
	
	FindPasswordCallback(FindPasswordActivity activity,ReturnPassword password){
		this.activity = activity;
		this.password = password;
	}
	

	@Override
	public String getPayload() {
		return NoticeRequestBuilder.send(password, activity.app).request();
	}

	@Override
	public void onResult(Result result) {
		activity.dismissProgressDialog();
		if(result.isSuccess()){
			activity.returnPasswordAck = (ReturnPasswordAck) result.getObj();
			activity.showToast("密码找回成功");
			activity.finish();
			LogUtil.debug("FindPasswordActivity", activity.returnPasswordAck.toString());
		}else{
			activity.showToast(result.getObj().toString());
		}
	}

}
