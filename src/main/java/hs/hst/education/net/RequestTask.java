/*
 * Turns a raw server reply, supplied by the callback, into a Result off the main thread and hands
 * it back on the main thread. doInBackground pulls the payload, parses it and builds a Result, and
 * onPostExecute passes that Result to the callback.
 */
package hs.hst.education.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import hs.hst.education.model.Result;
import hs.hst.education.xml.ResponseParser;

final class RequestTask extends AsyncTask<String, Void, Result>
{
    
    private ResponseCallback callback;
    
    private Object request;
    
    public RequestTask(Object request, ResponseCallback callback) {
        super();
        this.request = request;
        this.callback = callback;
    }

    protected Result doRequest(String... params)
    {
        try
        {
            // The payload comes from the callback rather than the execute arguments, so a null
            // callback or an empty payload falls through to the failure Result.
            String toParse = null;
            if (callback != null)
                toParse = callback.getPayload();
            if (!TextUtils.isEmpty(toParse))
            {
                // Parsing starts at the first <Return> tag, dropping any protocol header lines
                // that come before it.
                int startIndex = toParse.indexOf("<Return>");
                toParse = toParse.substring(startIndex);
                Result result = ResponseParser.parseResult(toParse);
                if (result.isSuccess())
                    return new Result(true, ResponseParser.parseObject(toParse, request));
                else
                    return new Result(false, result.getObj());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return new Result(false, "请求数据失败，请稍后重试");
    }

    @Override
    protected void onPostExecute(Result result)
    {
        deliverResult(result);
    }
    
    protected void deliverResult(Result result){
        if (callback != null)
            callback.onResult(result);
    }

    @Override
    protected Result doInBackground(String... params)
    {
        return doRequest(params);
    }
    
}
