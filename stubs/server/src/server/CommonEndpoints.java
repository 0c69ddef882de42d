// Server replacement: common endpoints of the back-end stand-in (start-up check, login, logout, action logs,
// registration and password recovery by SMS, the province/city/district tables, version check and the APK,
// server dialogs, push binding, temporary tokens).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CommonEndpoints {

	static void register(AppServer s) {
		s.route("/SysAction/init.do", CommonEndpoints::init);
		s.route("/json/login.do", CommonEndpoints::login);
		s.route("/json/loginout.do", c -> {
			c.state.tokens.remove(String.valueOf(c.param("token")));
			return AppServer.ok(null);
		});
		s.route("/SysAction/log.do", CommonEndpoints::log);
		s.route("/SysAction/logNew.do", CommonEndpoints::log);
		s.route("/SysAction/checkVersion.do", c -> AppServer.ok(c.state.version));
		s.route("/SysAction/dialogRequest.do", c -> {
			log(c);
			JSONObject dialog = c.state.find("dialogs", "TYPEID", c.param("typeId"));
			return dialog == null ? AppServer.fail("对话不存在") : AppServer.ok(dialog.getJSONObject(c.param("click")));
		});
		s.route("/SysAction/baiduBind.do", c -> {
			JSONObject old = c.state.find("bindings", "clientId", c.param("clientId"));
			if (old != null) c.state.table("bindings").remove(old);
			c.state.table("bindings").add(new JSONObject(new java.util.LinkedHashMap<String, Object>(c.params)));
			return AppServer.ok(null);
		});
		s.route("/TokenAction/auth/getTempToken.do", c -> AppServer.ok(c.state.issueToken(c.user)));
		// registration and password recovery: the code sent by SMS is the password ("短信密码")
		s.route("/UserAction/registerSmsCode.do", c -> {
			if (!String.valueOf(c.param("mobile")).matches("^1\\d{10}$")) return AppServer.fail("手机号码不合法");
			if (userByMobile(c, c.param("mobile")) != null) return AppServer.fail("该手机号码已注册");
			c.state.sendSms(c.param("mobile"));
			return AppServer.ok(null);
		});
		s.route("/UserAction/forgotPasswordSmsCode.do", c -> {
			if (userByMobile(c, c.param("mobile")) == null) return AppServer.fail("该手机号码未注册");
			c.state.sendSms(c.param("mobile"));
			return AppServer.ok(null);
		});
		s.route("/UserAction/validSmsCode.do", c -> {
			if (!c.state.checkSms(c.param("mobile"), c.param("smsCode"))) return AppServer.fail("短信验证码错误");
			c.state.smsCodes.put("validated:" + c.param("mobile"), "1"); // updatePassword.do (MineEndpoints) needs it
			return AppServer.ok(null);
		});
		s.route("/UserAction/register.do", c -> smsLogin(c, true));
		s.route("/UserAction/forgotPassword.do", c -> smsLogin(c, false));
		s.route("/LocationAction/getProvinces.do", c -> AppServer.ok(c.state.table("provinces")));
		s.route("/LocationAction/getCityList.do", c -> AppServer.ok(rows(c, "cities", "PROVINCE_NAME", c.param("provinceName"))));
		s.route("/LocationAction/getDistrcits.do", c -> AppServer.ok(rows(c, "districts", "CITY_NAME", c.param("cityName"))));
		s.route("/LocationAction/getCitys.do", c -> {
			JSONArray result = new JSONArray();
			for (Object o : c.state.table("cities")) {
				JSONObject city = (JSONObject) ((JSONObject) o).clone();
				city.put("children", rows(c, "districts", "CITY", city.getString("CUID")));
				result.add(city);
			}
			return AppServer.ok(result);
		});
	}

	/**
	 * The download of the current version's APK (version.path under /app): a small file body; honours "Range: bytes=N-".
	 * Also the plain help page that a server dialog of the seed links (/app/help.html).
	 */
	static void files(AppServer s, HttpServer http) {
		http.createContext("/app/help.html", ex -> {
			ex.getRequestBody().readAllBytes();
			AppServer.send(ex, 200, "text/html", ("<html><head><title>帮助</title></head><body><h1>帮助</h1>"
					+ "<p>车辆稽查：扫描或输入追溯码，查询配件的真伪。</p></body></html>").getBytes(StandardCharsets.UTF_8));
		});
		http.createContext("/app/" + s.state.version.getString("path"), ex -> {
			ex.getRequestBody().readAllBytes();
			byte[] apk = ("APK " + s.state.version.getString("name") + " version " + s.state.version.getIntValue("version"))
					.getBytes(StandardCharsets.UTF_8);
			String range = ex.getRequestHeaders().getFirst("Range");
			int from = range != null && range.matches("bytes=\\d+-") ? Math.min(apk.length, Integer.parseInt(range.replaceAll("\\D", ""))) : 0;
			ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
			if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
			ex.sendResponseHeaders(from > 0 ? 206 : 200, apk.length - from);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(Arrays.copyOfRange(apk, from, apk.length));
			}
		});
	}

	static JSONObject userByMobile(AppServer.Call c, String mobile) {
		return c.state.find("users", "MOBILE_PHONE", mobile);
	}

	/** register.do (a new user) or forgotPassword.do (an existing one): the SMS code sent to username becomes the password; logs in. */
	static JSONObject smsLogin(AppServer.Call c, boolean register) {
		String mobile = c.param("username"), code = c.param("password");
		JSONObject user = userByMobile(c, mobile);
		if (register ? user != null : user == null) return AppServer.fail(register ? "该手机号码已注册" : "该手机号码未注册");
		if (!c.state.checkSms(mobile, code)) return AppServer.fail("短信密码错误");
		c.state.smsCodes.remove(mobile);
		if (register) {
			user = new JSONObject(true);
			user.put("USER_ID", c.state.nextId());
			user.put("USER_NAME", mobile);
			user.put("MOBILE_PHONE", mobile);
			user.put("CAR_ID", 0);
			c.state.table("users").add(user);
		}
		user.put("PASSWORD", code);
		JSONObject reply = AppServer.ok(c.state.userView(user));
		reply.put("token", c.state.issueToken(user));
		return reply;
	}

	/** The records of a table whose key is the given name; a name from a location may lack its suffix ("浙江" for "浙江省"). */
	static JSONArray rows(AppServer.Call c, String table, String key, String name) {
		JSONArray out = new JSONArray();
		for (Object o : c.state.table(table)) {
			String v = ((JSONObject) o).getString(key);
			if (name != null && !name.isEmpty() && v != null && v.startsWith(name)) out.add(o);
		}
		return out;
	}

	/** Current version of the app and, with a valid token, the user with its car keys. */
	static JSONObject init(AppServer.Call c) {
		JSONObject result = new JSONObject(true);
		result.put("version", c.state.version);
		if (c.user != null) result.put("user", c.state.userView(c.user));
		return AppServer.ok(result);
	}

	/** Login by mobile phone or user name with the plain password; issues a token. */
	static JSONObject login(AppServer.Call c) {
		String name = c.param("username"), password = c.param("password");
		JSONObject user = c.state.find("users", "MOBILE_PHONE", name);
		if (user == null) user = c.state.find("users", "USER_NAME", name);
		if (user == null || password == null || !password.equals(user.getString("PASSWORD")))
			return AppServer.fail("用户名或密码错误");
		JSONObject reply = AppServer.ok(c.state.userView(user));
		reply.put("token", c.state.issueToken(user));
		return reply;
	}

	static JSONObject log(AppServer.Call c) {
		JSONObject entry = new JSONObject(true);
		entry.put("path", c.path);
		entry.putAll(c.params);
		c.state.logs.add(entry);
		return AppServer.ok(null);
	}
}
