/*
 * Home screen showing the signed-in user's name, avatar and score, entries to shop and order
 * screens, and badges with counts of pending items. onCreate binds the views and fills the user
 * header once. Each time the window regains focus the user is reloaded from MainApp and, if
 * present, the counts are requested from the server with the spinner shown; HomeActHandler
 * receives the response, hides the spinner and fills the badges. Clicks open the matching screen
 * only for a signed-in user and open the login screen otherwise. Back must be pressed twice within
 * two seconds to finish.
 */
package com.sylalio.app.module.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.BitmapManager;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.CircleImageView;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.UserInfo;
import com.sylalio.app.module.common.activity.LoginAct;
import com.sylalio.app.module.common.view.StarView;
import com.sylalio.app.module.mine.activity.ConsumptionAct;
import com.sylalio.app.module.mine.activity.MineCartAct;
import com.sylalio.app.module.mine.activity.MineOrderAct;
import com.sylalio.app.module.mine.activity.MineUserSettingAct;
import com.sylalio.app.module.order.activity.OrderAct;
import com.sylalio.app.module.order.activity.OrderAuthCodeAct;
import com.sylalio.app.module.order.activity.OrderBespokeAct;
import com.sylalio.app.module.order.activity.OrderListToReplyAct;
import com.sylalio.app.module.order.activity.OrderPayConfirmAct;
import com.sylalio.app.module.shop.activity.ShopCategoryAct;

import java.util.Date;

public class HomeAct extends Activity implements View.OnClickListener {

    /**
     * The badge text views are package-visible because HomeActHandler writes the counts into them
     * directly.
     */
    TextView cartCountText;
    TextView bespokeCountText;
    TextView serviceCountText;
    TextView commentCountText;
    TextView payConfirmCountText;
    /**
     * Time of the back press that last showed the exit toast; null until the first back press.
     */
    private Date lastBackPressTime;
    private StarView scoreView;
    private TextView userNameText;
    private View userInfoView;
    private UserInfo currentUser;
    private TextView serverText;
    private CircleImageView avatarView;
    private View shopEntry;
    private View toPayEntry;
    private View cartEntry;
    private View bespokeEntry;
    private View authCodeEntry;
    private View orderEntry;
    private View payConfirmEntry;
    private View replyEntry;
    private View consumptionEntry;
    private FontAwesomeText loadingIcon;
    /**
     * Receives the order count response; it holds this activity so it can reach the badges and the
     * spinner.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler responseHandler = new HomeActHandler(this);

    /**
     * Shown just before the count request goes out; both spinner methods synchronize on the
     * activity.
     */
    private synchronized void showLoading() {
        this.loadingIcon.setVisibility(View.VISIBLE);
        this.loadingIcon.a(FontAwesomeText.AnimationSpeed.SLOW);
    }

    /**
     * Package-visible so HomeActHandler can stop the spinner when the response arrives.
     */
    synchronized void hideLoading() {
        this.loadingIcon.setVisibility(View.GONE);
        this.loadingIcon.a();
    }

