// Server replacement: the in-memory state of the back-end stand-in, loaded from seed.json on the class path.
// Tables hold the seed records with the UPPER_CASE keys the app reads; also tokens, ids, SMS codes and logs.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class State {
	/** Seed tables by name: users, stations, cars, goods, categories, brands, provinces, cities, districts, orders, carts, addresses ... */
	public final Map<String, JSONArray> tables = new LinkedHashMap<>();
	/** Current app version {version, name, remark, force, path}; a test may raise "version" or set "force". */
	public JSONObject version = new JSONObject();
	/** Image paths (without leading '/') that /image serves. */
	public final Set<String> images = ConcurrentHashMap.newKeySet();
	/** token -> USER_ID */
	public final Map<String, String> tokens = new ConcurrentHashMap<>();
	/** SMS gateway stand-in: mobile -> last code sent. */
	public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
	/** Entries received by /SysAction/log.do and logNew.do (params plus "path"). */
	public final List<JSONObject> logs = new CopyOnWriteArrayList<>();
	/** The payment gateways (Alipay and order pay callbacks, WeChat's notify, the web-pay page) pay nothing until a test's own call sets this. */
	public boolean gatewayPays;
	private long lastId = 10000; // seed ids stay below this
	private final SecureRandom random = new SecureRandom();

	static State load() throws IOException {
		State s = new State();
		try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
			if (in == null) throw new IOException("seed.json not on the class path");
			JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			for (String key : seed.keySet()) {
				if (seed.get(key) instanceof JSONArray) s.tables.put(key, seed.getJSONArray(key));
			}
			if (seed.containsKey("version")) s.version = seed.getJSONObject("version");
			s.collectImages(seed);
		}
		return s;
	}

	private void collectImages(Object o) {
		if (o instanceof Map) for (Object v : ((Map<?, ?>) o).values()) collectImages(v);
		else if (o instanceof List) for (Object v : (List<?>) o) collectImages(v);
		else if (o instanceof String && ((String) o).toLowerCase().matches(".*\\.(png|jpe?g|gif)$")) addImage((String) o);
	}

	static String imageKey(String path) {
		return path.replaceAll("^/+", "");
	}

	public void addImage(String path) {
		images.add(imageKey(path));
	}

	public JSONArray table(String name) {
		return tables.computeIfAbsent(name, k -> new JSONArray());
	}

	/** The first record of a table whose key equals value (compared as text), or null. */
	public JSONObject find(String table, String key, Object value) {
		if (value == null) return null;
		for (Object o : table(table)) {
			JSONObject r = (JSONObject) o;
			if (String.valueOf(value).equals(r.getString(key))) return r;
		}
		return null;
	}

	public synchronized long nextId() {
		return ++lastId;
	}

	public String issueToken(JSONObject user) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		tokens.put(token, user.getString("USER_ID"));
		return token;
	}

	public JSONObject userByToken(String token) {
		String id = token == null ? null : tokens.get(token);
		return id == null ? null : find("users", "USER_ID", id);
	}

	/** The ticketId that an app sends: md5(appId + its secret) of the apps table, or null for an unknown app. */
	public String ticketId(String appId) throws Exception {
		JSONObject app = find("apps", "APP_ID", appId);
		return app == null ? null : ShopEndpoints.md5(appId + app.getString("APP_SECRET"));
	}

	/** The user as the app reads it: user keys (no PASSWORD), its station's keys and its car's keys. */
	public JSONObject userView(JSONObject user) {
		JSONObject v = new JSONObject(true);
		v.putAll(user);
		v.remove("PASSWORD");
		JSONObject station = find("stations", "STATION_ID", user.get("STATION_ID"));
		if (station != null) v.putAll(station);
		JSONObject car = find("cars", "CAR_ID", user.get("CAR_ID"));
		if (car != null) v.putAll(car);
		if (!v.containsKey("CAR_ID")) v.put("CAR_ID", 0);
		return v;
	}

	/** SMS gateway stand-in: a new 6-digit code for the mobile, printed to the server log. */
	public String sendSms(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		System.out.println("[server] SMS to " + mobile + ": 验证码 " + code);
		return code;
	}

	public boolean checkSms(String mobile, String code) {
		return code != null && mobile != null && code.equals(smsCodes.get(mobile));
	}
}
