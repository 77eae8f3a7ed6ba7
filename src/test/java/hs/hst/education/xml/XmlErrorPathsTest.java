package hs.hst.education.xml;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

import hs.hst.education.Host;
import hs.hst.education.model.BuyProduct;
import hs.hst.education.model.ListProductBeanAck;
import hs.hst.education.model.LoginBean;
import hs.hst.education.model.LoginBeanAck;
import hs.hst.education.model.ProductBean;
import hs.hst.education.model.Result;
import hs.hst.education.net.ApiClient;
import hs.hst.education.net.NoticeRequestBuilder;
import hs.hst.education.net.ResponseCallback;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class XmlErrorPathsTest {

	@Test
	public void builderWritesListsEscapesAndRefusesControlCharacters() {
		BuyProduct buy = new BuyProduct();
		buy.InvateString = "a<&b";
		buy.ProductIds.add("cn41rj");
		buy.ProductIds.add("cn51rj");
		assertEquals("<BuyProduct><InvateString>a&lt;&amp;b</InvateString>"
				+ "<ProductIds>cn41rj</ProductIds><ProductIds>cn51rj</ProductIds></BuyProduct>", XmlBuilder.toXml(buy));
		LoginBean login = new LoginBean();
		login.Name = "a\u0001";
		try {
			XmlBuilder.toXml(login);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void parserFailuresAndProducts() throws Exception {
		Result failed = ResponseParser.parseResult("<Return><ErrorId>1</ErrorId><ErrorInfo>密码错误</ErrorInfo></Return>");
		assertFalse(failed.isSuccess());
		assertEquals("密码错误", failed.getObj());
		for (String bad : new String[] {"<Return><ErrorId>0</ErrorId><ErrorInfo>", "<Html></Html>", "服务器返回错误"}) {
			try {
				ResponseParser.parseResult(bad);
				fail(bad);
			} catch (XmlPullParserException expected) {
			}
		}
		ListProductBeanAck list = (ListProductBeanAck) ResponseParser.parseObject("<Return><ErrorId>0</ErrorId>"
				+ "<Product><ECode>sys_db</ECode><SrcVersion>V1.0.2</SrcVersion></Product><Product><ECode>cn41rj</ECode></Product>"
				+ "</Return>", new ListProductBeanAck());
		assertEquals(2, list.Product.size());
		assertEquals("V1.0.2", ((ProductBean) list.Product.get(0)).SrcVersion);
		list.removeSystemDb();
		assertEquals("cn41rj", ((ProductBean) list.Product.get(0)).ECode);
	}

	@Test
	public void requestsFailWithTheAppsTextWhenServerIsGoneOrPacketIsBad() throws Exception {
		StandInServer server = Host.startServer();
		server.stop();
		assertEquals("请求数据失败，请稍后重试", run(new LoginBean()).getObj());
		LoginBean bad = new LoginBean();
		bad.Name = "\u0002";
		assertEquals("请求数据失败，请稍后重试", run(bad).getObj());
	}

	private static Result run(Object request) {
		Result[] result = new Result[1];
		ApiClient.execute(new LoginBeanAck(), new ResponseCallback() {
			public String getPayload() {
				return NoticeRequestBuilder.send(request, Host.app()).request();
			}

			public void onResult(Result r) {
				result[0] = r;
			}
		});
		Host.waitFor(() -> result[0] != null);
		assertFalse(result[0].isSuccess());
		return result[0];
	}
}
