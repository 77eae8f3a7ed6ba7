/*
 * Supplies the raw reply text to parse, then receives the parsed Result on the main thread.
 */
package hs.hst.education.net;

import hs.hst.education.model.Result;

public interface ResponseCallback {
    String getPayload();
    
    void onResult(Result result);
}
