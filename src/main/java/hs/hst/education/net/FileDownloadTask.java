/*
 * Downloads a URL into a file in the app's private files directory while advancing a progress bar,
 * then reports success or failure to a DownloadListener. The background step buffers the whole
 * body in memory and writes the file only after the stream ends. Each read publishes its byte
 * count, which the main thread adds to a running total shown on the bar. Success and failure
 * travel from the background step to onPostExecute as the strings "success" and "failed".
 */
package hs.hst.education.net;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import hs.hst.education.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Integer, String>
{

    /**
     * Running byte total across progress updates, changed only in updateProgress on the main
     * thread.
     */
    private int downloaded = 0;

    private final ProgressBar progressBar;

    private DownloadListener listener;

    private File file;
    
    private Context context;

    public FileDownloadTask(Context context, ProgressBar progressBar)
    {
        this.progressBar = progressBar;
        this.context = context;
    }

    /**
     * params[0] is the URL and params[1] is the file name under getFilesDir().
     */
    protected String download(String... params)
    {
        HttpURLConnection conn = null;
        try
        {
            URL url = new URL(params[0]);

            LogUtil.info("AsyncTaskDownload", "下载地址: " + url.toString());

            conn = (HttpURLConnection) url.openConnection();

            // 设置连接时间
            conn.setConnectTimeout(10000);

            // 先连接
            conn.connect();

            // 判断响应码是否为200
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                LogUtil.info("AsyncTaskDownload", "http 响应成功: " + conn.getContentLength());
                // The bar's maximum is the reported content length, so progress counted in bytes
                // fills it; a response without a length reports -1.
                progressBar.setMax(conn.getContentLength());

                file = new File(context.getFilesDir(), params[1]);

                InputStream is = conn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = -1;
                // Each chunk holds at most 1024 bytes, and its length goes to publishProgress so
                // the bar advances by the bytes read.
                while ((len = is.read(buffer, 0, buffer.length)) != -1)
                {
                    bos.write(buffer, 0, len);
                    publishProgress(len);
                }
                bos.flush();
                bos.close();
                is.close();

                byte[] bArray = bos.toByteArray();
                try (FileOutputStream fileOutputStream = new FileOutputStream(file))
                {
                    fileOutputStream.write(bArray);
                }

                return "success";
            }
            else
            {
                LogUtil.info("AsyncTaskDownload", "http 响应失败");
                return "failed";
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Also closes the response stream when a read fails partway.
            if (conn != null)
                conn.disconnect();
        }
        return "failed";
    }

    public void setListener(DownloadListener listener)
    {
        this.listener = listener;
    }

    /**
     * Only the exact string "success" counts as finished, so null and "failed" both report false;
     * a listener must be set before the task ends.
     */
    protected void notifyResult(String result)
    {
        if ("success".equals(result))
            listener.onFinished(true);
        else
            listener.onFinished(false);
        super.onPostExecute(result);
    }

    protected void updateProgress(Integer... values)
    {
        downloaded += values[0];
        progressBar.setProgress(downloaded);
        super.onProgressUpdate(values);
    }

    @Override
    protected String doInBackground(String... params)
    {
        return download(params);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String result)
    {
        notifyResult(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        updateProgress(values);
    }
}
