/*
 * Handles the server reply on the forget screen's final step. A successful reply becomes session
 * state stored through MainApp: a UserInfo built from the result object, a SecretInfo holding the
 * token, and a CarInfo when the result has a non-zero car id. It then opens the activity class
 * named by targetActName, passing on the original intent extras, or finishes when no target is
 * set. A failed reply only shows an error toast and leaves the screen open.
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

final class ForgetModifyHandler extends Handler {
    final ForgetAct forgetAct;

    ForgetModifyHandler(ForgetAct forgetAct) {
        this.forgetAct = forgetAct;
    }

    public final void handleMessage(Message message) {
        // The loading mask is dismissed before parsing, so it goes away on both the success and
        // the failure path.
        MaskHelper.dismiss(this.forgetAct);
        JSONObject response = JSONObject.parseObject(message.getData().getString("response"));
        if (response.getBooleanValue("success")) {
            Toast.makeText(this.forgetAct, "修改成功", Toast.LENGTH_SHORT).show();
            // The result arrives as a JSON string inside the response and is parsed a second time.
            JSONObject result = JSONObject.parseObject(response.getString("result"));
            UserInfo userInfo = new UserInfo();
            // The phone number is the one typed on this screen, not a field of the reply.
            userInfo.setPhone(this.forgetAct.phoneNumber);
            userInfo.setUserName(result.getString("USER_NAME"));
            userInfo.setEmail(result.getString("USER_NAME"));
            userInfo.setCompany(result.getString("PASSWORD"));
            userInfo.setDepartment(result.getString("RELATED_DISTRICT_CUID"));
            userInfo.setRole(result.getString("DISTRICT_NAME"));
            userInfo.setAvatarUrl(result.getString("RELATED_ORGANIZATION_CUID"));
            userInfo.setOrgCode(result.getString("ORGANIZATION_NAME"));
            userInfo.setTitle(result.getString("EMAIL"));
            userInfo.setCityName(result.getString("MOBILE_PHONE"));
            MainApp.setUserInfo(userInfo);
            SecretInfo secretInfo = new SecretInfo();
            secretInfo.setToken(response.getString("token"));
            MainApp.setSecretInfo(secretInfo);
            // getIntValue yields 0 when CAR_ID is absent, so only a non-zero car id produces a
            // CarInfo, and otherwise the car info already held in MainApp is not replaced here.
            if (result.getIntValue("CAR_ID") != 0) {
                CarInfo carInfo = new CarInfo();
                carInfo.setPlateNumber(result.getString("BRAND_LOGO"));
                carInfo.setColor(result.getString("BRAND_NAME"));
                carInfo.setVin(result.getString("TYPE_NAME"));
                carInfo.setModel(result.getString("CAR_NAME"));
                carInfo.setRemark(result.getString("CAR_IMG"));
                carInfo.setBrand(result.getString("CAR_ID"));
                MainApp.setCarInfo(carInfo);
            }
            if (StringUtils.isNotBlank(this.forgetAct.targetActName)) {
                try {
                    // The target class is resolved from its fully qualified name at run time, and
                    // the incoming extras are forwarded so the target gets what this screen was
                    // started with.
                    ActivityNavigator.startAndFinish(this.forgetAct, Class.forName(this.forgetAct.targetActName), this.forgetAct.getIntent().getExtras());
                } catch (ClassNotFoundException e) {
                    // An unknown class name shows a parameter-error toast and closes the screen
                    // instead of crashing.
                    e.printStackTrace();
                    Toast.makeText(this.forgetAct, "参数错误！", Toast.LENGTH_SHORT).show();
                    this.forgetAct.finish();
                }
            } else {
                this.forgetAct.finish();
            }
        } else {
            Toast.makeText(this.forgetAct, "登录发生错误", Toast.LENGTH_SHORT).show();
        }
    }

}
