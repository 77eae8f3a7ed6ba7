/*
 * Carries one composition request through ApiClient. getPayload builds the request body from the
 * ApplyWriting and the activity's app object. onResult shows the reply's DetailInfo in the result
 * view, or a toast on failure.
 */
package hs.hst.education.activity.tools;

import hs.hst.education.model.ApplyWriting;
import hs.hst.education.model.ApplyWritingAck;
import hs.hst.education.model.Result;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;

class SubmitWritingCallback implements ResponseCallback {
    final SearchMeansActivity activity;
    private final ApplyWriting writing;

    SubmitWritingCallback(SearchMeansActivity activity,
                                             ApplyWriting writing) {
        this.activity = activity;
        this.writing = writing;
    }

    @Override
    public String getPayload() {
        return NoticeRequestBuilder.send(writing, this.activity.app).request();
    }

    @Override
    public void onResult(Result result) {
        // The result object is cast to ApplyWritingAck, the type that submitWriting passes
        // alongside this callback.
        if (result.isSuccess()) {
            ApplyWritingAck obj = (ApplyWritingAck) result
                    .getObj();       
            this.activity.resultContent.setText(obj.DetailInfo);

        } else {
            this.activity.showToast("数据请求发生异常");
        }
    }

}
