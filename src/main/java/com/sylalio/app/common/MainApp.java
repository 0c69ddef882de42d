/*
 * Application subclass that keeps process-wide state in static fields and wires up the HTTP
 * libraries at startup. onCreate must run first: it sets the static context that every storage
 * helper here relies on, loads app.properties and the matching env properties file, and installs
 * TicketParamsHook, ClientParamsHook and ErrorCodeHandler as request and response hooks. User, car
 * and location records are cached in statics and mirrored as JSON in SpUtils storage, so the
 * getters can restore them after a restart. Secret info and the client id are read from storage on
 * every call.
 */
package com.sylalio.app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baidu.frontia.FrontiaApplication;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.manager.DeviceMgr;
import com.telbelio.android.common.utils.Md5Utils;
import com.telbelio.android.common.utils.RequestHooks;
import com.telbelio.android.common.utils.SessionIdGenerator;
import com.telbelio.android.common.utils.SpUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.utils.XUtilsHttpClient;
import com.sylalio.app.location.LocationHelper;
import com.sylalio.app.manager.ShareMgr;
import com.sylalio.app.manager.StringMgr;
import com.sylalio.app.manager.TokenMgr;
import com.sylalio.app.view.MyWebView;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MainApp extends FrontiaApplication {

    /**
     * Every request hook sends this as appId, and getTicketId combines it with appSecret.
     */
    public static String appId = "YOUR_APP_ID";
    public static String appSecret = "YOUR_APP_SECRET";

    /**
     * These paths are built once when the class initializes, so a later change to appId does not
     * update them.
     */
    public static String downloadPath = "/" + appId + "/download";
    public static String dbSqlPath = "/" + appId + "/db/db.sql";
    private static CarInfo carInfo;
    private static LocationInfo locationInfo;
    private static UserInfo userInfo;
    private static Properties appProperties;
    private static Properties envProperties;
    private static String env;
    public static String deviceId;
    public static String subscriberId;
    private static LogSink requestCallback;

    private static ShareMgr shareMgr;
    private static StringMgr stringMgr;
    private static MyWebView webView;
    private static DeviceMgr deviceMgr;
    private static TokenMgr tokenMgr;

    public static String getAppServerUrl() {
        return getEnvProperty("server.app", "");
    }

    /**
     * Returns null, not the default, while envProperties is still null, that is, before onCreate.
     * After that, a missing key yields defaultValue; for example, getAppServerUrl returns "" when
     * the env file has no server.app.
     */
    public static String getEnvProperty(Object key, String defaultValue) {
        if (envProperties != null) {
            Object value = envProperties.get(key);
            if (value != null) {
                return (String) value;
            }
            return defaultValue;
        }
        return null;
    }

    /**
     * Stores "ok" or "not" under bind_flag in the default SharedPreferences; commit writes
     * synchronously.
     */
    public static void setBindFlag(Context context, boolean flag) {
        String value = flag ? "ok" : "not";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("bind_flag", value);
        editor.commit();
    }

    public static void setRequestCallback(LogSink requestCallback) {
        MainApp.requestCallback = requestCallback;
    }

    /**
     * Updates the in-memory copy and the stored JSON together, so getCarInfo returns the same
     * record before and after a restart.
     */
    public static void setCarInfo(CarInfo carInfo) {
        MainApp.carInfo = carInfo;
        SpUtils.putString(context, "sharestore_car",
                JSONObject.toJSONString(carInfo, SerializerFeature.UseISO8601DateFormat));
    }

    public static void setLocationInfo(LocationInfo locationInfo) {
        MainApp.locationInfo = locationInfo;
        SpUtils.putString(context, "sharestore_location",
                JSONObject.toJSONString(locationInfo, SerializerFeature.UseISO8601DateFormat));
    }

    /**
     * 获取地理位置
     */
    public static void locate(LocationCallback callback) {
        // Uses saveToCache false, so the callback gets the result but the cached location is left
        // alone; locateAndSave is the caching variant.
        startLocation(callback, false);
    }

    /**
     * 获取地理位置并保存
     * 
     * @param saveToCache
     *            是否保存到当前缓存
     */
    private static void startLocation(LocationCallback callback, boolean saveToCache) {
        LocationHelper.requestLocation(new LocationListener(saveToCache, callback));
    }

    /**
     * 保存作用域信息
     */
    public static void setSecretInfo(SecretInfo secretInfo) {
        // Only persisted, with no static copy. getSecretInfo re-reads storage, so the request
        // hooks pick up a new token on their next call.
        SpUtils.putString(context, "sharestore_secret", JSON.toJSONString(secretInfo));
    }

    public static void setUserInfo(UserInfo userInfo) {
        MainApp.userInfo = userInfo;
        SpUtils.putString(context, "sharestore_user", JSONObject.toJSONString(MainApp.userInfo));
    }

    public static void setWebView(MyWebView webview) {
        MainApp.webView = webview;
    }

    public static String getServerImageUrl() {
        return getEnvProperty("server.image", "");
    }

    public static void locateAndSave(LocationCallback callback) {
        startLocation(callback, true);
    }

    public static LocationInfo getLocationInfo() {
        // Restores the location from storage on first access. A parse failure is logged and leaves
        // the result null, and once parsed the object stays in the static field.
        if (locationInfo == null) {
            String json = SpUtils.getString(context, "sharestore_location");
            if (StringUtils.isNotBlank(json)) {
                try {
                    locationInfo = JSONObject.parseObject(json, LocationInfo.class);
                } catch (Exception e) {
                    Log.w("MainApp", "获取本地地理信息出错！错误原因：" + e.getMessage());
                }
            }
        }
        return locationInfo;
    }

    static Context context;

    public static Context getContext() {
        return context;
    }

    public static CarInfo getCarInfo() {
        CarInfo carInfo = MainApp.carInfo;
        // Unlike getLocationInfo, the parsed value goes only into a local variable, so storage is
        // parsed again on every call while the static field is null.
        if (carInfo == null) {
            String json = SpUtils.getString(context, "sharestore_car");
            if (StringUtils.isNotBlank(json)) {
                try {
                    carInfo = JSONObject.parseObject(json, CarInfo.class);
                } catch (Exception e) {
                    Log.w("MainApp", "获取本地地理信息出错！错误原因：" + e.getMessage());
                }
            }
        }
        return carInfo;
    }

    public static UserInfo getUserInfo() {
        // Uses the same lazy restore as getLocationInfo, but parse failures are dropped without
        // logging.
        if (userInfo == null) {
            String json = SpUtils.getString(context, "sharestore_user");
            if (StringUtils.isNotBlank(json)) {
                try {
                    userInfo = JSONObject.parseObject(json, UserInfo.class);
                } catch (Exception e) {
                }
            }
        }
        return userInfo;
    }

    /**
     * 登出
     */
    public static void logout() {
        // Adds the current user to the stored history only when no entry with the same userName
        // exists, because UserInfo.equals compares userName alone. It then clears the user and the
        // car both in memory and in storage, and overwrites the stored client session.
        if (userInfo != null) {

            List<UserInfo> uis = getUserHistory();
            if (!uis.contains(userInfo)) {
                uis.add(userInfo);
            }
            SpUtils.putString(context, "sharestore_user_his", JSON.toJSONString(uis));
        }

        setUserInfo(null);
        setCarInfo(null);
        SpUtils.putString(context, "sharestore_client_session", null);
    }

    public static List<UserInfo> getUserHistory() {
        // Starts as an empty list, so callers still get a list when nothing is stored or parsing
        // fails.
        List<UserInfo> uis = new ArrayList<UserInfo>();
        String json = SpUtils.getString(context, "sharestore_user_his");
        if (StringUtils.isNotBlank(json)) {
            try {
                uis = JSONArray.parseArray(json, UserInfo.class);
            } catch (Exception e) {
            }
        }
        return uis;
    }

    public static SecretInfo getSecretInfo() {
        // Read from storage on every call with no cache; a blank value returns null, and the hooks
        // then send no token.
        String json = SpUtils.getString(context, "sharestore_secret");
        if (StringUtils.isNotBlank(json)) {
            return JSON.parseObject(json, SecretInfo.class);
        }
        return null;
    }

    public static String getTicketId() {
        // The MD5 of appId followed by appSecret, so every request from this build sends the same
        // value.
        return Md5Utils.md5(appId + appSecret);
    }

    public static String getClientId() {
        // The first call with nothing stored generates a session id and persists it; later calls
        // return that stored id.
        String clientId = SpUtils.getString(context, "sharestore_client_session");
        if (clientId == null) {
            clientId = SessionIdGenerator.getInstance().generate();
            SpUtils.putString(context, "sharestore_client_session", clientId);
        }
        return clientId;
    }

    public static boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getAppDirectory() {

        File sdcard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)?Environment
                .getExternalStorageDirectory():null;

        StringBuffer buffer = new StringBuffer(sdcard.toString());
        // The app folder is a direct child of the storage root. mkdir creates only that one level,
        // and the returned path ends in a slash so callers can append file names.
        buffer.append("/exampleapp/");
        String directory = buffer.toString();
        File rootDir = new File(directory);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        return directory;
    }

    public static StringMgr getStringMgr() {
        // Created on first use with the application context and then reused; getShareMgr,
        // getDeviceMgr and getTokenMgr follow the same pattern, so calling them before onCreate
        // passes a null context.
        if (stringMgr == null) {
            stringMgr = new StringMgr(context);
        }
        return stringMgr;
    }

    public static ShareMgr getShareMgr() {
        if (shareMgr == null) {
            shareMgr = new ShareMgr(context);
        }
        return shareMgr;
    }

    public static MyWebView getWebView() {
        return webView;
    }

    public static DeviceMgr getDeviceMgr() {
        if (deviceMgr == null) {
            deviceMgr = new DeviceMgr(context);
        }
        return deviceMgr;
    }

    public static TokenMgr getTokenMgr() {
        if (tokenMgr == null) {
            tokenMgr = new TokenMgr(context);
        }
        return tokenMgr;
    }

    public static boolean isFirstVisit() {
        // Reads true until clearFirstVisit stores false.
        return SpUtils.getBoolean(context, "sharestore_firstvisit", true);
    }

    public static boolean clearFirstVisit() {
        return SpUtils.putBoolean(context, "sharestore_firstvisit", false);
    }

    public static String getEnv() {
        return env;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the storage helpers used by the hooks and the getters all read
        // this context.
        context = getApplicationContext();
        this.appProperties = new Properties();
        this.envProperties = new Properties();
        InputStream in = null;
        try {
            in = getApplicationContext().getAssets().open("app.properties");
            this.appProperties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        in = null;

        // Falls back to dev when app.properties has no env entry or failed to load.
        env = this.appProperties.getProperty("env", "dev");
        // 读取env目录下的键值配置文件
        try {
            String target = null;
            // Looks for env/<env>.properties with a case-insensitive name match, so env dev
            // matches DEV.properties. With no match, envProperties stays empty and getEnvProperty
            // returns its defaults.
            String[] envs = getApplicationContext().getAssets().list("env");
            for (String item : envs) {
                if ((env + ".properties").equalsIgnoreCase(item)) {
                    target = item;
                    break;
                }
            }
            if (target != null) {
                in = getApplicationContext().getAssets().open("env" + "/" + target);
                this.envProperties.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }

        XUtilsHttpClient.logSink = new TicketParamsHook(this);
        // Must come after the env file is loaded so http.encodetype is taken from it; only the
        // value base64 turns base64 parameters on.
        VolleyHttpUtils.useBase64Params = getEnvProperty("http.encodetype", "default").equals("base64");
        VolleyHttpUtils.requestInterceptor = new ClientParamsHook(this);
        VolleyHttpUtils.responseListener = new ErrorCodeHandler(this);
        // RequestHooks shares the same hook instances as VolleyHttpUtils, so both request paths
        // add the same parameters and handle error codes the same way.
        RequestHooks.requestInterceptor = VolleyHttpUtils.requestInterceptor;
        RequestHooks.responseListener = VolleyHttpUtils.responseListener;

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The device and subscriber ids are read once at startup into public statics.
        deviceId = tm.getDeviceId();
        subscriberId = tm.getSubscriberId();
    }

    /**
     * Ignores null streams and close failures so the finally blocks in onCreate never throw.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }
}
