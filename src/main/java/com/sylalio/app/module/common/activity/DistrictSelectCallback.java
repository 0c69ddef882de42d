package com.sylalio.app.module.common.activity;

import com.telbelio.android.common.logging.LogSink;

final class DistrictSelectCallback implements LogSink {
    final DistrictSelectAct districtSelectAct;

    DistrictSelectCallback(DistrictSelectAct districtSelectAct) {
        this.districtSelectAct = districtSelectAct;
    }

    /**
     * Only the first extra is used. A null first element becomes the text "null", and errors from
     * setTitleText are printed and dropped.
     */
    public final void log(Object... extras) {
        if (extras != null && extras.length > 0) {
            try {
                String value = "" + extras[0];
                this.districtSelectAct.setTitleText(value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
