/*
 * Shows the outcome of a track-code submission on the scan screen. Success reports verification
 * and clears the code field for the next entry, and failure shows the server's msg.
 */
package com.sylalio.app.module.common.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;

final class ScanTrackCodeCallback extends ResponseHandler {
    final ScanTrackCodeAct scanTrackCodeAct;

    ScanTrackCodeCallback(ScanTrackCodeAct scanTrackCodeAct) {
        this.scanTrackCodeAct = scanTrackCodeAct;
    }

    public final void onResult(int resultCode, JSONObject response) {
        // A null response leaves the screen unchanged, and resultCode is never read.
        if (response != null) {
            if (response.getBooleanValue("success")) {
                scanTrackCodeAct.resultText.setText("验证成功");
                scanTrackCodeAct.trackCodeEdit.setText("");
            } else {
                String message = response.getString("msg");
                scanTrackCodeAct.resultText.setText(message);
            }
        }
    }
}
