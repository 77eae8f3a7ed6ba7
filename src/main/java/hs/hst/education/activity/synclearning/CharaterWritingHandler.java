/*
 * Routes message 100001, which RefreshThread sends once words are loaded, to showCurrentWord on
 * the handler's thread; other codes are ignored.
 */
package hs.hst.education.activity.synclearning;

import android.os.Handler;
import android.os.Message;

class CharaterWritingHandler extends Handler {

    final CharaterWritingActivity activity;

    CharaterWritingHandler(CharaterWritingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100001:
                activity.showCurrentWord();
                break;
        }
    }

}
