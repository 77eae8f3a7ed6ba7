/*
 * Stand-in for the app's own server, which NoticeRequestBuilder reaches at 203.0.113.10:27272 and
 * which can't be had. Point the app at this one with -Dhst.server=127.0.0.1:<protocolPort>.
 *
 * Protocol side (plain socket): reads the packet ProtocolBuilder writes (header lines Command, From,
 * Userid, ContentLength, then <?xml ...?> and the request XML) and answers
 * <Return><ErrorId>0</ErrorId><ErrorInfo>...</ErrorInfo>...fields...</Return>; ErrorId 0 is success,
 * 1 a failure whose ErrorInfo is the text shown. Accounts live in memory. Purchase is billing and
 * is never done here: PAY_N0TICE always answers unpaid and a login's Product list stays empty.
 * HTTP side: serves the files under the files folder (stubs/server/files, or -Dhst.files=...), e.g.
 * /cht-service/cht_sys.db, and 404 for missing ones; replies carry its address as HttpCenter.
 *
 * Run: java stubs/server/standin/StandInServer.java [protocolPort] [httpPort]   (from /work/main)
 * In tests: StandInServer.start(0, 0), protocolPort(), httpPort(), requests(command), stop().
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {
	private static final String[] PRODUCT_FIELDS = {"ECode", "Code", "Alias", "SrcVersion", "Price", "SketchUrl", "Info"};

	private final ServerSocket protocolSocket;
	private final HttpServer httpServer;
	private final File root = new File(System.getProperty("hst.files", "stubs/server/files"));
	/** name -> {password, registration date} */
	private final Map<String, String[]> accounts = new HashMap<>();
	/** every request received, its fields by element name plus "Command" */
	private final List<Map<String, String>> requests = new ArrayList<>();

	private StandInServer(int protocolPort, int httpPort) throws IOException {
		protocolSocket = new ServerSocket(protocolPort, 50, InetAddress.getLoopbackAddress());
		httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
		httpServer.createContext("/", exchange -> {
			File file = new File(root, exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "404 Not Found".getBytes();
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	public static StandInServer start(int protocolPort, int httpPort) throws IOException {
		StandInServer server = new StandInServer(protocolPort, httpPort);
		server.httpServer.start();
		Thread accepter = new Thread(() -> {
			while (!server.protocolSocket.isClosed()) {
				try {
					Socket socket = server.protocolSocket.accept();
					new Thread(() -> server.serve(socket)).start();
				} catch (IOException e) {
					// closed by stop()
				}
			}
		});
		accepter.setDaemon(true);
		accepter.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 27272,
				args.length > 1 ? Integer.parseInt(args[1]) : 27280);
		System.out.println("protocol on 127.0.0.1:" + server.protocolPort() + ", files at http://127.0.0.1:" + server.httpPort()
				+ " from " + server.root.getAbsolutePath());
	}

	public int protocolPort() {
		return protocolSocket.getLocalPort();
	}

	public int httpPort() {
		return httpServer.getAddress().getPort();
	}

	/** The requests received with this command, oldest first. */
	public synchronized List<Map<String, String>> requests(String command) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> request : requests)
			if (command.equals(request.get("Command")))
				found.add(request);
		return found;
	}

	public void stop() throws IOException {
		protocolSocket.close();
		httpServer.stop(0);
	}

	private void serve(Socket socket) {
		try (socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			Map<String, String> headers = new HashMap<>();
			int read = 0;
			String line;
			while ((line = in.readLine()) != null) {
				read += line.length() + 1;
				if (line.startsWith("<?xml"))
					break;
				headers.put(line.substring(0, line.indexOf(':')), line.substring(line.indexOf(':') + 1));
			}
			// ContentLength counts the packet before the client trimmed it, so it may be one more than arrives.
			int length = Integer.parseInt(headers.get("ContentLength"));
			StringBuilder xml = new StringBuilder();
			int c;
			while (read < length && !rootClosed(xml) && (c = in.read()) != -1) {
				xml.append((char) c);
				read++;
			}
			Element request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			Map<String, String> fields = new LinkedHashMap<>();
			fields.put("Command", headers.get("Command"));
			fields.put("Userid", headers.get("Userid"));
			for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					fields.merge(n.getNodeName(), n.getTextContent(), (a, b) -> a + "," + b);
			synchronized (this) {
				requests.add(fields);
			}
			OutputStream out = socket.getOutputStream();
			out.write(answer(fields).getBytes(StandardCharsets.UTF_8));
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean rootClosed(StringBuilder xml) {
		String s = xml.toString().trim();
		int end = s.indexOf('>');
		if (!s.startsWith("<") || end < 0)
			return false;
		return s.charAt(end - 1) == '/' || s.endsWith("</" + s.substring(1, end).split("\\s")[0] + ">");
	}

	private synchronized String answer(Map<String, String> request) throws IOException {
		String name = request.get("Name");
		String[] account = name == null ? null : accounts.get(name);
		switch (request.get("Command")) {
		case "REG_USER":
			if (account != null)
				return failure("该邮箱已被注册");
			account = new String[] {request.get("Password"), LocalDate.now().toString()};
			accounts.put(name, account);
			return success(service(account));
		case "LOGIN_SRV":
			if (account == null)
				return failure("该邮箱尚未注册");
			if (!account[0].equals(request.get("Password")))
				return failure("密码错误，请重新输入");
			return success(service(account));
		case "LOGOUT_SRV":
		case "NOTICE_LOST":
		case "NOTICE_ERROR":
			return success("");
		case "GET_PASSWORD":
			if (account == null)
				return failure("该邮箱尚未注册");
			return success("");
		case "LIST_PRODUCT":
			StringBuilder products = new StringBuilder();
			for (String line : Files.readAllLines(new File(root, "products.txt").toPath())) {
				if (line.startsWith("#"))
					continue;
				String[] values = line.split("\t");
				products.append("<Product>");
				for (int i = 0; i < PRODUCT_FIELDS.length; i++)
					products.append(element(PRODUCT_FIELDS[i], values[i]));
				products.append("</Product>");
			}
			return success(products.toString());
		case "PAY_N0TICE":
			return failure("订单尚未支付，购买未生效");
		case "APPLY_WRITING":
			for (String line : Files.readAllLines(new File(root, "writings.txt").toPath()))
				if (line.startsWith(request.get("WriteCode") + "\t"))
					return success(element("DetailInfo", line.substring(line.indexOf('\t') + 1)));
			return failure("没有找到该作文");
		default:
			return failure("不支持的命令");
		}
	}

	private String service(String[] account) {
		LocalDate start = LocalDate.parse(account[1]);
		return element("HttpCenter", "http://127.0.0.1:" + httpPort()) + element("ServiceStart", start.toString())
				+ element("ServiceStop", start.plusYears(1).toString());
	}

	private static String success(String fields) {
		return "<Return>" + element("ErrorId", "0") + element("ErrorInfo", "") + fields + "</Return>";
	}

	private static String failure(String info) {
		return "<Return>" + element("ErrorId", "1") + element("ErrorInfo", info) + "</Return>";
	}

	private static String element(String name, String text) {
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
	}
}
