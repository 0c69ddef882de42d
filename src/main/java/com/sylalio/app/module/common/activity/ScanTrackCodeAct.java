/*
 * Vehicle inspection screen where a tracking code is typed or scanned and then queried. The scan
 * and query buttons share one click listener, and the callback for the query reply is held in a
 * field, both bound to this activity. A scan that comes back with RESULT_OK fills the code field
 * and clears the previous result.
 */
package com.sylalio.app.module.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telbelio.android.common.request.ResponseHandler;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;

/**
 * 车辆稽查
 */
public class ScanTrackCodeAct extends BaseActionBarReturnAct {
    
    EditText trackCodeEdit;
    
    private Button queryButton;
    
    TextView resultText;
    
    private String trackCode = "";
    
    private View scanButton;
    
    /**
     * One listener instance serves both the scan and the query buttons.
     */
    View.OnClickListener clickListener = new ScanTrackCodeClickListener(this);
    
    ResponseHandler requestCallback = new ScanTrackCodeCallback(this);
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result returned with RESULT_OK is read for a "result"
        // extra and written into the code field.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            trackCodeEdit.setText(scanResult);
            // The old query result is cleared so it cannot be mistaken for the result for the
            // newly scanned code.
            resultText.setText("");
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitleText(this.getResources().getString(R.string.check_car));
        setContentView(R.layout.k_c_activity_scantrackcode);
        scanButton = findViewById(R.id.btn_scan_trackcode);
        trackCodeEdit = (EditText)findViewById(R.id.et_track_code);
        queryButton = (Button)findViewById(R.id.btn_query);
        resultText = (TextView)findViewById(R.id.txt_result);
        scanButton.setOnClickListener(clickListener);
        queryButton.setOnClickListener(clickListener);
    }
}
