/*
 * Sends a request packet to the server over a plain socket and reads back its text reply. send
 * builds the packet with ProtocolBuilder and stores it in a static field, and request then writes
 * that stored packet. So send must come before request, and each later send replaces the packet.
 * The blocking connect and read mean request must run off the main thread.
 */
package hs.hst.education.net;

import hs.hst.education.base.MyApplication;

import hs.hst.education.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NoticeRequestBuilder
{

    private static String lastPacket;

    private static NoticeRequestBuilder instance;

    private NoticeRequestBuilder()
    {

    }

    public static NoticeRequestBuilder send(Object object, MyApplication application)
    {
        if (instance == null)
            instance = new NoticeRequestBuilder();
        lastPacket = ProtocolBuilder.getInstance().buildPacket(object, application);
        LogUtil.error("SocketHelper", "发送服务器协议:\n" + lastPacket);
        return instance;
    }
    
    public String request(){
        Socket socket = null;
        StringBuffer response = new StringBuffer();
        try
        {
            socket = new Socket();
            // Connection attempts, and each wait for reply data, give up after 60 seconds.
            // The server address comes from the system property hst.server ("host:port").
            String[] server = System.getProperty("hst.server", "203.0.113.10:27272").split(":");
            socket.connect(new InetSocketAddress(server[0], Integer.parseInt(server[1])), 60*1000);
            socket.setSoTimeout(60*1000);
            
            socket.getOutputStream().write(lastPacket.getBytes("UTF-8"));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            char[] buffer = new char[1024];
            // 读取直到收到完整的</Return>或流结束
            while(true){
                int num = 0;
                if ((num = bufferedReader.read(buffer)) != -1)
                {
                    // Chunks are appended as read, and only the whole reply is trimmed. Reading stops
                    // once the text contains </Return> or the stream ends, so the reply may lack the
                    // closing tag.
                    response.append(new String(buffer, 0, num));
                    if (response.toString().contains("</Return>"))
                    {
                        socket.close();
                        break;
                    }
                }
                else
                {
                    socket.close();
                    break;
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            try
            {
                if (socket != null)
                    socket.close();
            }
            catch (IOException closeError)
            {
            }
            // Any I/O failure returns a fixed error string in place of a reply.
            return "服务器返回错误";
        }
        LogUtil.error("SocketHelper", "服务器返回结果:\n" + response.toString());
        return response.toString().trim();
    }
}