    /**
     * Only request code 1 with result code 1 reloads the cached user; every other combination is
     * ignored, and the header views are not redrawn here.
     */
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        switch (paramInt1) {
            case 1:
                switch (paramInt2) {
                    case 1:
                        this.currentUser = MainApp.getUserInfo();
                        return;
                    default:
                        return;
                }
            default:
                break;
        }
    }

    public void onClick(View paramView) {
        // The check uses the cached field, so a fresh sign-in counts only after onActivityResult
        // or onWindowFocusChanged has reloaded it; a view matching none of the entries does
        // nothing.
        if (this.currentUser != null) {
            if (paramView == this.shopEntry){
                ActivityNavigator.start(this, ShopCategoryAct.class,null);
            }else if (paramView == this.toPayEntry) {
                // Opens the order list on the to_pay type, with curIdex 1 selecting its tab.
                Bundle bundle = new Bundle();
                bundle.putString("type", "to_pay");
                bundle.putInt("curIdex", 1);
                ActivityNavigator.start(this, MineOrderAct.class, bundle);
            }else if (paramView == this.cartEntry) {
                ActivityNavigator.start(this, MineCartAct.class, null);
            } else if (paramView == this.bespokeEntry){
                ActivityNavigator.start(this, OrderBespokeAct.class,null);
            } else if (paramView == this.authCodeEntry){
                ActivityNavigator.start(this, OrderAuthCodeAct.class,null);
            } else if (paramView == this.orderEntry){
                ActivityNavigator.start(this, OrderAct.class,null);
            } else if (paramView == this.payConfirmEntry){
                ActivityNavigator.start(this, OrderPayConfirmAct.class,null);
            } else if (paramView == this.replyEntry){
                ActivityNavigator.start(this, OrderListToReplyAct.class,null);
            } else if (paramView == this.consumptionEntry){
                ActivityNavigator.start(this, ConsumptionAct.class,null);
            } else if ((paramView == this.userInfoView) || (paramView == this.userNameText)) {
                ActivityNavigator.start(this, MineUserSettingAct.class, null);
            }
        } else {
            ActivityNavigator.start(this, LoginAct.class, null);
        }
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.module_home_home_layout);
        this.loadingIcon = ((FontAwesomeText) findViewById(R.id.loadingIcon));

        this.userInfoView = findViewById(R.id.userInfoView);
        this.userInfoView.setOnClickListener(this);
        this.serverText = ((TextView) findViewById(R.id.serverText));

        // Any environment other than online shows the app server property as a label, falling back
        // to test when that property is absent.
        if (!"online".equals(MainApp.getEnv())){
            this.serverText.setText(MainApp.getEnvProperty("server.app", "test"));
            this.serverText.setVisibility(View.VISIBLE);
        }

        this.avatarView = ((CircleImageView) findViewById(R.id.avatarView));
        this.scoreView = ((StarView) findViewById(R.id.scoreView));
        this.userNameText = (TextView) findViewById(R.id.userNameText);
        this.currentUser = MainApp.getUserInfo();
        if (this.currentUser != null) {
            this.userNameText.setText(this.currentUser.getRealName());

            // The avatar URL is the server image base followed by the user's remark field, with
            // default_avatar set as the holder's resource and animation off.
            ImageHolder imageHolder = new ImageHolder(this.avatarView, MainApp.getServerImageUrl() + this.currentUser.getRemark());
            imageHolder.setResource(R.drawable.default_avatar);
            imageHolder.animate=false;
            BitmapManager.display(this,imageHolder);

            // A null score is shown as zero.
            float f = 0;
            if (this.currentUser.getScore()!=null){
                f=this.currentUser.getScore().floatValue();
            }
            this.scoreView.setScore(f);
        } else {
            // Without a user, the name text shows the placeholder string instead.
            this.userNameText.setText(getResources().getString(R.string.moduleHomeUserNameBeUndefined));
        }
        this.userNameText.setOnClickListener(this);
        this.shopEntry = findViewById(R.id.shopEntry);
        this.shopEntry.setOnClickListener(this);
        this.toPayEntry = findViewById(R.id.toPayEntry);
        this.toPayEntry.setOnClickListener(this);
        this.cartEntry = findViewById(R.id.cartEntry);
        this.cartEntry.setOnClickListener(this);
        this.bespokeEntry = findViewById(R.id.bespokeEntry);
        this.bespokeEntry.setOnClickListener(this);
        this.authCodeEntry = findViewById(R.id.authCodeEntry);
        this.authCodeEntry.setOnClickListener(this);
        this.orderEntry = findViewById(R.id.orderEntry);
        this.orderEntry.setOnClickListener(this);
        this.payConfirmEntry = findViewById(R.id.payConfirmEntry);
        this.payConfirmEntry.setOnClickListener(this);
        this.replyEntry = findViewById(R.id.replyEntry);
        this.replyEntry.setOnClickListener(this);
        this.consumptionEntry = findViewById(R.id.consumptionEntry);
        this.consumptionEntry.setOnClickListener(this);

        // These badges keep their layout state until HomeActHandler fills them from the count
        // response.
        this.cartCountText = (TextView) findViewById(R.id.cartCountText);
        this.bespokeCountText = (TextView) findViewById(R.id.bespokeCountText);
        this.serviceCountText = (TextView) findViewById(R.id.serviceCountText);
        this.commentCountText = (TextView) findViewById(R.id.commentCountText);
        this.payConfirmCountText = (TextView) findViewById(R.id.payConfirmCountText);
    }

    /**
     * The first back press, or one more than 2000 ms after the last toast, only stores the time,
     * shows the toast and returns false. For example, presses at 0 ms and 1500 ms: the first shows
     * the toast, and the second sees 1500, not over 2000, so it finishes. A second press at 2500
     * ms would instead show the toast again and restart the window.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean bool = true;
        // A repeat count of 0 ignores auto-repeat while the key is held.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getRepeatCount() == 0)) {
            String s = getResources().getString(R.string.moduleHomeOnBackPress);
            Date current = new Date();
            if (this.lastBackPressTime == null) {
                this.lastBackPressTime = current;
                Toast.makeText(this, s, 2000).show();
                bool = false;
            } else {
                long l1 = current.getTime();
                long l2 = this.lastBackPressTime.getTime();
                // A gap of exactly 2000 ms still counts as inside the window and finishes.
                if (l1 - l2 > 2000L) {
                    this.lastBackPressTime = current;
                    Toast.makeText(this, s, 2000).show();
                    bool = false;
                }
            }
        }
        // Other keys go to the default handling; held back repeats are consumed without finishing.
        if ((bool) && (keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getRepeatCount() == 0)) {
            finish();
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        return bool;
    }

    /**
     * Runs on every focus gain, including a return from another screen, so the name and badges are
     * refreshed each time; losing focus does nothing.
     */
    public void onWindowFocusChanged(boolean paramBoolean) {
        if (paramBoolean) {
            this.currentUser = MainApp.getUserInfo();
            if (this.currentUser != null) {
                this.userNameText.setText(this.currentUser.getRealName());
                UserInfo user = this.currentUser;
                // The spinner stays until HomeActHandler handles the response.
                showLoading();
                RequestOptions options = new RequestOptions(MainApp.getAppServerUrl() + "/UserAction/auth/getStationOrderInfo.do");
                // The request shows no loading of its own and is not retried; the spinner above is
                // the only progress shown.
                options.showLoading = false;
                options.shouldRetry = false;
                options.priority = 1;
                // The response is delivered to responseHandler.
                VolleyHttpUtils.get(this, options, responseHandler);
            } else {
                // A signed-out user keeps the placeholder name, and no count request is made.
                this.userNameText.setText(getResources().getString(R.string.moduleHomeUserNameBeUndefined));
            }
        }
    }

}
