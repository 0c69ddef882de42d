// Server replacement: the station's service orders (table "orders", KIND "service") and their moves:
// to_bespoke -> to_service -> in_service -> to_pay_confirm -> paid -> commented (+ to_receive -> received,
// cancelled), the service code, the end check, the in-service form with its photos, comments and replies.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderEndpoints {
	static final String P = "/OrderAction/auth/";

	/** Plate prefixes of the provinces. */
	static final String PREFIXES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";

	static void register(AppServer s) {
		s.route(P + "stationOrder.do", OrderEndpoints::stationOrder);
		s.route(P + "stationOrderDetails.do", c -> order(c) == null ? AppServer.fail("订单不存在") : AppServer.ok(view(order(c))));
		s.route(P + "stationBespokeOrder.do", OrderEndpoints::bespoke);
		s.route(P + "validServiceCode.do", c -> {
			JSONObject o = byCode(c);
			return o == null ? fail(c) : AppServer.ok(codeView(o));
		});
		s.route(P + "toService.do", OrderEndpoints::toService);
		s.route(P + "getServiceCheck.do", c -> {
			JSONObject r = new JSONObject();
			r.put("serviceCheck", c.state.table("service_checks")); // the end-of-service checklist of every service order
			return order(c) == null ? AppServer.fail("订单不存在") : AppServer.ok(r);
		});
		s.route(P + "getInService.do", OrderEndpoints::getInService);
		s.route(P + "saveInService.do", c -> saveInService(c, false));
		s.route(P + "inService.do", c -> saveInService(c, true));
		s.route(P + "setServiceStatus.do", OrderEndpoints::setServiceStatus);
		s.route(P + "confirmPay.do", OrderEndpoints::confirmPay);
		s.route(P + "receive.do", OrderEndpoints::receive);
		s.route("/OrderAction/receiveByStation.do", OrderEndpoints::receiveByStation);
		s.route(P + "stationComment.do", OrderEndpoints::stationComment);
		s.route(P + "replyByStation.do", OrderEndpoints::reply);
		s.route("/CarOwnerAction/getLisencePrefix.do", OrderEndpoints::prefixes);
		s.route("/UserAction/auth/getStationOrderInfo.do", OrderEndpoints::orderInfo);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** The service orders of the caller's station. */
	static List<JSONObject> stationOrders(AppServer.Call c) {
		List<JSONObject> out = new ArrayList<>();
		for (Object o : c.state.table("orders")) {
			JSONObject r = (JSONObject) o;
			if ("service".equals(r.getString("KIND")) && c.user != null
					&& r.getString("STATION_ID").equals(c.user.getString("STATION_ID")))
				out.add(r);
		}
		out.sort((a, b) -> Long.compare(b.getLongValue("ADD_TIME"), a.getLongValue("ADD_TIME")));
		return out;
	}

	/** The station's order named by param orderId, or null. */
	static JSONObject order(AppServer.Call c) {
		for (JSONObject r : stationOrders(c))
			if (r.getString("ORDER_ID").equals(c.param("orderId"))) return r;
		return null;
	}

	static boolean paid(JSONObject o) {
		return o.getIntValue("PAY_STATUS") == 2;
	}

	/** The order as the app reads it: the stored keys plus the status codes the order bar derives its buttons from. */
	static JSONObject view(JSONObject o) {
		if (o == null) return null;
		JSONObject v = new JSONObject(true);
		v.putAll(o);
		v.remove("SERVICE_CODE");
		String st = o.getString("STATUS");
		int code = st.equals("to_receive") ? 2 : st.equals("to_bespoke") ? 11 : st.equals("in_service") ? 7
				: st.equals("cancelled") ? 5 : st.equals("received") || st.equals("to_service") ? 6 : 3;
		v.put("USER_ORDER_STATUS", code);
		v.put("PAY_STATUS", paid(o) ? 2 : 0);
		v.put("SHIPPING_SERVICE_STATION", st.equals("to_receive") ? 1 : 0);
		StringBuilder names = new StringBuilder();
		double amount = 0;
		for (Object i : o.getJSONArray("SERVICE_LIST")) {
			names.append(names.length() > 0 ? "，" : "").append(((JSONObject) i).getString("SERVICE_ITEM_NAME"));
			amount += ((JSONObject) i).getDoubleValue("SERVICE_PRICE");
		}
		v.put("SERVICE_NAME", names.toString());
		v.put("SERVICE_AMOUNT", amount);
		return v;
	}

	static boolean typeMatches(JSONObject o, String type) {
		String st = o.getString("STATUS");
		switch (type) {
		case "": return true;
		case "bespoke": return st.equals("to_service") && o.getIntValue("BESPOKE_STATUS") == 1;
		case "to_paied": return st.equals("paid") || st.equals("commented");
		case "to_recever": return st.equals("to_receive");
		case "recever": return st.equals("received");
		default: return st.equals(type);
		}
	}

	/** Param filter {ORDER_SN, INVOICE_NO, USER_NAME, MOBILE}: each "%x%" must be contained in the field. */
	static boolean filterMatches(JSONObject o, JSONObject filter) {
		for (String key : filter.keySet()) {
			String want = filter.getString(key).replace("%", "").toLowerCase();
			String have = o.getString(key.equals("MOBILE") ? "MOBILE_PHONE" : key);
			if (have == null || !have.toLowerCase().contains(want)) return false;
		}
		return true;
	}

	static JSONObject stationOrder(AppServer.Call c) {
		String type = c.param("type") == null ? "" : c.param("type");
		JSONObject filter = c.param("filter") == null ? new JSONObject() : JSON.parseObject(c.param("filter"));
		int start = c.intParam("start", 0), limit = c.intParam("limit", 10);
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject o : stationOrders(c))
			if (typeMatches(o, type) && filterMatches(o, filter)) found.add(view(o));
		return AppServer.ok(new JSONArray(new ArrayList<>(found.subList(Math.min(start, found.size()), Math.min(start + limit, found.size())))));
	}

	static JSONObject fail(AppServer.Call c) {
		return AppServer.fail((String) c.params.getOrDefault("_error", "订单不存在"));
	}

	/** The station's order whose service code is param serviceCode, if it may be consumed now. */
	static JSONObject byCode(AppServer.Call c) {
		String code = c.param("serviceCode") == null ? "" : c.param("serviceCode").replace(" ", "");
		for (JSONObject o : stationOrders(c)) {
			if (!code.equals(o.getString("SERVICE_CODE"))) continue;
			if (c.intParam("orderId", 0) > 0 && !o.getString("ORDER_ID").equals(c.param("orderId")))
				c.params.put("_error", "服务码与订单不符");
			else if (!o.getString("STATUS").equals("to_service"))
				c.params.put("_error", "该服务码已使用或订单当前不可消费");
			else return o;
			return null;
		}
		c.params.put("_error", "服务码无效");
		return null;
	}

	static JSONObject codeView(JSONObject o) {
		JSONObject r = new JSONObject(true);
		for (String k : new String[] { "ORDER_ID", "CAR_NAME", "ORDER_AMOUNT", "SERVICE_LIST", "GOODSLIST" })
			r.put(k, o.get(k));
		long t = o.getLongValue("BESPOKE_TIME");
		r.put("APPOINT_TIME", t > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t * 1000)) : "");
		return r;
	}

	static JSONObject bespoke(AppServer.Call c) {
		JSONObject o = order(c);
		if (o == null) return AppServer.fail("订单不存在");
		String st = o.getString("STATUS");
		if (!st.equals("to_bespoke") && !(st.equals("to_service") && o.getIntValue("BESPOKE_STATUS") == 1))
			return AppServer.fail("订单当前不能预约");
		long t = c.param("bespokeTime") == null ? 0 : Long.parseLong(c.param("bespokeTime").trim());
		if (t > 0) o.put("BESPOKE_TIME", t);
		if (o.getLongValue("BESPOKE_TIME") <= 0) return AppServer.fail("请选择预约时间");
		o.put("BESPOKE_STATUS", 1);
		o.put("STATUS", "to_service");
		return AppServer.ok(view(o));
	}

	static JSONObject toService(AppServer.Call c) {
		JSONObject o = byCode(c);
		if (o == null) return fail(c);
		o.put("STATUS", "in_service");
		o.put("SERVICE_START_TIME", now());
		return AppServer.ok(view(o));
	}

	/** The in-service form of an order: what was saved, else the customer's data. */
	static JSONObject getInService(AppServer.Call c) {
		JSONObject o = order(c);
		if (o == null) return AppServer.fail("订单不存在");
		JSONObject r = new JSONObject(true);
		r.put("OWNER_NAME", o.getString("USER_NAME"));
		r.put("OWNER_PHONE", o.getString("MOBILE_PHONE"));
		r.put("ownerId", o.getIntValue("USER_ID"));
		if (o.containsKey("OWNER")) r.putAll(o.getJSONObject("OWNER"));
		return AppServer.ok(r);
	}

	/** Text parts of a multipart body go into the params; file parts are returned by file name. */
	static Map<String, byte[]> multipart(AppServer.Call c) {
		Map<String, byte[]> files = new LinkedHashMap<>();
		if (c.contentType == null || !c.contentType.startsWith("multipart/form-data")) return files;
		String boundary = "--" + c.contentType.substring(c.contentType.indexOf("boundary=") + 9);
		String body = new String(c.body, StandardCharsets.ISO_8859_1);
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) continue;
			String head = part.substring(0, split), value = part.substring(split + 4, part.length() - 2);
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			if (file.find()) files.put(file.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
			else if (name.find()) c.params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
		return files;
	}

	/**
	 * Save (or, with complete, finish) the in-service form: param owner is stored on the order, uploaded
	 * photos become images of the image server, and with param serviceCheck the end check answers are kept.
	 * Completing moves in_service to paid (already paid) or to_pay_confirm; the reply tells PAY_STATUS.
	 */
	static JSONObject saveInService(AppServer.Call c, boolean complete) {
		Map<String, byte[]> files = multipart(c);
		JSONObject o = order(c);
		if (o == null) return AppServer.fail("订单不存在");
		if (!o.getString("STATUS").equals("in_service")) return AppServer.fail("订单不在服务中");
		JSONObject owner = c.param("owner") == null ? new JSONObject() : JSON.parseObject(c.param("owner"));
		JSONArray images = owner.getJSONArray("IMG_LIST");
		for (int i = 0; images != null && i < images.size(); i++) {
			JSONObject img = images.getJSONObject(i);
			if ("image_local".equals(img.getString("type"))) {
				if (!files.containsKey(img.getString("temp_name"))) return AppServer.fail("照片上传失败");
				String src = "inservice/" + o.getString("ORDER_ID") + "/" + c.state.nextId() + "_" + img.getString("name");
				c.state.addImage(src);
				images.set(i, JSON.parseObject("{type:'image_remote'}").fluentPut("src", src).fluentPut("name", img.getString("name")));
			}
		}
		owner.remove("OWNER_ID");
		JSONObject stored = o.containsKey("OWNER") ? o.getJSONObject("OWNER") : new JSONObject(true);
		stored.putAll(owner);
		o.put("OWNER", stored);
		if (owner.containsKey("CAR_MILEAGE")) o.put("CAR_MILEAGE", owner.getIntValue("CAR_MILEAGE"));
		if (c.param("serviceCheck") != null) o.put("CHECK_RESULT", JSON.parseArray(c.param("serviceCheck")));
		JSONObject reply = AppServer.ok(null);
		if (complete) {
			o.put("STATUS", paid(o) ? "paid" : "to_pay_confirm");
			o.put("SERVICE_END_TIME", now());
			reply.put("PAY_STATUS", paid(o) ? "2" : "0");
		}
		return reply;
	}

	/** The order's extra button: "confirm" cancels the order (EXECUTE 1), anything else leaves it (EXECUTE 0). */
	static JSONObject setServiceStatus(AppServer.Call c) {
		JSONObject o = order(c);
		if (o == null || !o.containsKey("OTHERBUTTON")) return AppServer.fail("操作不存在");
		boolean execute = "confirm".equals(c.param("selectText"));
		if (execute) {
			o.put("STATUS", "cancelled");
			o.remove("OTHERBUTTON");
		}
		return AppServer.ok(new JSONObject().fluentPut("EXECUTE", execute ? 1 : 0));
	}

	static JSONObject confirmPay(AppServer.Call c) {
		JSONObject o = order(c);
		if (o == null) return AppServer.fail("订单不存在");
		if (!o.getString("STATUS").equals("to_pay_confirm") || paid(o)) return AppServer.fail("订单不在待收款状态");
		o.put("STATUS", "paid");
		o.put("PAY_STATUS", 2);
		o.put("OFFLINE", true); // paid at the station
		o.put("MONEY_PAID", o.getDoubleValue("MONEY_PAID") + o.getDoubleValue("ORDER_AMOUNT"));
		o.put("ORDER_AMOUNT", 0);
		return AppServer.ok(view(o));
	}

	/** Any order of the caller (its goods order, or a service order of its station): to_receive -> received. */
	static JSONObject receive(AppServer.Call c) {
		JSONObject o = c.state.find("orders", "ORDER_ID", c.param("orderId"));
		boolean mine = o != null && ("service".equals(o.getString("KIND"))
				? o.getString("STATION_ID").equals(c.user.getString("STATION_ID"))
				: o.getString("USER_ID").equals(c.user.getString("USER_ID")));
		if (!mine) return AppServer.fail("订单不存在");
		if (!"to_receive".equals(o.getString("STATUS"))) return AppServer.fail("订单不在待收货状态");
		o.put("STATUS", "received");
		o.put("RECEIVE_TIME", now());
		return AppServer.ok(null);
	}

	/** The station receives the goods of a service order by the courier's invoice number. */
	static JSONObject receiveByStation(AppServer.Call c) {
		for (JSONObject o : stationOrders(c)) {
			if (o.getString("STATUS").equals("to_receive") && o.getString("INVOICE_NO") != null
					&& o.getString("INVOICE_NO").equals(c.param("invoiceNo"))) {
				o.put("STATUS", "received");
				o.put("RECEIVE_TIME", now());
				return AppServer.ok(null);
			}
		}
		return AppServer.fail(c.user == null ? "请先登录" : "没有该运单号的待收货订单");
	}

	/** The customers' comments on the station's orders, newest first, with the station's replies. */
	static JSONObject stationComment(AppServer.Call c) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject o : stationOrders(c)) {
			JSONObject cm = o.getJSONObject("COMMENT");
			if (cm == null) continue;
			JSONObject r = new JSONObject(true);
			r.putAll(cm);
			r.put("ORDER_ID", o.get("ORDER_ID"));
			r.put("USER_NAME", o.get("USER_NAME"));
			r.put("GOODSLIST", o.get("SERVICE_LIST"));
			r.put("SERVICE_END_TIME", o.get("SERVICE_END_TIME"));
			found.add(r);
		}
		found.sort((a, b) -> Long.compare(b.getLongValue("ADD_TIME"), a.getLongValue("ADD_TIME")));
		int start = c.intParam("start", 0), limit = c.intParam("limit", 10);
		return AppServer.ok(new JSONArray(new ArrayList<>(found.subList(Math.min(start, found.size()), Math.min(start + limit, found.size())))));
	}

	static JSONObject reply(AppServer.Call c) {
		String content = c.param("content");
		if (content == null || content.trim().isEmpty()) return AppServer.fail("请输入回复内容");
		for (JSONObject o : stationOrders(c)) {
			JSONObject cm = o.getJSONObject("COMMENT");
			if (cm != null && cm.getString("COMMENT_ID").equals(c.param("commentId"))) {
				if (!cm.containsKey("REPLYLIST")) cm.put("REPLYLIST", new JSONArray());
				cm.getJSONArray("REPLYLIST").add(new JSONObject(true).fluentPut("CONTENT", content).fluentPut("ADD_TIME", now()));
				return AppServer.ok(null);
			}
		}
		return AppServer.fail("评价不存在");
	}

	/** All province prefixes, and as favourites the (at most 5) most used ones of the station's orders. */
	static JSONObject prefixes(AppServer.Call c) {
		Map<String, Integer> used = new LinkedHashMap<>();
		for (JSONObject o : stationOrders(c)) {
			String plate = o.containsKey("OWNER") ? o.getJSONObject("OWNER").getString("CAR_LISENCE") : null;
			if (plate != null && !plate.isEmpty()) used.merge(plate.substring(0, 1), 1, Integer::sum);
		}
		List<String> favorite = new ArrayList<>(used.keySet());
		favorite.sort((a, b) -> used.get(b) - used.get(a));
		JSONArray list = new JSONArray();
		for (char p : PREFIXES.toCharArray()) list.add(String.valueOf(p));
		JSONObject r = new JSONObject(true);
		r.put("favorite", favorite.subList(0, Math.min(5, favorite.size())));
		r.put("list", list);
		return AppServer.ok(r);
	}

	/** Counts of the station's orders by state, and the user's cart lines. */
	static JSONObject orderInfo(AppServer.Call c) {
		String[][] keys = { { "TO_BESPOKE_NUM", "to_bespoke" }, { "TO_SERVICE_NUM", "to_service" }, { "IN_SERVICE_NUM", "in_service" },
				{ "TO_PAY_CONFIRM_NUM", "to_pay_confirm" }, { "TO_PAIED", "to_paied" }, { "TO_RECEIVE_NUM", "to_recever" } };
		JSONObject r = new JSONObject(true);
		List<JSONObject> orders = stationOrders(c);
		for (String[] k : keys) {
			int n = 0;
			for (JSONObject o : orders) if (typeMatches(o, k[1])) n++;
			r.put(k[0], n);
		}
		int toComment = 0, carts = 0;
		for (JSONObject o : orders) {
			JSONObject cm = o.getJSONObject("COMMENT");
			if (cm != null && cm.getJSONArray("REPLYLIST") == null) toComment++;
		}
		for (Object o : c.state.table("carts"))
			if (((JSONObject) o).getString("USER_ID").equals(c.user.getString("USER_ID"))) carts++;
		r.put("TO_COMMENT_NUM", toComment);
		r.put("CART_COUNT", carts);
		return AppServer.ok(r);
	}
}
