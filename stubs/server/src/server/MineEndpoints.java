// Server replacement: endpoints of module/mine (cart, the station's own goods orders, addresses, cost
// records and statistics, feedback, password change) and the courier query that the app sends to the
// host of setting server.courier. State lives in the tables carts, orders, addresses, goods, users.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineEndpoints {

	static void register(AppServer s) {
		s.route("/CartAction/queryCartList4Station.do", MineEndpoints::cartList);
		s.route("/CartAction/queryCost4Station.do", MineEndpoints::cartCost);
		s.route("/CartAction/setCartGoods.do", MineEndpoints::setCartGoods);
		s.route("/CartAction/delCart.do", MineEndpoints::delCart);
		s.route("/CartAction/countCart.do", c -> AppServer.ok(c.user == null ? 0 : carts(c).size()));
		s.route("/OrderAction/auth/myOrders.do", MineEndpoints::myOrders);
		s.route("/OrderAction/auth/detail.do", MineEndpoints::detail);
		s.route("/OrderAction/auth/cancle.do", MineEndpoints::cancel);
		s.route("/OrderAction/auth/commitByOrder.do", MineEndpoints::comment);
		s.route("/OrderAction/auth/accountDetail.do", MineEndpoints::accountDetail);
		s.route("/AccountAction/auth/costRecord.do", c -> AppServer.ok(records(c)));
		s.route("/AccountAction/auth/costRecordStatistics.do", MineEndpoints::statistics);
		s.route("/AccountAction/auth/costClassifyRecord.do", MineEndpoints::classify);
		s.route("/UserAction/auth/queryUserAddress.do", c -> AppServer.ok(mine(c, "addresses")));
		s.route("/UserAction/auth/saveUserAddress.do", MineEndpoints::saveAddress);
		s.route("/UserAction/auth/delUserAddress.do", MineEndpoints::delAddress);
		s.route("/UserAction/feedbackPost.do", MineEndpoints::feedback);
		s.route("/UserAction/updatePasswordSmsCode.do", c -> {
			if (c.state.find("users", "MOBILE_PHONE", c.param("mobile")) == null) return AppServer.fail("该手机号码未绑定账号");
			c.state.sendSms(c.param("mobile"));
			return AppServer.ok(null);
		});
		s.route("/UserAction/updatePasswordValidateSmsCode.do", c -> {
			if (!c.state.checkSms(c.param("mobile"), c.param("smscode"))) return AppServer.fail("验证码错误");
			c.state.smsCodes.put("validated:" + c.param("mobile"), "1");
			return AppServer.ok(null);
		});
		s.route("/UserAction/updatePassword.do", MineEndpoints::updatePassword);
		s.route("/courier/query", MineEndpoints::courier);
	}

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	static String money(double v) {
		return String.format("%.2f", v);
	}

	static JSONObject obj(Object... keysAndValues) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return o;
	}

	/** What the order costs in all: paid so far plus still to pay. */
	static double total(JSONObject o) {
		return num(o, "MONEY_PAID") + num(o, "ORDER_AMOUNT");
	}

	static boolean shipped(JSONObject o) {
		return o.getString("INVOICE_NO") != null && !o.getString("INVOICE_NO").isEmpty();
	}

	static double num(JSONObject o, String key) {
		return o.getDoubleValue(key);
	}

	static List<JSONObject> mine(AppServer.Call c, String table) {
		List<JSONObject> out = new ArrayList<>();
		for (Object o : c.state.table(table))
			if (c.user.getString("USER_ID").equals(((JSONObject) o).getString("USER_ID"))) out.add((JSONObject) o);
		return out;
	}

	// ---- cart: lines {CART_ID, USER_ID, GOODS_ID, NUM, CHECKED, BUY_TYPE (0 goods and service, 1 service only, 2 goods only)}

	static List<JSONObject> carts(AppServer.Call c) {
		return mine(c, "carts");
	}

	/** Goods of the line priced by its buy type: goods part unless service only, service part unless goods only. */
	static JSONObject cartGoods(AppServer.Call c, JSONObject line) {
		JSONObject g = c.state.find("goods", "GOODS_ID", line.get("GOODS_ID"));
		int buyType = line.getIntValue("BUY_TYPE"), n = line.getIntValue("NUM");
		boolean hasService = g.getString("SERVICE_ITEM_NAME") != null;
		JSONObject r = new JSONObject(true);
		r.put("recId", line.getIntValue("CART_ID"));
		r.put("goodsId", g.getIntValue("GOODS_ID"));
		r.put("goodsName", g.getString("LABEL_CN"));
		r.put("goodsImg", g.getString("IMG"));
		r.put("goodsPrice", num(g, "SHOP_PRICE"));
		r.put("goodsNumber", n);
		r.put("checked", line.getBooleanValue("CHECKED"));
		r.put("buyType", buyType);
		r.put("goodsExplain", !hasService ? "" : buyType == 1 ? "只买服务：" + g.getString("SERVICE_ITEM_NAME")
				: buyType == 2 ? "只买商品" : "含服务：" + g.getString("SERVICE_ITEM_NAME") + " ￥" + g.getString("SERVICE_PRICE"));
		// the menu offers the detail and the buy types other than the current one (2 service, 4 goods, 8 both)
		r.put("menuMark", hasService ? 1 | (14 & ~(buyType == 1 ? 2 : buyType == 2 ? 4 : 8)) : 1);
		r.put("goodsAmount", buyType == 1 ? 0 : num(g, "SHOP_PRICE") * n);
		r.put("serviceAmount", hasService && buyType != 2 ? num(g, "SERVICE_PRICE") : 0);
		return r;
	}

	/** Groups the lines by the top category of their goods; a group is checked while one of its lines is. */
	static JSONObject cartList(AppServer.Call c) {
		Map<String, JSONObject> groups = new LinkedHashMap<>();
		if (c.user != null) for (JSONObject line : carts(c)) {
			JSONObject g = c.state.find("goods", "GOODS_ID", line.get("GOODS_ID"));
			JSONObject cat = c.state.find("categories", "CAT_ID", g.get("CAT_ID"));
			JSONObject top = cat == null ? null : c.state.find("categories", "CAT_ID", cat.get("PARENT_ID"));
			String name = top != null ? top.getString("CAT_NAME") : cat != null ? cat.getString("CAT_NAME") : "其他";
			JSONObject group = groups.computeIfAbsent(name, k -> {
				JSONObject e = new JSONObject(true);
				e.put("group", obj("name", k, "check", false));
				e.put("items", new JSONArray());
				return e;
			});
			if (line.getBooleanValue("CHECKED")) group.getJSONObject("group").put("check", true);
			group.getJSONArray("items").add(cartGoods(c, line));
		}
		return AppServer.ok(new ArrayList<>(groups.values()));
	}

	/** Stores count and buy type of each listed line of the user; returns those lines, or null if one is not the user's. */
	static List<JSONObject> updateLines(AppServer.Call c) {
		List<JSONObject> lines = new ArrayList<>();
		JSONArray list = JSON.parseArray(c.param("goodsList"));
		for (int i = 0; list != null && i < list.size(); i++) {
			JSONObject e = list.getJSONObject(i);
			JSONObject line = c.state.find("carts", "CART_ID", e.get("recId"));
			if (line == null || !line.getString("USER_ID").equals(c.user.getString("USER_ID"))) return null;
			if (e.getIntValue("goodsNum") > 0) line.put("NUM", e.getIntValue("goodsNum"));
			line.put("BUY_TYPE", e.getIntValue("buyType"));
			lines.add(line);
		}
		return lines;
	}

	static JSONObject cartCost(AppServer.Call c) {
		if (c.user == null) return AppServer.fail("请先登录");
		List<JSONObject> lines = updateLines(c);
		if (lines == null) return AppServer.fail("购物车中没有该商品");
		double goods = 0, service = 0;
		int count = 0;
		JSONArray info = new JSONArray();
		for (JSONObject line : lines) {
			JSONObject g = cartGoods(c, line);
			goods += g.getDoubleValue("goodsAmount");
			service += g.getDoubleValue("serviceAmount");
			count += line.getIntValue("NUM");
			info.add(g);
		}
		JSONObject r = new JSONObject(true);
		r.put("orderAmount", money(goods + service));
		r.put("serviceAmount", money(service));
		r.put("numText", "共" + count + "件");
		r.put("goodsInfo", info);
		return AppServer.ok(r);
	}

	static JSONObject setCartGoods(AppServer.Call c) {
		if (c.user == null) return AppServer.fail("请先登录");
		return updateLines(c) == null ? AppServer.fail("购物车中没有该商品") : AppServer.ok(null);
	}

	static JSONObject delCart(AppServer.Call c) {
		if (c.user == null) return AppServer.fail("请先登录");
		JSONArray ids = JSON.parseArray(c.param("idList"));
		c.state.table("carts").removeIf(o -> ((JSONObject) o).getString("USER_ID").equals(c.user.getString("USER_ID"))
				&& ids != null && ids.contains(((JSONObject) o).getString("CART_ID")));
		return AppServer.ok(null);
	}

	// ---- the station's own goods orders: STATUS to_pay -> to_receive (shipped once INVOICE_NO is set) -> received -> commented, or cancelled

	static JSONObject order(AppServer.Call c) {
		JSONObject o = c.state.find("orders", "ORDER_ID", c.param("orderId"));
		boolean own = o != null && (c.user.getString("USER_ID").equals(o.getString("USER_ID"))
				|| "service".equals(o.getString("KIND")) && String.valueOf(c.user.get("STATION_ID")).equals(o.getString("STATION_ID")));
		return own ? o : null;
	}

	/** 0 to pay, 1 to ship, 2 shipped, 3 done, 5 cancelled (the app's USER_ORDER_STATUS). */
	static int userStatus(JSONObject o) {
		switch (o.getString("STATUS")) {
		case "to_pay": return 0;
		case "to_receive": return shipped(o) ? 2 : 1;
		case "cancelled": return 5;
		default: return 3;
		}
	}

	static final String[] STATUS_TEXT = { "待付款", "待发货", "待收货", "已完成", "", "已取消" };

	static JSONObject myOrders(AppServer.Call c) {
		String type = c.param("type") == null ? "" : c.param("type");
		List<JSONObject> all = new ArrayList<>();
		for (JSONObject o : mine(c, "orders")) {
			int st = userStatus(o);
			if (!"goods".equals(o.getString("KIND")) || !(type.isEmpty() || type.equals("to_pay") && st == 0
					|| type.equals("to_delevery") && st == 1 || type.equals("to_recever") && st == 2
					|| type.equals("to_comment") && "received".equals(o.getString("STATUS")))) continue;
			JSONArray goods = o.getJSONArray("GOODSLIST") == null ? new JSONArray() : o.getJSONArray("GOODSLIST");
			int n = 0, services = 0;
			for (int i = 0; i < goods.size(); i++) {
				n += goods.getJSONObject(i).getIntValue("GOODS_NUMBER");
				if (goods.getJSONObject(i).getString("SERVICE_ITEM_NAME") != null) services++;
			}
			JSONObject row = new JSONObject(true);
			row.put("ORDER_ID", o.get("ORDER_ID"));
			row.put("IMG_PATH", goods.isEmpty() ? null : goods.getJSONObject(0).getString("IMG"));
			row.put("orderSN", o.getString("ORDER_SN"));
			row.put("orderAmount", "￥" + money(total(o)));
			row.put("serverNum", "服务" + services + "项");
			row.put("goodsNum", "商品" + n + "件");
			row.put("orderStutas", "received".equals(o.getString("STATUS")) ? "待评价" : STATUS_TEXT[st]);
			row.put("buttonMark", st == 0 ? 2 | 8 : (st == 2 ? 1 : 0) | (shipped(o) ? 4 : 0) | ("received".equals(o.getString("STATUS")) ? 16 : 0));
			row.put("ORDER_STATUS", st);
			row.put("SHIPPING_NAME", o.getString("SHIPPING_NAME"));
			row.put("SHIPPING_PY", o.getString("SHIPPING_CODE"));
			row.put("INVOICE_NO", o.getString("INVOICE_NO"));
			all.add(row);
		}
		all.sort(Comparator.comparing((JSONObject r) -> r.getLongValue("ORDER_ID")).reversed());
		int start = c.intParam("start", 0), end = Math.min(all.size(), start + c.intParam("limit", 10));
		return AppServer.ok(start < end ? all.subList(start, end) : new ArrayList<>());
	}

	static JSONObject detail(AppServer.Call c) {
		JSONObject o = order(c);
		if (o == null) return AppServer.fail("订单不存在");
		JSONObject r = new JSONObject(true);
		r.putAll(o);
		int st = userStatus(o);
		r.put("USER_ORDER_STATUS", st);
		r.put("ORDER_SHOW_TYPE", st == 0 ? 0x10 : st == 2 ? 1 | 2 : st == 3 ? 4 | 2 : 0);
		if (!r.containsKey("SERVICE_ID")) r.put("SERVICE_ID", 0);
		return AppServer.ok(r);
	}

	static JSONObject cancel(AppServer.Call c) {
		JSONObject o = order(c);
		if (o == null || !"to_pay".equals(o.getString("STATUS"))) return AppServer.fail("当前订单不能取消");
		o.put("STATUS", "cancelled");
		return AppServer.ok(null);
	}

	/** Stores the ratings on the order (now commented) and adds each goods rating to the goods' comments. */
	static JSONObject comment(AppServer.Call c) {
		JSONObject o = order(c);
		if (o == null || !"received".equals(o.getString("STATUS"))) return AppServer.fail("当前订单不能评价");
		JSONArray comments = JSON.parseArray(c.param("comments"));
		if (comments == null || comments.isEmpty()) return AppServer.fail("请填写评价");
		long now = System.currentTimeMillis() / 1000;
		for (int i = 0; i < comments.size(); i++) {
			JSONObject e = comments.getJSONObject(i);
			JSONObject g = e.getIntValue("COMMENT_TYPE") == 0 ? c.state.find("goods", "GOODS_ID", e.get("ID_VALUE")) : null;
			if (g == null) continue;
			JSONObject kept = new JSONObject(true);
			kept.put("COMMENT_ID", c.state.nextId());
			kept.put("CONTENT", e.getString("CONTENT"));
			kept.put("USER_NAME", c.user.getString("USER_NAME"));
			kept.put("COMMENT_RANK", e.getIntValue("COMMENT_RANK"));
			kept.put("COMMENT_TYPE", "0");
			kept.put("ADD_TIME", now);
			if (g.getJSONArray("COMMENTS") == null) g.put("COMMENTS", new JSONArray());
			g.getJSONArray("COMMENTS").add(kept);
		}
		o.put("COMMENT_ID", c.state.nextId());
		o.put("COMMENT_LIST", comments);
		o.put("STATUS", "commented");
		return AppServer.ok(null);
	}

	static JSONObject accountDetail(AppServer.Call c) {
		JSONObject o = order(c);
		if (o == null) return AppServer.fail("订单不存在");
		JSONArray info = new JSONArray();
		String[][] rows = { { "订单号", o.getString("ORDER_SN") }, { "服务码", o.getString("SERVICE_CODE") },
				{ "支付方式", o.getString("PAY_NAME") }, { "订单金额", "<font color='#E65100'>￥" + money(total(o)) + "</font>" } };
		for (String[] row : rows)
			if (row[1] != null) info.add(obj("ITEM_NAME", row[0], "ITEM_TEXT", row[1]));
		JSONArray services = o.getJSONArray("SERVICE_LIST");
		if (services == null) {
			services = new JSONArray();
			JSONArray goods = o.getJSONArray("GOODSLIST");
			for (int i = 0; i < goods.size(); i++) {
				JSONObject g = goods.getJSONObject(i);
				services.add(obj("SERVICE_ITEM_NAME", g.getString("GOODS_NAME") + " ×" + g.getIntValue("GOODS_NUMBER"),
						"SERVICE_PRICE", money(num(g, "GOODS_PRICE") * g.getIntValue("GOODS_NUMBER"))));
			}
		}
		JSONObject r = new JSONObject(true);
		r.put("ADD_TIME", o.get("ADD_TIME"));
		r.put("ORDERINFO", info);
		r.put("SERVICE_LIST", services);
		r.put("OTHERINFO", o.getString("POSTSCRIPT") == null ? "" : "<b>备注：</b>" + o.getString("POSTSCRIPT"));
		return AppServer.ok(r);
	}

	// ---- cost records of the station: its paid service orders (OrderDetailAct opens them), by the time the service ended

	static LocalDateTime local(long seconds) {
		return LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault());
	}

	/** The month's records, newest first: {ORDER_ID, ORDER_SN, SERVICE_CODE, SERVICE_ITEM_COST, USED_END_TIME}. */
	static List<JSONObject> records(AppServer.Call c) {
		List<JSONObject> out = new ArrayList<>();
		for (Object x : c.state.table("orders")) {
			JSONObject o = (JSONObject) x;
			boolean station = "service".equals(o.getString("KIND")) && String.valueOf(c.user.get("STATION_ID")).equals(o.getString("STATION_ID"));
			String st = String.valueOf(o.getString("STATUS"));
			long done = o.getLongValue("SERVICE_END_TIME");
			if (!station || done == 0 || st.startsWith("to_pay") || st.equals("cancelled")) continue;
			LocalDateTime t = local(done);
			if (t.getYear() != c.intParam("year", 0) || t.getMonthValue() != c.intParam("month", 0)) continue;
			JSONObject r = new JSONObject(true);
			r.put("ORDER_ID", o.get("ORDER_ID"));
			r.put("ORDER_SN", o.getString("ORDER_SN"));
			r.put("SERVICE_CODE", o.getString("SERVICE_CODE") == null ? "" : o.getString("SERVICE_CODE"));
			r.put("SERVICE_ITEM_COST", money(total(o)));
			r.put("USED_END_TIME", done);
			r.put("typeName", typeName(o));
			r.put("payType", o.getBooleanValue("OFFLINE") ? 2 : 1); // paid at the station, or online
			r.put("MOBILE", o.getString("MOBILE_PHONE"));
			r.put("INVOICE_NO", o.getString("INVOICE_NO"));
			out.add(r);
		}
		out.sort(Comparator.comparing((JSONObject r) -> r.getLongValue("USED_END_TIME")).reversed());
		return out;
	}

	/** The (first) service of a service order. */
	static String typeName(JSONObject o) {
		JSONArray services = o.getJSONArray("SERVICE_LIST");
		return services == null || services.isEmpty() ? "其他" : services.getJSONObject(0).getString("SERVICE_ITEM_NAME");
	}

	static JSONArray byType(List<JSONObject> records, int payType) {
		Map<String, JSONObject> types = new LinkedHashMap<>();
		for (JSONObject r : records) {
			if (r.getIntValue("payType") != payType) continue;
			JSONObject t = types.computeIfAbsent(r.getString("typeName"), k -> obj("typeName", k, "orderNum", 0, "serviceAmount", "0.00"));
			t.put("orderNum", t.getIntValue("orderNum") + 1);
			t.put("serviceAmount", money(num(t, "serviceAmount") + num(r, "SERVICE_ITEM_COST")));
		}
		return new JSONArray(new ArrayList<>(types.values()));
	}

	static double sum(List<JSONObject> records, int payType) {
		double s = 0;
		for (JSONObject r : records) if (payType == 0 || r.getIntValue("payType") == payType) s += num(r, "SERVICE_ITEM_COST");
		return s;
	}

	/** The month by type: list = paid online (payType 1), list2 = paid at the station (payType 2). */
	static JSONObject statistics(AppServer.Call c) {
		List<JSONObject> records = records(c);
		JSONObject r = new JSONObject(true);
		r.put("list", byType(records, 1));
		r.put("list2", byType(records, 2));
		r.put("totalAmount", money(sum(records, 0)));
		r.put("offLineAmount", money(sum(records, 2)));
		return AppServer.ok(r);
	}

	/** The month's orders of one type (or all), one pay type (or both), narrowed by the search filter. */
	static JSONObject classify(AppServer.Call c) {
		String type = c.param("type");
		int payType = c.intParam("payType", 0);
		JSONObject filter = c.param("filter") == null ? new JSONObject() : JSON.parseObject(c.param("filter"));
		List<JSONObject> rows = new ArrayList<>();
		JSONArray list = new JSONArray(), list2 = new JSONArray();
		for (JSONObject r : records(c)) {
			if (type != null && !type.isEmpty() && !type.equals(r.getString("typeName")) || payType != 0 && r.getIntValue("payType") != payType)
				continue;
			boolean match = true;
			for (String key : filter.keySet()) match &= String.valueOf(r.getString(key)).contains(filter.getString(key));
			if (!match) continue;
			rows.add(r);
			JSONObject row = new JSONObject(true);
			row.put("orderId", r.get("ORDER_ID"));
			row.put("orderSn", r.getString("ORDER_SN"));
			row.put("serviceCode", r.getString("SERVICE_CODE"));
			row.put("serviceAmount", r.getString("SERVICE_ITEM_COST"));
			row.put("verifyTime", local(r.getLongValue("USED_END_TIME")).format(TIME));
			(r.getIntValue("payType") == 2 ? list2 : list).add(row);
		}
		JSONObject result = new JSONObject(true);
		result.put("list", list);
		result.put("list2", list2);
		result.put("orderName", type == null || type.isEmpty() ? "全部" : type);
		result.put("orderNum", String.valueOf(rows.size()));
		result.put("serviceAmount", money(sum(rows, 0)));
		return AppServer.ok(result);
	}

	// ---- addresses {CUID, USER_ID, CONSIGNEE, MOBILE, PROVINCE, CITY, DISTRICT, *_NAME, ADDRESS, ZIPCODE, DEFAULT}

	static JSONObject saveAddress(AppServer.Call c) {
		JSONObject in = JSON.parseObject(c.param("userAddress"));
		String[] required = { "CONSIGNEE", "MOBILE", "DISTRICT", "ADDRESS" };
		for (String key : required) if (in == null || in.getString(key) == null || in.getString(key).trim().isEmpty()) return AppServer.fail("请完善收货地址");
		JSONObject a = in.getString("CUID") == null ? null : c.state.find("addresses", "CUID", in.getString("CUID"));
		boolean isNew = a == null;
		if (isNew) {
			if (in.getString("CUID") != null) return AppServer.fail("收货地址不存在");
			a = new JSONObject(true);
			a.put("CUID", String.valueOf(c.state.nextId()));
			a.put("USER_ID", c.user.get("USER_ID"));
		} else if (!a.getString("USER_ID").equals(c.user.getString("USER_ID"))) return AppServer.fail("收货地址不存在");
		for (String key : new String[] { "CONSIGNEE", "MOBILE", "PROVINCE", "CITY", "DISTRICT", "ADDRESS", "ZIPCODE" }) a.put(key, in.getString(key));
		// the names come from the district table (the district picker's records)
		for (Object x : c.state.table("districts")) {
			JSONObject d = (JSONObject) x;
			if (in.getString("DISTRICT").equals(d.getString("DISTRICT")) || in.getString("DISTRICT").equals(d.getString("CUID"))) {
				a.put("PROVINCE_NAME", d.getString("PROVINCE_NAME"));
				a.put("CITY_NAME", d.getString("CITY_NAME"));
				a.put("DISTRICT_NAME", d.getString("LABEL_CN"));
			}
		}
		boolean makeDefault = in.getBooleanValue("DEFAULT") || mine(c, "addresses").size() == (isNew ? 0 : 1);
		if (makeDefault) for (JSONObject other : mine(c, "addresses")) other.put("DEFAULT", false);
		a.put("DEFAULT", makeDefault);
		// a new address joins its table complete, so that a reader never sees it half filled
		if (isNew) c.state.table("addresses").add(a);
		return AppServer.ok(a);
	}

	static JSONObject delAddress(AppServer.Call c) {
		JSONObject a = c.state.find("addresses", "CUID", c.param("cuid"));
		if (a == null || !a.getString("USER_ID").equals(c.user.getString("USER_ID"))) return AppServer.fail("收货地址不存在");
		c.state.table("addresses").remove(a);
		return AppServer.ok(null);
	}

	// ---- feedback, password

	static JSONObject feedback(AppServer.Call c) {
		String content = c.param("feedbackContent");
		if (content == null || content.trim().isEmpty()) return AppServer.fail("请填写反馈内容");
		if (c.user == null && String.valueOf(c.param("phone")).isEmpty() && String.valueOf(c.param("email")).isEmpty())
			return AppServer.fail("请留下联系方式");
		JSONObject f = new JSONObject(true);
		f.put("FEEDBACK_ID", c.state.nextId());
		f.put("USER_ID", c.user == null ? null : c.user.get("USER_ID"));
		f.putAll(c.params);
		f.remove("token");
		c.state.table("feedbacks").add(f);
		return AppServer.ok(null);
	}

	/** Only for a mobile whose SMS code was validated just before; replies the user as at login, with a new token. */
	static JSONObject updatePassword(AppServer.Call c) {
		String mobile = c.param("mobile"), password = c.param("password");
		JSONObject user = c.state.find("users", "MOBILE_PHONE", mobile);
		if (user == null || c.state.smsCodes.remove("validated:" + mobile) == null) return AppServer.fail("请先验证手机号码");
		if (password == null || password.trim().isEmpty()) return AppServer.fail("密码不能为空");
		user.put("PASSWORD", password);
		JSONObject reply = AppServer.ok(JSON.toJSONString(c.state.userView(user)));
		reply.put("token", c.state.issueToken(user));
		return reply;
	}

	// ---- courier query (type = carrier code, postid = waybill number) for the shipments of the orders

	static JSONObject courier(AppServer.Call c) {
		JSONObject reply = new JSONObject(true);
		for (Object x : c.state.table("orders")) {
			JSONObject o = (JSONObject) x;
			if (c.param("postid") == null || !c.param("postid").equals(o.getString("INVOICE_NO")) || !String.valueOf(c.param("type")).equals(o.getString("SHIPPING_CODE")))
				continue;
			JSONArray trace = new JSONArray();
			trace.addAll(o.getJSONArray("SHIPPING_TRACE"));
			if (o.containsKey("RECEIVE_TIME") || "received".equals(o.getString("STATUS")) || "commented".equals(o.getString("STATUS")))
				trace.add(obj("time", o.containsKey("RECEIVE_TIME") ? local(o.getLongValue("RECEIVE_TIME")).format(TIME) : "", "context", "已签收，签收人：" + o.getString("CONSIGNEE")));
			JSONArray newestFirst = new JSONArray();
			for (int i = trace.size() - 1; i >= 0; i--) newestFirst.add(trace.get(i));
			reply.put("status", "200");
			reply.put("message", "ok");
			reply.put("data", newestFirst);
			return reply;
		}
		reply.put("status", "201");
		reply.put("message", "快递公司参数异常：单号不存在或者已经过期");
		return reply;
	}
}
