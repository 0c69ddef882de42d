/*
 * Handles the login reply that follows registration. On success it stores, through MainApp's
 * static setters, a UserInfo built from the reply's result object and a SecretInfo holding the
 * reply's token, plus a CarInfo when CAR_ID is non-zero. It then opens the activity named by
 * targetActName with the incoming extras, or finishes when no target was given. A failed reply
 * only shows a login-error toast and keeps the screen open.
 */
package com.sylalio.app.module.common.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.CarInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;
import com.sylalio.app.common.UserInfo;

import org.apache.commons.lang3.StringUtils;

final class RegisterLoginHandler extends Handler {
    final RegisterAct registerAct;

    RegisterLoginHandler(RegisterAct registerAct) {
        this.registerAct = registerAct;
    }

    public final void handleMessage(Message localMessage) {
        // Dismissing the mask first clears it on every outcome, including a failed reply.
        MaskHelper.dismiss(this.registerAct);
        JSONObject localJSONObject1 = JSONObject.parseObject(localMessage.getData().getString("response"));

        if (localJSONObject1.getBooleanValue("success")) {
            Toast.makeText(this.registerAct, "登录 成功", Toast.LENGTH_SHORT).show();
            // result arrives as a JSON string inside the response and needs its own parse.
            JSONObject localJSONObject2 = JSONObject.parseObject(localJSONObject1.getString("result"));

            UserInfo localUserInfo = new UserInfo();
            // The phone number is the one typed into this screen, not a field of the reply.
            localUserInfo.setPhone(registerAct.mobile);
            localUserInfo.setUserName(localJSONObject2.getString("USER_NAME"));
            localUserInfo.setEmail(localJSONObject2.getString("USER_NAME"));
            localUserInfo.setCompany(localJSONObject2.getString("PASSWORD"));
            localUserInfo.setDepartment(localJSONObject2.getString("RELATED_DISTRICT_CUID"));
            localUserInfo.setRole(localJSONObject2.getString("DISTRICT_NAME"));
            localUserInfo.setAvatarUrl(localJSONObject2.getString("RELATED_ORGANIZATION_CUID"));
            localUserInfo.setOrgCode(localJSONObject2.getString("ORGANIZATION_NAME"));
            localUserInfo.setTitle(localJSONObject2.getString("EMAIL"));
            localUserInfo.setCityName(localJSONObject2.getString("MOBILE_PHONE"));

            MainApp.setUserInfo(localUserInfo);

            SecretInfo localSecretInfo = new SecretInfo();
            localSecretInfo.setToken(localJSONObject1.getString("token"));
            // The session token is read from the top-level response, not from result.
            MainApp.setSecretInfo(localSecretInfo);

            // 如果是车主
            if (localJSONObject2.getIntValue("CAR_ID") != 0) {
                CarInfo localCarInfo = new CarInfo();
                localCarInfo.setPlateNumber(localJSONObject2.getString("BRAND_LOGO"));
                localCarInfo.setColor(localJSONObject2.getString("BRAND_NAME"));
                localCarInfo.setVin(localJSONObject2.getString("TYPE_NAME"));
                localCarInfo.setModel(localJSONObject2.getString("CAR_NAME"));
                localCarInfo.setRemark(localJSONObject2.getString("CAR_IMG"));
                localCarInfo.setBrand(localJSONObject2.getString("CAR_ID"));
                MainApp.setCarInfo(localCarInfo);
            }

            // 跳转至目标Activity
            if (StringUtils.isNotBlank(registerAct.targetActName)) {
                try {
                    // The class is resolved from its fully qualified name at run time, so a
                    // misspelled targetActName only fails at this point.
                    Class targetAct = Class.forName(registerAct.targetActName);
                    ActivityNavigator.startAndFinish(this.registerAct, targetAct, this.registerAct.getIntent().getExtras());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this.registerAct, "参数错误！", Toast.LENGTH_SHORT).show();
                    this.registerAct.finish();
                }
            } else {
                this.registerAct.finish();
            }
        } else {
            Toast.makeText(this.registerAct, "登录发生错误", Toast.LENGTH_SHORT).show();
        }
    }
}
