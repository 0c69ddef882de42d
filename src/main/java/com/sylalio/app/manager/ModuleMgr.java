/*
 * Keeps a module table read from the module.txt asset and reports user actions and module visits
 * to the app server. The single instance is created on the first getInstance call, which loads the
 * table and then sets the code prefix. getModuleCode joins that prefix with a module's attribution
 * and id, and reportModuleAccess posts the resulting code. logAction is static and needs no
 * instance.
 */
package com.sylalio.app.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.manager.BaseMgr;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 模块管理器
 */
public final class ModuleMgr extends BaseMgr {

	public static String TYPE_CODE_01 = "01";
	public static String TYPE_CODE_02 = "02";
	public static String TYPE_CODE_03 = "03";
	public static String TYPE_CODE_04 = "04";
	public static String TYPE_CODE_05 = "05";

	private static String[] moduleTypes = new String[] { TYPE_CODE_01,
			TYPE_CODE_02, TYPE_CODE_04, TYPE_CODE_03, TYPE_CODE_05 };

	/**
	 * Created lazily by getInstance; later calls reuse it, so only the first caller's context is
	 * passed to the manager.
	 */
	private static ModuleMgr sush = null;

	/**
	 * 获取管理器实例
	 * 
	 * @param context
	 *            当前的环境
	 * @return 管理器实例
	 */
	public static ModuleMgr getInstance(Context context) {
		if (sush == null) {
			sush = new ModuleMgr(context);
			// The prefix is set after construction, so every code this instance builds starts with
			// 01.
			sush.attributionPrefix = TYPE_CODE_01;
		}
		return sush;
	}

	/**
	 * 通知服务器用户操作
	 * 
	 * @param context
	 *            当前的环境
	 * @param module
	 *            模块名称
	 * @param type
	 *            类型
	 */
	public static void logAction(Context context, String module, String type) {
		try {
			final Map<String, String> params = new HashMap<String, String>();
			params.put("module", module);
			params.put("type", type);
			params.put("ext", JSON.toJSONString(null));

			String beanName = "/SysAction/log.do";
			RequestOptions options = new RequestOptions(MainApp.getAppServerUrl() + beanName, params);
			// No handler is passed to the post, so the response is not read here.
			options.shouldRetry = false;
			options.showLoading = false;

			LocationInfo locationInfo = MainApp.getLocationInfo();
			// Location fields are added only when a location is known; coordinates are sent as
			// text, so a null coordinate becomes the string null.
			if (locationInfo != null) {
				String cityCode = locationInfo.getCityCode();
				String poi = locationInfo.getPoi();
				Double latitude = locationInfo.getLatitude();
				Double longitude = locationInfo.getLongitude();
				params.put("address", cityCode);
				params.put("city", poi);
				params.put("latitude", latitude + "");
				params.put("longitude", longitude + "");
			}

			VolleyHttpUtils.post(context, options, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Config entries keyed by module name, filled once in the constructor.
	 */
	private Map<String, JSONObject> modulesByName = new HashMap<String, JSONObject>();

	private String attributionPrefix;

	/**
	 * 载入模块配置
	 * 
	 * @param context
	 *            当前的环境
	 */
	private void loadModuleConfig(Context context) {
		try {
			String r = "";
			// Lines are joined without separators, so the whole asset must parse as one JSON array
			// once joined.
			InputStream inputStream = context.getAssets().open("module.txt");
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
			BufferedReader reader = new BufferedReader(inputStreamReader);
			for (String str = null; (str = reader.readLine()) != null;) {
				r += str;
			}
			reader.close();

			JSONArray paras = JSONArray.parseArray(r);

			for (int i = 0; i < paras.size(); i++) {
				JSONObject para = paras.getJSONObject(i);
				String module = para.getString("module");

				// Entries without a module name are skipped; when a name repeats, the later entry
				// replaces the earlier one.
				if (module != null && !module.isEmpty()) {
					modulesByName.put(module, para);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ModuleMgr(Context context) {
		super(context);
		loadModuleConfig(context);
	}

	/**
	 * 获取模块号码
	 * @param module
	 *            模块名称 
	 * @return 模块号码
	 */
	public final String getModuleCode(String module) {
		// Returns an empty string for an unknown module. For attribution 2 and id 05 the code is
		// 01205.
		String s = "";
		JSONObject para = modulesByName.get(module);
		if (para != null) {
			s = attributionPrefix + para.getString("moduleAttribution") + para.getString("moduleId");
		}

		return s;
	}

	/**
	 * 模块访问上报
	 * @param module
	 *            模块名称 
	 */
	public final void reportModuleAccess(String module) {
		Map<String, String> params = new HashMap<String, String>();
		// An unknown module is reported with an empty code.
		params.put("emm", getModuleCode(module));

		String beanName = "/SysAction/logNew.do";
		RequestOptions options = new RequestOptions(MainApp.getAppServerUrl() + beanName, params);
		options.showLoading = false;
		options.shouldRetry = false;
		// The response goes to a ModuleMgrHandler bound to this manager.
		VolleyHttpUtils.post(myContext, options, new ModuleMgrHandler(this));
	}
}
