/*
 * Works as the launch screen. On a first visit it hands off straight to the welcome screen.
 * Otherwise it shows a loading status, starts the Baidu push service with a custom notification
 * layout, and posts an init request to the server. handleInitResult then sends the user to the
 * home screen when the reply contains a user, or to the login screen with the home screen set as
 * the next target.
 */
package com.sylalio.app.module.common.activity;

import android.app.Activity;
import android.app.Notification;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.CarInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.home.activity.HomeAct;

/**
 * 启动欢迎页面
 */
public class IndexAct extends Activity {
    
    /**
     * Starts false and is only set to true through markSplashFinished.
     */
    boolean splashFinished = false;
    
    long startTime = 0;
    
    ApkDownloadTask pushTask;
    
    String savedAppKey;
    
    String savedVersion;
    
    TextView statusText;
    
    private FontAwesomeText loadingIcon;
    
    ProgressBar progressBar;
    
    /**
     * 初始化结果：已登录则保存车辆信息并进入首页，否则跳转到登录页
     */
    static void handleInitResult(IndexAct act, JSONObject result) {
        // getJSONObject returns null when the "user" key is missing, and that null case is treated
        // as not logged in.
        JSONObject user = result.getJSONObject("user");
        if (user != null) {
            // A missing CAR_ID reads as 0, so no CarInfo is stored, but the user still goes to the
            // home screen.
            if (user.getIntValue("CAR_ID") != 0) {
                CarInfo car = new CarInfo();
                car.setPlateNumber(user.getString("BRAND_LOGO"));
                car.setColor(user.getString("BRAND_NAME"));
                car.setVin(user.getString("TYPE_NAME"));
                car.setModel(user.getString("CAR_NAME"));
                car.setRemark(user.getString("CAR_IMG"));
                car.setBrand(user.getString("CAR_ID"));
                car.setSeats(user.getIntValue("CYLINDER_COUNT"));
                car.setYear(user.getIntValue("FIRST_MAINTENANCE_KM"));
                car.setMileage(user.getIntValue("PERIOD_MAINTENANCE_KM"));
                car.setDisplacement(user.getIntValue("PERIOD_MAINTENANCE_MONTH"));
                MainApp.setCarInfo(car);
            }
            ActivityNavigator.startAndFinish(act, HomeAct.class, null);
        } else {
            // The stored user is cleared before login, and the home activity's class name is
            // passed as "toActName" so the login screen knows where to go next.
            MainApp.setUserInfo(null);
            Bundle bundle = new Bundle();
            bundle.putString("toActName", "com.sylalio.app.module.home.activity.HomeAct");
            ActivityNavigator.startAndFinish(act, LoginAct.class, bundle);
        }
    }
    
    /**
     * Static and package-visible so code outside this instance can set the flag on a given
     * activity.
     */
    static void markSplashFinished(IndexAct act) {
        act.splashFinished = true;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first visit, no layout, push setup or init request is done here at all.
        if (MainApp.isFirstVisit()) {
            ActivityNavigator.startAndFinish(this, WelComeAct.class, null);
        } else {
            setContentView(R.layout.k_c_activity_index);
            statusText = (TextView)this.findViewById(R.id.txt_status);
            statusText.setText("程序启动中，请稍后...");
            loadingIcon = (FontAwesomeText)this.findViewById(R.id.fa_loading);
            loadingIcon.a(FontAwesomeText.AnimationSpeed.SLOW);
            progressBar = (ProgressBar)this.findViewById(R.id.progress_bar);
            // The progress bar starts hidden, and only the status text and the animated icon are
            // shown.
            progressBar.setVisibility(View.GONE);
            // 初始化push服务
            PushManager.startWork(this.getApplicationContext(), 0,
                MainApp.getEnvProperty("baidu.key", ""));
            // 初始化自定义消息返回状态栏消息内容
            // 设置自定义推送消息样式
            Resources resource = this.getResources();
            // Layout and view ids for the notification are looked up by name at runtime.
            // getIdentifier returns 0 for a name it cannot find.
            String pkgName = this.getPackageName();
            CustomPushNotificationBuilder cBuilder =
                new CustomPushNotificationBuilder(this.getApplicationContext(), resource.getIdentifier(
                    "notification_custom_builder", "layout", pkgName), resource.getIdentifier("notification_icon", "id",
                    pkgName), resource.getIdentifier("notification_title", "id", pkgName), resource.getIdentifier(
                    "notification_text", "id", pkgName));
            // Notifications clear themselves when tapped and use the default sound and vibration.
            // The builder is registered under id 1 just below.
            cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
            cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
            cBuilder.setLayoutDrawable(R.drawable.k_c_applogo);
            // 推送高级设置，通知栏样式设置为下面的ID
            PushManager.setNotificationBuilder(this, 1, cBuilder);
            RequestOptions options =
                new RequestOptions(MainApp.getAppServerUrl() + "/SysAction/init.do?client="
                    + "carstation");
            // No loading mask is requested, so the status text and icon are the only progress
            // indicators. The request is not retried.
            options.showLoading = false;
            options.shouldRetry = false;
            VolleyHttpUtils.post(this, options, new UpdateCheckHandler(this));
        }
    }
}
