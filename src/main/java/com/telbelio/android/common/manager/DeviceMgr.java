/*
 * Collects device identifiers, screen size and build details once in the constructor. It saves
 * them as a JSON string in preferences under sharestore_device. getDeviceInfo then returns that
 * same object.
 */
package com.telbelio.android.common.manager;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.pojo.DeviceInfo;
import com.telbelio.android.common.utils.SpUtils;

public class DeviceMgr extends BaseMgr{
	private final String prefKey="sharestore_device";
	private DeviceInfo deviceInfo;
	private Context context;
	public DeviceMgr(Context context) {
		super(context);
		this.context=context;
		DeviceInfo di=new DeviceInfo();
		TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId and getSubscriberId need the phone-state permission and can return null, for
		// example without a SIM. A null is stored as is.
		String deviceId = tm.getDeviceId();
		String imsi = tm.getSubscriberId();
		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		di.setImei(deviceId);
		di.setImsi(imsi);
		di.setHeigthPixles(dm.heightPixels);
		di.setWidthPixles(dm.widthPixels);
		di.setModel(Build.MODEL);
		di.setRelease(Build.VERSION.RELEASE);
		di.setSdk(Build.VERSION.SDK);
		di.setManufacturer(Build.MANUFACTURER);
		this.deviceInfo=di;
		this.deviceInfo=di;
		// The preference is rewritten on every construction, so the most recently built instance
		// decides the stored JSON.
		SpUtils.putString(myContext,prefKey, JSONObject.toJSONString(deviceInfo));
	}
	public final DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
	
}
