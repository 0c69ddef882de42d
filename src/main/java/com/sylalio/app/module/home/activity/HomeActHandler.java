/*
 * Turns the order count response for HomeAct into badges. The JSON text is read from the message
 * data under the key response before the message type is checked. Only type 1 is handled: it stops
 * the spinner and, if success is true, reads the counts from result and sets each badge. A badge
 * is shown with its number when its count is above zero and hidden otherwise.
 */
package com.sylalio.app.module.home.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

final class HomeActHandler extends Handler {

    HomeActHandler(HomeAct homeAct) {
         super();
         this.activity = homeAct;
    }

    final HomeAct activity;

    public final void handleMessage(Message message) {
        // Parsing happens for every message, whatever its what value.
        JSONObject jsonObject = JSONObject.parseObject(message.getData().getString("response"));

        switch (message.what) {
            case 1:
                this.activity.hideLoading();
                // A false or missing success flag stops the spinner but leaves the badges as they
                // were.
                if (!jsonObject.getBooleanValue("success")) {
                    break;
                }
                // Every count below is read from this result object.
                JSONObject searchJsonObject = jsonObject.getJSONObject("result");

                // getIntValue yields 0 for a missing key, so an absent count hides its badge.
                int cartCount = searchJsonObject.getIntValue("CART_COUNT");
                int toBespoke = searchJsonObject.getIntValue("TO_BESPOKE_NUM");
                int toService = searchJsonObject.getIntValue("TO_SERVICE_NUM");
                int inService = searchJsonObject.getIntValue("IN_SERVICE_NUM");
                int toComment = searchJsonObject.getIntValue("TO_COMMENT_NUM");
                int toPayConfirm = searchJsonObject.getIntValue("TO_PAY_CONFIRM_NUM");

                if (cartCount > 0){
                    this.activity.cartCountText.setVisibility(View.VISIBLE);
                    this.activity.cartCountText.setText(new StringBuilder(String.valueOf(cartCount)).toString());
                } else {
                    this.activity.cartCountText.setVisibility(View.GONE);
                }
                if (toBespoke > 0){
                    this.activity.bespokeCountText.setVisibility(View.VISIBLE);
                    this.activity.bespokeCountText.setText(new StringBuilder(String.valueOf(toBespoke)).toString());
                } else {
                    this.activity.bespokeCountText.setVisibility(View.GONE);
                }

                if (toComment > 0){
                    this.activity.commentCountText.setVisibility(View.VISIBLE);
                    this.activity.commentCountText.setText(new StringBuilder(String.valueOf(toComment)).toString());
                } else {
                    this.activity.commentCountText.setVisibility(View.GONE);
                }

                // Waiting and in-progress service share one badge: 2 to service plus 1 in service
                // shows 3.
                int serviceCountText = toService+inService;
                if (serviceCountText > 0){
                    this.activity.serviceCountText.setVisibility(View.VISIBLE);
                    this.activity.serviceCountText.setText(new StringBuilder(String.valueOf(serviceCountText)).toString());
                } else {
                    this.activity.serviceCountText.setVisibility(View.GONE);
                }

                if (toPayConfirm > 0){
                    this.activity.payConfirmCountText.setVisibility(View.VISIBLE);
                    this.activity.payConfirmCountText.setText(new StringBuilder(String.valueOf(toPayConfirm)).toString());
                } else {
                    this.activity.payConfirmCountText.setVisibility(View.GONE);
                }

                break;
        }
    }
}
