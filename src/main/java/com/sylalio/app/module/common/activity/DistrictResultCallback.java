/*
 * Returns a chosen district to the calling screen. The first logged value is serialized to JSON,
 * put in the result intent under "district", and the activity finishes with result code 10301.
 */
package com.sylalio.app.module.common.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;

final class DistrictResultCallback implements LogSink {
    final DistrictSelectAct districtSelectAct;

    DistrictResultCallback(DistrictSelectAct districtSelectAct) {
        this.districtSelectAct = districtSelectAct;
    }

    public final void log(Object... extras) {
        if (extras != null && extras.length > 0) {
            Intent intent;
            // The first extra must be a JSONObject, or the cast throws ClassCastException. A null
            // or empty argument list does nothing.
            JSONObject value = (JSONObject) extras[0];
            intent = new Intent();
            intent.putExtra("district", value.toJSONString());
            this.districtSelectAct.setResult(10301, intent);
            this.districtSelectAct.finish();
        }
    }
}
