/*
 * Off the UI thread, closes the progress dialog, loads words from position 0, then posts 100001 so
 * the handler shows the current word.
 */
package hs.hst.education.activity.synclearning;

/**
 * 后台加载数据后通知界面显示
 */
class RefreshThread extends Thread {

    final CharaterWritingActivity activity;

    RefreshThread(CharaterWritingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        activity.loadWords(0);
        activity.handler.sendEmptyMessage(100001);
    }

}
