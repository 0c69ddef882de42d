/*
 * Handles the login response posted into the message's "response" bundle entry. On success it
 * copies the server's result fields into UserInfo, the token into SecretInfo and, if a car is
 * attached, the car fields into CarInfo, all stored in MainApp. It then opens the activity named
 * by toActName, or returns result code 1 to the caller. On failure it shows the server's msg in
 * the hint text and keeps the login screen open. The loading mask is dismissed and the login busy
 * state cleared at the end, except when the target class cannot be found, which returns early.
 */
package com.sylalio.app.module.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.CarInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;
import com.sylalio.app.common.UserInfo;

import org.apache.commons.lang3.StringUtils;

final class LoginResultHandler extends Handler {

	final LoginAct act;

	LoginResultHandler(LoginAct act) {
		this.act = act;
	}

	public final void handleMessage(Message msg) {
		MaskHelper.dismiss(this.act);
		Bundle data = msg.getData();
		String response = data.getString("response");

		JSONObject resp = JSONObject.parseObject(response);
		if (resp.getBooleanValue("success")) {
			MaskHelper.dismiss(this.act);
			act.hintText.setText("");
			act.hintText.setVisibility(View.INVISIBLE);

			// The "result" entry is itself a JSON string, so it is parsed a second time.
			JSONObject info = JSONObject.parseObject(resp.getString("result"));
			UserInfo userInfo = new UserInfo();
			// The phone is taken from the username the user typed, not from the response.
			userInfo.setPhone(this.act.username);
			userInfo.setUserName(info.getString("USER_NAME"));
			userInfo.setEmail(info.getString("USER_NAME"));
			userInfo.setCompany(info.getString("PASSWORD"));
			userInfo.setDepartment(info.getString("RELATED_DISTRICT_CUID"));
			userInfo.setRole(info.getString("DISTRICT_NAME"));
			userInfo.setAvatarUrl(info.getString("RELATED_ORGANIZATION_CUID"));
			userInfo.setOrgCode(info.getString("ORGANIZATION_NAME"));
			userInfo.setTitle(info.getString("EMAIL"));
			userInfo.setCityName(info.getString("MOBILE_PHONE"));
			userInfo.setUserCode(info.getString("STATION_ID"));
			userInfo.setRealName(info.getString("STATION_NAME"));
			userInfo.setRemark(info.getString("STATION_IMG"));
			userInfo.setScore(info.getDouble("STATION_RANK"));
			MainApp.setUserInfo(userInfo);

			SecretInfo secretInfo = new SecretInfo();
			secretInfo.setToken(resp.getString("token"));
			MainApp.setSecretInfo(secretInfo);
			// getIntValue yields 0 when CAR_ID is missing. In that case no CarInfo is built and
			// whatever MainApp already holds is left unchanged.
			if (info.getIntValue("CAR_ID")!=0) {
				CarInfo carInfo = new CarInfo();
				carInfo.setPlateNumber(info.getString("BRAND_LOGO"));
				carInfo.setColor(info.getString("BRAND_NAME"));
				carInfo.setVin(info.getString("TYPE_NAME"));
				carInfo.setModel(info.getString("CAR_NAME"));
				carInfo.setRemark(info.getString("CAR_IMG"));
				carInfo.setBrand(info.getString("CAR_ID"));
				carInfo.setSeats(info.getIntValue("CYLINDER_COUNT"));
				carInfo.setYear(info.getIntValue("FIRST_MAINTENANCE_KM"));
				carInfo.setMileage(info.getIntValue("PERIOD_MAINTENANCE_KM"));
				carInfo.setDisplacement(info.getIntValue("PERIOD_MAINTENANCE_MONTH"));
				MainApp.setCarInfo(carInfo);
			}
			// A non-blank toActName is a class name loaded by reflection. The login screen is
			// replaced by that activity, and its own intent extras are passed on.
			if (StringUtils.isNotBlank(this.act.toActName)) {
				try {
					Log.i("acme", this.act.toActName);
					Class<?> toActClass = Class.forName(this.act.toActName);
					ActivityNavigator.startAndFinish(act, toActClass, act.getIntent().getExtras());
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(this.act, "参数错误！", Toast.LENGTH_SHORT).show();
					this.act.finish();
					return;
				}
			} else {
				// With no target activity, result code 1 tells the calling activity that login
				// succeeded.
				this.act.setResult(1, null);
				this.act.finish();
			}
		} else {
			act.hintText.setText(resp.getString("msg"));
			act.hintText.setVisibility(View.VISIBLE);
		}
		MaskHelper.dismiss(this.act);
		act.clearLoginBusy();
	}
}
