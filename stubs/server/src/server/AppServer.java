// Server replacement: a small working stand-in for the app's back-end server (JDK HttpServer + fastjson).
// /app/<path> -> routing table of endpoints, /image/<path> -> solid-colour PNG placeholders of the seed images.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class AppServer {

	/** One endpoint: gets the call, returns the reply envelope. */
	public interface Endpoint {
		JSONObject handle(Call c) throws Exception;
	}

	/** One received request: merged query + form params, the user of a valid token (or null), the state. */
	public static class Call {
		public String path, method, contentType;
		public Map<String, String> params = new LinkedHashMap<>();
		public byte[] body;
		public JSONObject user;
		public State state;

		public String param(String name) { return params.get(name); }

		public int intParam(String name, int def) {
			String v = params.get(name);
			try { return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
		}

		public String toString() { return method + " " + path + " " + params; }
	}

	public final State state;
	public final int port;
	/** Every call received under /app, in order (tests read it). */
	public final List<Call> calls = new CopyOnWriteArrayList<>();
	private final Map<String, Endpoint> routes = new LinkedHashMap<>();
	private HttpServer http;

	AppServer(int port, State state) {
		this.port = port;
		this.state = state;
	}

	public static AppServer start(int port) throws IOException {
		AppServer s = new AppServer(port, State.load());
		CommonEndpoints.register(s);
		MineEndpoints.register(s);
		OrderEndpoints.register(s);
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.http.createContext("/app", s::serveApp);
		s.http.createContext("/image", s::serveImage);
		ShopEndpoints.register(s, s.http);
		CommonEndpoints.files(s, s.http);
		s.http.start();
		return s;
	}

	public void stop() {
		if (http != null) http.stop(0);
		http = null;
	}

	/** Registers an endpoint under its path after /app, e.g. "/json/login.do". */
	public void route(String path, Endpoint e) {
		routes.put(path, e);
	}

	/** The calls received on one path (after /app, without query). */
	public List<Call> callsTo(String path) {
		List<Call> out = new CopyOnWriteArrayList<>();
		for (Call c : calls) if (c.path.equals(path)) out.add(c);
		return out;
	}

	public static JSONObject ok(Object result) {
		JSONObject r = new JSONObject(true);
		r.put("success", true);
		r.put("result", result);
		r.put("msg", "");
		return r;
	}

	public static JSONObject fail(String msg) {
		JSONObject r = new JSONObject(true);
		r.put("success", false);
		r.put("msg", msg);
		return r;
	}

	private void serveApp(HttpExchange ex) throws IOException {
		try {
			Call c = new Call();
			c.state = state;
			c.method = ex.getRequestMethod();
			c.path = ex.getRequestURI().getPath().substring("/app".length());
			c.contentType = ex.getRequestHeaders().getFirst("Content-Type");
			c.body = ex.getRequestBody().readAllBytes();
			parseForm(ex.getRequestURI().getRawQuery(), c.params);
			if (c.contentType == null || c.contentType.startsWith("application/x-www-form-urlencoded"))
				parseForm(new String(c.body, StandardCharsets.UTF_8), c.params);
			calls.add(c);
			System.out.println("[server] " + c);
			Endpoint e = routes.get(c.path);
			if (e == null) {
				send(ex, 404, "text/html", errorPage("接口不存在：" + c.path));
				return;
			}
			JSONObject reply;
			synchronized (state) {
				c.user = state.userByToken(c.param("token"));
				if (c.param("ticketId") != null && !c.param("ticketId").equals(state.ticketId(c.param("appId")))) {
					reply = fail("非法的请求");
					reply.put("errorcode", "illegal_request");
				} else if (c.path.contains("/auth/") && c.user == null) {
					// no token: not logged in; a token the server does not hold (revoked by logout, or unknown): expired
					reply = fail("请先登录");
					reply.put("errorcode", c.param("token") == null ? "nologin" : "expiry_token");
				} else {
					reply = e.handle(c);
				}
			}
			send(ex, 200, "application/json", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
		} catch (Exception err) {
			err.printStackTrace();
			send(ex, 500, "text/html", errorPage("服务器异常：" + err));
		}
	}

	private static byte[] errorPage(String msg) {
		String safe = msg.replace("\"", "'").replace("<", "&lt;");
		return ("<html><head><script>var msg = \"" + safe + "\";</script></head><body>" + safe + "</body></html>")
				.getBytes(StandardCharsets.UTF_8);
	}

	private void serveImage(HttpExchange ex) throws IOException {
		ex.getRequestBody().readAllBytes();
		String path = ex.getRequestURI().getPath().substring("/image".length());
		if (!state.images.contains(State.imageKey(path))) {
			send(ex, 404, "text/html", errorPage("图片不存在：" + path));
			return;
		}
		send(ex, 200, "image/png", png(16, 16, path.hashCode() & 0xffffff));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
		ex.getResponseHeaders().set("Connection", "close");
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** A solid-colour RGB PNG written by hand (no AWT). */
	static byte[] png(int w, int h, int rgb) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < h; y++) {
				z.write(0);
				for (int x = 0; x < w; x++) {
					z.write(rgb >> 16);
					z.write(rgb >> 8);
					z.write(rgb);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("server replacement listening on http://127.0.0.1:" + port + "/app (images under /image)");
	}
}
