/*
 * Entry point that runs a RequestTask pairing a request object with its callback.
 */
package hs.hst.education.net;

public class ApiClient
{
    
    public static void execute(Object object, ResponseCallback callback)
    {
        new RequestTask(object, callback).execute();
    }
}
