/*
 * Accepts log calls for the district selection activity and discards them, since log ignores every
 * argument and has no effect.
 */
package com.sylalio.app.module.common.activity;

import com.telbelio.android.common.logging.LogSink;

final class DistrictNoopCallback implements LogSink {
    final DistrictSelectAct districtSelectAct;

    DistrictNoopCallback(DistrictSelectAct districtSelectAct) {
        this.districtSelectAct = districtSelectAct;
    }

    public final void log(Object... paramVarArgs) {
    }
}
