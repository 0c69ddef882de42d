// Server replacement: shop and payment endpoints (categories, goods, brands, add to cart, order form,
// submit, pay) over the seed tables goods, categories, brands; goods orders go into the one orders table.
// Payments are confirmed only by alipayCallback.do / pay.do (signed, after the client's payment SDK
// said paid), wxNotify.do (what WeChat's server would call) or the web-pay page's confirm button; all
// answer unpaid until a test sets state.gatewayPays.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ShopEndpoints {
	/** The shared secret of the payment signature: the app's env setting "secret" (assets/env/dev.properties). */
	static final String SECRET = "dev-secret";
	static final BigDecimal FREE_FREIGHT = new BigDecimal("199"), FREIGHT = new BigDecimal("10.00");
	static final String WEBPAY = "/OrderAction/auth/webpay.do";
	static String base;

	static void register(AppServer s, HttpServer http) {
		s.route("/GoodsAction/getCategory.do", ShopEndpoints::categories);
		s.route("/GoodsAction/query4Station.do", ShopEndpoints::query);
		s.route("/GoodsAction/brand.do", ShopEndpoints::brands);
		s.route("/GoodsAction/getGoods4Station.do", ShopEndpoints::goodsDetail);
		s.route("/CartAction/addCart4Station.do", ShopEndpoints::addCart);
		s.route("/OrderAction/auth/requestOrder4Station.do", ShopEndpoints::requestOrder);
		s.route("/OrderAction/auth/FormOrder.do", ShopEndpoints::formOrder);
		s.route("/OrderAction/auth/modifyOrder4Station.do", c -> draft(c) == null ? AppServer.fail("订单不存在") : AppServer.ok(costs(c, draft(c), c.intParam("cityId", 0))));
		s.route("/OrderAction/auth/submitOrder4Station.do", ShopEndpoints::submit);
		s.route("/OrderAction/auth/detailToPay.do", ShopEndpoints::detailToPay);
		s.route("/OrderAction/auth/pay.do", ShopEndpoints::signedPay);
		s.route("/PayAction/auth/alipayCallback.do", ShopEndpoints::signedPay);
		s.route("/PayAction/auth/getAlipayPayInfo.do", ShopEndpoints::alipayInfo);
		s.route("/PayAction/auth/wxPayStation.do", ShopEndpoints::wxPay);
		s.route("/PayAction/wxNotify.do", ShopEndpoints::wxNotify);
		s.route("/PayAction/payLog.do", ShopEndpoints::payLog);
		s.route("/PayAction/payShare.do", ShopEndpoints::payShare);
		s.state.addImage("/pay/share.png");
		base = "http://127.0.0.1:" + s.port + "/app";
		http.createContext("/app" + WEBPAY, ex -> webPay(s, ex));
	}

	static JSONObject categories(AppServer.Call c) {
		JSONArray result = new JSONArray();
		for (Object o : c.state.table("categories")) {
			JSONObject top = (JSONObject) o;
			if (top.getIntValue("PARENT_ID") != 0) continue;
			JSONArray children = new JSONArray();
			for (Object k : c.state.table("categories"))
				if (((JSONObject) k).getIntValue("PARENT_ID") == top.getIntValue("CAT_ID")) children.add(k);
			JSONObject inner = new JSONObject(true);
			inner.put("ADVERT", top.containsKey("ADVERT") ? top.get("ADVERT") : new JSONArray());
			inner.put("CATEGORY", children);
			JSONObject row = new JSONObject(true);
			row.put("CAT_ID", top.get("CAT_ID"));
			row.put("CAT_NAME", top.get("CAT_NAME"));
			row.put("CATEGORY", inner);
			result.add(row);
		}
		return AppServer.ok(result);
	}

	/** Goods of the given categories (or their sub-categories), brands and service items, sorted by orderBy, one page. */
	static JSONObject query(AppServer.Call c) {
		Set<String> cats = ids(c.param("catIds")), brands = ids(c.param("brandIds")), items = ids(c.param("itemIds"));
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : c.state.table("goods")) {
			JSONObject g = (JSONObject) o;
			JSONObject cat = c.state.find("categories", "CAT_ID", g.get("CAT_ID"));
			boolean inCat = cats == null || cats.contains(g.getString("CAT_ID")) || cat != null && cats.contains(cat.getString("PARENT_ID"));
			if (inCat && (brands == null || brands.contains(g.getString("BRAND_ID"))) && (items == null || items.contains(g.getString("ITEM_ID")))) {
				JSONObject row = new JSONObject(true);
				row.putAll(g);
				row.put("CUID", g.get("GOODS_ID"));
				rows.add(row);
			}
		}
		rows.sort(order(c.param("orderBy")));
		int start = Math.max(0, c.intParam("start", 0)), limit = c.intParam("limit", 10);
		return AppServer.ok(new JSONArray(new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + limit, rows.size())))));
	}

	/** "SHOP_PRICE asc,IS_NEW desc" over the fields the app sorts by; anything else is ignored. */
	static Comparator<JSONObject> order(String orderBy) {
		Comparator<JSONObject> cmp = (a, b) -> 0;
		if (orderBy != null) for (String part : orderBy.split(",")) {
			String[] f = part.trim().split("\\s+");
			if (!f[0].matches("SHOP_PRICE|IS_NEW|IS_HOT|IS_BEST|SALESNUM")) continue;
			Comparator<JSONObject> one = Comparator.comparing(g -> g.getBigDecimal(f[0]) == null ? BigDecimal.ZERO : g.getBigDecimal(f[0]));
			cmp = cmp.thenComparing(f.length > 1 && f[1].equalsIgnoreCase("desc") ? one.reversed() : one);
		}
		return cmp.thenComparing(g -> g.getIntValue("GOODS_ID"));
	}

	/** A JSON array of ids as a set of strings, or null when the parameter is absent. */
	static Set<String> ids(String json) {
		if (json == null || json.isEmpty()) return null;
		Set<String> out = new TreeSet<>();
		for (Object o : JSON.parseArray(json)) out.add(String.valueOf(o));
		return out;
	}

	/** The brands that have goods in the given categories. */
	static JSONObject brands(AppServer.Call c) {
		Set<String> cats = ids(c.param("catIds")), used = new TreeSet<>();
		for (Object o : c.state.table("goods")) {
			JSONObject g = (JSONObject) o, cat = c.state.find("categories", "CAT_ID", g.get("CAT_ID"));
			if (cats == null || cats.contains(g.getString("CAT_ID")) || cat != null && cats.contains(cat.getString("PARENT_ID")))
				used.add(g.getString("BRAND_ID"));
		}
		JSONArray result = new JSONArray();
		for (Object o : c.state.table("brands"))
			if (used.contains(((JSONObject) o).getString("BRAND_ID"))) result.add(o);
		return AppServer.ok(result);
	}

	static JSONObject goodsDetail(AppServer.Call c) {
		JSONObject g = c.state.find("goods", "GOODS_ID", c.param("goodsId"));
		if (g == null) return AppServer.fail("商品不存在");
		JSONObject d = new JSONObject(true);
		d.putAll(g);
		d.put("CUID", g.get("GOODS_ID"));
		d.put("GOODS_IMG", g.get("IMG"));
		if (!d.containsKey("IMAGES")) d.put("IMAGES", JSON.parseArray("[{\"IMG_URL\":\"" + g.getString("IMG") + "\"}]"));
		JSONArray comments = g.containsKey("COMMENTS") ? g.getJSONArray("COMMENTS") : new JSONArray();
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 0; i < comments.size(); i++) sum = sum.add(comments.getJSONObject(i).getBigDecimal("COMMENT_RANK"));
		d.put("COMMENTS", comments);
		d.put("COMMENT_NUM", comments.size());
		d.put("COMMENT_RANK", comments.isEmpty() ? 0 : sum.divide(new BigDecimal(comments.size()), 1, BigDecimal.ROUND_HALF_UP));
		return AppServer.ok(d);
	}

	static JSONObject nologin() {
		JSONObject r = AppServer.fail("请先登录");
		r.put("errorcode", "nologin");
		return r;
	}

	/** cart={"CAR_ID":0,"GOODS_ID":id}: one more of the goods in the user's cart. */
	static JSONObject addCart(AppServer.Call c) {
		if (c.user == null) return nologin();
		JSONObject cart = JSON.parseObject(c.param("cart"));
		JSONObject g = cart == null ? null : c.state.find("goods", "GOODS_ID", cart.get("GOODS_ID"));
		if (g == null) return AppServer.fail("商品不存在");
		for (Object o : c.state.table("carts")) {
			JSONObject line = (JSONObject) o;
			if (line.getString("USER_ID").equals(c.user.getString("USER_ID")) && line.getString("GOODS_ID").equals(g.getString("GOODS_ID"))) {
				line.put("NUM", line.getIntValue("NUM") + 1);
				return AppServer.ok(line.get("CART_ID"));
			}
		}
		JSONObject line = new JSONObject(true);
		line.put("CART_ID", c.state.nextId());
		line.put("USER_ID", c.user.get("USER_ID"));
		line.put("GOODS_ID", g.get("GOODS_ID"));
		line.put("NUM", 1);
		line.put("CHECKED", true);
		c.state.table("carts").add(line);
		return AppServer.ok(line.get("CART_ID"));
	}

	/** cartList=[{num,buyType,goods:{goodsId}}]: an order being filled in (order_drafts), until submitOrder4Station. */
	static JSONObject requestOrder(AppServer.Call c) {
		JSONArray lines = new JSONArray();
		JSONArray cartList = JSON.parseArray(c.param("cartList"));
		for (int i = 0; cartList != null && i < cartList.size(); i++) {
			JSONObject in = cartList.getJSONObject(i);
			JSONObject g = c.state.find("goods", "GOODS_ID", in.getJSONObject("goods").get("goodsId"));
			if (g == null || in.getIntValue("num") <= 0) return AppServer.fail("商品信息有误");
			JSONObject line = new JSONObject(true);
			line.put("GOODS_ID", g.get("GOODS_ID"));
			line.put("NUM", in.getIntValue("num"));
			line.put("BUY_TYPE", in.getIntValue("buyType"));
			lines.add(line);
		}
		if (lines.isEmpty()) return AppServer.fail("请先选择要购买的商品");
		JSONObject d = new JSONObject(true);
		d.put("ORDER_ID", c.state.nextId());
		d.put("USER_ID", c.user.get("USER_ID"));
		d.put("LINES", lines);
		c.state.table("order_drafts").add(d);
		JSONObject result = new JSONObject();
		result.put("orderId", d.get("ORDER_ID"));
		return AppServer.ok(result);
	}

	static JSONObject draft(AppServer.Call c) {
		JSONObject d = c.state.find("order_drafts", "ORDER_ID", c.param("orderId"));
		return d != null && d.getString("USER_ID").equals(c.user.getString("USER_ID")) ? d : null;
	}

	/** The lines of a draft as the form shows them: buyType 1 buys only the service, 2 only the goods. */
	static JSONArray goodsList(AppServer.Call c, JSONObject d) {
		JSONArray out = new JSONArray();
		for (Object o : d.getJSONArray("LINES")) {
			JSONObject line = (JSONObject) o, g = c.state.find("goods", "GOODS_ID", line.get("GOODS_ID")), r = new JSONObject(true);
			int buyType = line.getIntValue("BUY_TYPE");
			r.put("GOODS_ID", g.get("GOODS_ID"));
			r.put("GOODS_NAME", g.get("LABEL_CN"));
			r.put("IMG", g.get("IMG"));
			r.put("GOODS_NUMBER", line.get("NUM"));
			r.put("GOODS_PRICE", buyType == 1 ? BigDecimal.ZERO : g.getBigDecimal("SHOP_PRICE"));
			r.put("marketPrice", g.get("MARKET_PRICE"));
			if (buyType != 2 && g.containsKey("SERVICE_ITEM_ID")) {
				r.put("SERVICE_ITEM_ID", g.get("SERVICE_ITEM_ID"));
				r.put("SERVICE_ITEM_NAME", g.get("SERVICE_ITEM_NAME"));
				r.put("SERVICE_PRICE", g.get("SERVICE_PRICE"));
			}
			out.add(r);
		}
		return out;
	}

	/** Goods and service sums of the lines (a line's service counted once, whatever its number); freight 10.00 to a city below 199 of goods, free above or without an address. */
	static JSONObject costs(AppServer.Call c, JSONObject d, int cityId) {
		if (d == null) return null;
		BigDecimal goods = BigDecimal.ZERO, service = BigDecimal.ZERO;
		for (Object o : goodsList(c, d)) {
			JSONObject r = (JSONObject) o;
			BigDecimal num = r.getBigDecimal("GOODS_NUMBER");
			goods = goods.add(r.getBigDecimal("GOODS_PRICE").multiply(num));
			if (r.containsKey("SERVICE_PRICE")) service = service.add(r.getBigDecimal("SERVICE_PRICE"));
		}
		BigDecimal freight = cityId == 0 || goods.compareTo(FREE_FREIGHT) >= 0 ? BigDecimal.ZERO : FREIGHT, discount = BigDecimal.ZERO;
		d.put("CITY", cityId);
		JSONObject cost = new JSONObject(true);
		cost.put("GOODS_AMOUNT", money(goods));
		cost.put("SERVICE_AMOUNT", money(service));
		cost.put("FREIGHT_AMOUNT", money(freight));
		cost.put("DISCOUNT_AMOUNT", money(discount));
		cost.put("PAID_AMOUNT", money(goods.add(service).add(freight).subtract(discount)));
		return cost;
	}

	static BigDecimal money(BigDecimal v) {
		return v.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/** The user's address (addresses table {CUID, ..., DEFAULT}: the default one, else the first), with the ADDRESSID the form sends back. */
	static JSONObject address(AppServer.Call c) {
		JSONObject found = null;
		for (Object o : c.state.table("addresses")) {
			JSONObject a = (JSONObject) o;
			if (a.getString("USER_ID").equals(c.user.getString("USER_ID")) && (found == null || a.getBooleanValue("DEFAULT"))) found = a;
		}
		if (found == null) return null;
		JSONObject a = new JSONObject(true);
		a.putAll(found);
		a.put("ADDRESSID", found.get("CUID"));
		return a;
	}

	static JSONObject formOrder(AppServer.Call c) {
		JSONObject d = draft(c);
		if (d == null) return AppServer.fail("订单不存在");
		JSONObject address = address(c), car = c.state.find("cars", "CAR_ID", c.user.get("CAR_ID"));
		JSONObject order = costs(c, d, address == null ? 0 : address.getIntValue("CITY"));
		order.put("GOODSLIST", goodsList(c, d));
		order.put("CAR_NAME", car == null ? "" : car.getString("CAR_NAME"));
		JSONObject result = new JSONObject(true);
		result.put("order", order);
		result.put("address", address);
		result.put("invoiceTypeList", c.state.table("invoice_types"));
		result.put("invoiceContentList", c.state.table("invoice_contents"));
		return AppServer.ok(result);
	}

	/** The draft becomes a goods order to pay (orders table); its cart lines leave the cart. */
	static JSONObject submit(AppServer.Call c) {
		JSONObject d = draft(c), form = JSON.parseObject(c.param("order"));
		if (d == null) return AppServer.fail("订单不存在");
		JSONObject receiver = form == null ? null : form.getJSONObject("receiver");
		if (receiver == null || receiver.getString("CONSIGNEE") == null) return AppServer.fail("请填写收货地址");
		JSONObject cost = costs(c, d, receiver.getIntValue("CITY")), invoice = form.getJSONObject("invoice");
		JSONObject o = new JSONObject(true);
		long id = d.getLongValue("ORDER_ID");
		o.put("ORDER_ID", id);
		o.put("ORDER_SN", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
		o.put("USER_ID", c.user.get("USER_ID"));
		o.put("STATION_ID", c.user.get("STATION_ID"));
		o.put("KIND", "goods");
		o.put("STATUS", "to_pay");
		o.put("ISPAY", false);
		o.put("ADD_TIME", System.currentTimeMillis() / 1000);
		o.put("GOODSLIST", goodsList(c, d));
		o.putAll(cost);
		o.put("SHIPPING_FEE", cost.get("FREIGHT_AMOUNT"));
		o.put("BONUS", cost.get("DISCOUNT_AMOUNT"));
		o.put("ORDER_AMOUNT", cost.get("PAID_AMOUNT"));
		o.put("MONEY_PAID", money(BigDecimal.ZERO));
		for (String k : new String[] { "CONSIGNEE", "MOBILE", "ADDRESS", "CITY", "DISTRICT", "ZIPCODE", "SIGN_BUILDING", "BEST_TIME" })
			o.put(k, receiver.get(k));
		o.put("ADDRESS_ID", receiver.get("ADDRESSID"));
		if (invoice != null) for (String k : new String[] { "INV_PAYEE", "INV_CONTENT", "INV_TYPE" }) o.put(k, invoice.get(k));
		o.put("NEED_INVOICE", invoice != null && invoice.getBooleanValue("needInvoice"));
		o.put("NOTE", form.getString("note"));
		JSONObject car = c.state.find("cars", "CAR_ID", c.user.get("CAR_ID"));
		o.put("CAR_NAME", car == null ? "" : car.getString("CAR_NAME"));
		c.state.table("orders").add(o);
		c.state.table("order_drafts").remove(d);
		Set<String> bought = ids(c.param("cartIdList"));
		if (bought != null) c.state.table("carts").removeIf(l -> bought.contains(((JSONObject) l).getString("CART_ID"))
				&& ((JSONObject) l).getString("USER_ID").equals(c.user.getString("USER_ID")));
		return AppServer.ok(String.valueOf(id));
	}

	static JSONObject order(AppServer.Call c) {
		JSONObject o = c.state.find("orders", "ORDER_ID", c.param("orderId"));
		return o != null && o.getString("USER_ID").equals(c.user.getString("USER_ID")) ? o : null;
	}

	/** Amount still to pay (ORDER_AMOUNT), amount paid (MONEY_PAID), ISPAY, and the after-payment dialog. */
	static JSONObject detailToPay(AppServer.Call c) {
		JSONObject o = order(c);
		if (o == null) return AppServer.fail("订单不存在");
		JSONObject r = new JSONObject(true);
		for (String k : new String[] { "ORDER_ID", "ORDER_SN", "ISPAY", "ORDER_AMOUNT", "MONEY_PAID" }) r.put(k, o.get(k));
		JSONArray list = o.getJSONArray("GOODSLIST");
		JSONObject share = new JSONObject(true), first = list == null || list.isEmpty() ? new JSONObject() : list.getJSONObject(0);
		share.put("URL", base + "/GoodsAction/getGoods4Station.do?goodsId=" + first.get("GOODS_ID"));
		share.put("TITLE", "我在商城买了好物");
		share.put("BODY", first.getString("GOODS_NAME"));
		share.put("IMG", first.get("IMG"));
		JSONObject dialog = new JSONObject(true);
		dialog.put("showType", 1);
		dialog.put("IMG", "/pay/share.png");
		dialog.put("TITLE", "支付成功");
		// the amount the payment settles: what is paid once the amount due is paid too
		dialog.put("BODY", "订单 <b>" + o.get("ORDER_SN") + "</b> 已支付 ￥" + money(o.getBigDecimal("MONEY_PAID").add(o.getBigDecimal("ORDER_AMOUNT"))));
		dialog.put("LTEXT", "完成");
		dialog.put("RTEXT", "分享");
		dialog.put("LClick", "finish");
		dialog.put("RClick", "share");
		dialog.put("shareData", share);
		r.put("DIALOG", dialog);
		return AppServer.ok(r);
	}

	static String md5(String s) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
		return hex.toString();
	}

	/** The signature the app makes: md5(md5(orderId + moneyPaid + payType) + appId + secret). */
	static String security(String orderId, String moneyPaid, String payType, String appId) throws Exception {
		return md5(md5(orderId + moneyPaid + payType) + appId + SECRET);
	}

	/** Marks the order paid with the amount still due; refuses other amounts and paid or cancelled orders. */
	static JSONObject confirm(JSONObject o, String moneyPaid, int payType) {
		if (o == null || payType < 0 || payType > 3) return AppServer.fail("订单不存在");
		if (o.getBooleanValue("ISPAY") || !"to_pay".equals(o.getString("STATUS"))) return AppServer.fail("订单状态不允许支付");
		BigDecimal due = o.getBigDecimal("ORDER_AMOUNT");
		if (moneyPaid == null || due.compareTo(new BigDecimal(moneyPaid)) != 0) return AppServer.fail("支付金额不符");
		o.put("MONEY_PAID", money(o.getBigDecimal("MONEY_PAID").add(due)));
		o.put("ORDER_AMOUNT", money(BigDecimal.ZERO));
		o.put("ISPAY", true);
		o.put("STATUS", "to_receive");
		o.put("PAY_TYPE", payType);
		o.put("PAY_NAME", new String[] { "订单支付", "支付宝", "网页支付", "微信支付" }[payType]);
		o.put("PAY_TIME", System.currentTimeMillis() / 1000);
		return AppServer.ok(o.get("ORDER_ID"));
	}

	/** pay.do and alipayCallback.do: signed by the app, sent after the payment SDK reported paid. */
	static JSONObject signedPay(AppServer.Call c) throws Exception {
		String sign = security(c.param("orderId"), c.param("moneyPaid"), c.param("payType"), c.param("appId"));
		if (!sign.equals(c.param("security"))) return AppServer.fail("支付校验失败");
		if (!c.state.gatewayPays) return AppServer.fail("支付未完成");
		return confirm(order(c), c.param("moneyPaid"), c.intParam("payType", 0));
	}

	static JSONObject alipayInfo(AppServer.Call c) throws Exception {
		JSONObject o = order(c);
		if (o == null || o.getBooleanValue("ISPAY")) return AppServer.fail("订单不存在或已支付");
		String info = "partner=\"2088000000000000\"&out_trade_no=\"" + o.get("ORDER_SN") + "\"&subject=\""
				+ o.getJSONArray("GOODSLIST").getJSONObject(0).getString("GOODS_NAME") + "\"&total_fee=\"" + o.get("ORDER_AMOUNT") + "\"";
		JSONObject r = new JSONObject();
		r.put("payInfo", info + "&sign=\"" + md5(info + SECRET) + "\"&sign_type=\"MD5\"");
		return AppServer.ok(r);
	}

	/** A prepay order for WeChat: the fields of its PayReq, signed; the payment is confirmed by wxNotify.do. */
	static JSONObject wxPay(AppServer.Call c) throws Exception {
		JSONObject o = order(c);
		if (o == null || o.getBooleanValue("ISPAY")) return AppServer.fail("订单不存在或已支付");
		JSONObject r = new JSONObject(true);
		r.put("PARTNERID", "1900000109");
		// PREPAYID is built here from the order number and a fresh id, with a fixed PARTNERID, and
		// no request leaves this stub; WeChat Pay issues a prepay id only as the answer to a
		// merchant's unified-order call to its own server.
		r.put("PREPAYID", "wx" + o.get("ORDER_SN") + c.state.nextId());
		r.put("PACKAGE", "Sign=WXPay");
		r.put("NONCESTR", md5(String.valueOf(System.nanoTime())).substring(0, 16));
		r.put("TIMESTAMP", String.valueOf(System.currentTimeMillis() / 1000));
		// This stub signs only noncestr, package, partnerid, prepayid and timestamp with the key.
		// WeChat's app-payment signature also covers appid, so a real WeChat client would not
		// accept these fields as they are.
		r.put("SIGN", md5("noncestr=" + r.get("NONCESTR") + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + r.get("PREPAYID")
				+ "&timestamp=" + r.get("TIMESTAMP") + "&key=" + SECRET).toUpperCase());
		o.put("PREPAY_ID", r.get("PREPAYID"));
		return AppServer.ok(r);
	}

	/** What WeChat's server calls once the user has paid: prepayId and the amount paid. */
	static JSONObject wxNotify(AppServer.Call c) {
		// In this stub the notification is a plain call with prepayId and moneyPaid parameters,
		// and no signature is checked. WeChat's real payment notification is a signed XML POST
		// that carries out_trade_no and total_fee in fen, and it has no prepay id.
		JSONObject o = c.state.find("orders", "PREPAY_ID", c.param("prepayId"));
		return c.state.gatewayPays ? confirm(o, c.param("moneyPaid"), 3) : AppServer.fail("支付未完成");
	}

	static JSONObject payLog(AppServer.Call c) {
		JSONObject entry = new JSONObject(true);
		entry.put("ORDER_ID", c.param("orderId"));
		entry.put("MONEY_PAID", c.param("moneyPaid"));
		entry.put("PAY_TYPE", c.param("payType"));
		entry.put("USER_ID", c.user == null ? null : c.user.get("USER_ID"));
		entry.put("TIME", System.currentTimeMillis() / 1000);
		c.state.table("pay_logs").add(entry);
		return AppServer.ok(null);
	}

	static JSONObject payShare(AppServer.Call c) {
		JSONObject o = c.state.find("orders", "ORDER_ID", c.param("orderId"));
		if (o == null) return AppServer.fail("订单不存在");
		o.put("SHARE_STATUS", c.intParam("status", 0));
		o.put("SHARE_COUNT", o.getIntValue("SHARE_COUNT") + 1);
		JSONObject r = AppServer.ok(o.get("SHARE_COUNT"));
		r.put("message", "感谢分享");
		return r;
	}

	/** The web-pay page: GET shows the order and a confirm button, its POST (confirm=1) pays the order. */
	static void webPay(AppServer s, HttpExchange ex) throws java.io.IOException {
		AppServer.Call c = new AppServer.Call();
		c.state = s.state;
		c.method = ex.getRequestMethod();
		c.path = WEBPAY;
		AppServer.parseForm(ex.getRequestURI().getRawQuery(), c.params);
		AppServer.parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), c.params);
		s.calls.add(c);
		String body;
		synchronized (s.state) {
			c.user = s.state.userByToken(c.param("token"));
			JSONObject o = c.user == null ? null : order(c);
			if (o == null) body = "<p>请先登录，或订单不存在</p>";
			else if ("1".equals(c.param("confirm")) && !s.state.gatewayPays) body = "<p>支付未完成</p>";
			else if ("1".equals(c.param("confirm"))) {
				JSONObject r = confirm(o, o.getString("ORDER_AMOUNT"), 2);
				body = r.getBooleanValue("success") ? "<p>支付成功，请返回应用</p>" : "<p>" + r.getString("msg") + "</p>";
			} else if (o.getBooleanValue("ISPAY")) body = "<p>订单 " + o.get("ORDER_SN") + " 已支付</p>";
			else body = "<p>订单 " + o.get("ORDER_SN") + "</p><p>应付金额 ￥" + o.get("ORDER_AMOUNT") + "</p><form method=\"post\">"
					+ "<input type=\"hidden\" name=\"orderId\" value=\"" + o.get("ORDER_ID") + "\"><input type=\"hidden\" name=\"token\" value=\""
					+ c.param("token") + "\"><input type=\"hidden\" name=\"confirm\" value=\"1\"><button>确认支付</button></form>";
		}
		byte[] page = ("<html><head><meta charset=\"utf-8\"><title>网页支付</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
		ex.sendResponseHeaders(200, page.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(page);
		}
	}
}
