/*
 * A frame that inflates the "not on Wi-Fi" network notice into itself and forwards clicks on its
 * text view to a listener set through setClickListener. Until a listener is set, clicks do
 * nothing.
 */
package com.sylalio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylalio.app.R;

public class NotNetworkWifiRefreshView extends FrameLayout implements View.OnClickListener{
	private TextView textView;
	private View.OnClickListener clickListener;
	
	
	public NotNetworkWifiRefreshView(Context context) {
		this(context,null);
	}
	
	public NotNetworkWifiRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflating with this view as root attaches the layout directly, so the text view can be
		// found right after.
		LayoutInflater.from(getContext()).inflate(
				R.layout.include_network_not_wifi, this);
		textView = (TextView) findViewById(R.id.include_not_wifi_text);
		textView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(clickListener!=null) clickListener.onClick(v);
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
