/*
 * Holds one check item's row and its views, which CheckItemAdapter fills once. checkId ties the
 * holder back to its item, and fieldType records which input group applies.
 */
package com.sylalio.app.module.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

final class CheckItemViewHolder {
    final OrderEndCheckAct activity;

    String fieldType;
    int checkId;
    View row;
    TextView titleView;
    RadioGroup radioGroup;
    LinearLayout checkBoxGroup;
    LinearLayout textFieldGroup1;
    LinearLayout textFieldGroup2;

    CheckItemViewHolder(OrderEndCheckAct orderEndCheckAct) {
        activity = orderEndCheckAct;
    }
}
