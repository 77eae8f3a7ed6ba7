/*
 * Told once, on the main thread, whether the download and the file write succeeded.
 */
package hs.hst.education.net;

public interface DownloadListener
{
    void onFinished(boolean success);
}
