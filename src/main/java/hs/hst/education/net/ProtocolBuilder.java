/*
 * Serialises a request object into a text packet made of header lines, then an XML declaration and
 * the object's XML. The header lines give a command chosen from the object's class, the client's
 * network address, the user id and a content length. The length is first written as a ten-digit
 * placeholder and patched once the full packet length is known. One static CommandHeader is reused
 * and overwritten by every call, so concurrent calls share it.
 */
package hs.hst.education.net;

import hs.hst.education.base.MyApplication;
import hs.hst.education.model.ApplyWriting;
import hs.hst.education.model.BuyProduct;
import hs.hst.education.model.ListProductBean;
import hs.hst.education.model.LoginBean;
import hs.hst.education.model.LoginOutBean;
import hs.hst.education.model.ModifiPw;
import hs.hst.education.model.ModifiUserInfo;
import hs.hst.education.model.NoticeErrorQuestion;
import hs.hst.education.model.NoticeLost;
import hs.hst.education.model.RegistBean;
import hs.hst.education.model.ReturnPassword;
import hs.hst.education.model.UserInfoQuery;
import hs.hst.education.model.VerifyCode;
import hs.hst.education.util.DeviceUtil;
import hs.hst.education.xml.XmlBuilder;

import java.text.DecimalFormat;

public class ProtocolBuilder
{

    private static CommandHeader header;

    private static ProtocolBuilder instance;

    private ProtocolBuilder()
    {

    }

    /**
     * Creates the instance and the header together whenever either is missing, so both exist
     * before buildPacket uses them.
     */
    public static ProtocolBuilder getInstance()
    {
        if (instance == null || header == null)
        {
            instance = new ProtocolBuilder();
            header = new CommandHeader();
        }
        return instance;
    }

    /**
     * An object whose type matches no command yields a fixed error string instead of a packet.
     */
    public String buildPacket(Object object, MyApplication application)
    {
        StringBuffer protocol = new StringBuffer();

        // 根据请求对象的类型确定命令字
        if (object instanceof RegistBean)
            header.command = "REG_USER";
        else if (object instanceof LoginBean)
            header.command = "LOGIN_SRV";
        else if (object instanceof LoginOutBean)
            header.command = "LOGOUT_SRV";
        else if (object instanceof ReturnPassword)
            header.command = "GET_PASSWORD";
        else if (object instanceof UserInfoQuery)
            header.command = "QUERY_UINFO";
        else if (object instanceof ModifiUserInfo)
            header.command = "MODI_UINFO";
        else if (object instanceof ListProductBean)
            header.command = "LIST_PRODUCT";
        else if (object instanceof BuyProduct)
            header.command = "PAY_N0TICE";
        else if (object instanceof VerifyCode)
            header.command = "VERIFY_CODE";
        else if (object instanceof ModifiPw)
            header.command = "MODI_PASWD";
        else if (object instanceof ApplyWriting)
            header.command = "APPLY_WRITING";
        else if (object instanceof NoticeLost)
            header.command = "NOTICE_LOST";
        else if (object instanceof NoticeErrorQuestion)
            header.command = "NOTICE_ERROR";
        else
            return "协议格式错误";

        header.userId = application.userId;
        header.from = DeviceUtil.getNetworkIpAddress(application);

        protocol.append("Command:" + header.command + "\n");
        protocol.append("From:" + header.from + "\n");
        protocol.append("Userid:" + header.userId + "\n");
        // Ten zeros reserve a fixed-width slot for the length, which is filled in after the XML is
        // appended.
        protocol.append("ContentLength:" + "0000000000" + "\n");
        protocol.append("<?xml version=\"1.0\"?>\n");
        protocol.append(XmlBuilder.toXml(object));
        // The length counts every character in the buffer, headers included, before trimming; for
        // example, 312 characters become 0000000312 in the slot.
        header.contentLength = protocol.length();// 数据包总长度
        DecimalFormat format = new DecimalFormat("0000000000");
        return protocol.toString().trim()
                .replace("0000000000", format.format(header.contentLength));
    }
}
