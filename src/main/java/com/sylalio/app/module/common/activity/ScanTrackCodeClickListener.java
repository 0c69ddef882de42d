/*
 * Routes clicks on the scan screen. The scan button opens the barcode CaptureActivity for a
 * result. The query button posts the typed code to the server as invoiceNo, and the reply goes to
 * the activity's requestCallback.
 */
package com.sylalio.app.module.common.activity;

import android.content.Intent;
import android.view.View;

import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.zxing.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

final class ScanTrackCodeClickListener implements View.OnClickListener {
    final ScanTrackCodeAct scanTrackCodeAct;

    ScanTrackCodeClickListener(ScanTrackCodeAct scanTrackCodeAct) {
        this.scanTrackCodeAct = scanTrackCodeAct;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan_trackcode:
                Intent cameraIntent = new Intent(this.scanTrackCodeAct, CaptureActivity.class);
                // Request code 0 identifies this scan when its result comes back to the activity.
                this.scanTrackCodeAct.startActivityForResult(cameraIntent, 0);
                break;
            case R.id.btn_query:
                // The code is sent exactly as typed, without trimming, so surrounding spaces reach
                // the server.
                String trackCode = this.scanTrackCodeAct.trackCodeEdit.getText().toString();
                MainApp.getUserInfo();
                // The endpoint is MainApp's configured server URL followed by a fixed path.
                String serviceUrl = MainApp.getAppServerUrl() + "/OrderAction/receiveByStation.do";
                Map values = new HashMap();
                values.put("invoiceNo", trackCode);
                RequestOptions options = new RequestOptions(serviceUrl, values);
                options.priority = 1;
                options.showLoading = true;
                VolleyHttpUtils.post(this.scanTrackCodeAct, options, this.scanTrackCodeAct.requestCallback);
                break;
        }
    }
}
