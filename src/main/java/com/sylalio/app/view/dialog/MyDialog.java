package com.sylalio.app.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylalio.app.R;

/**
 * Content of a confirm dialog (layout my_dialog_view), shown through PopupState/PopupDialog: a
 * title, a body text and either one centred button or a left and a right button. A button stays
 * hidden until its setter gives it a text and a listener.
 */
public class MyDialog extends FrameLayout {
	private TextView titleText;
	private TextView bodyText;
	private Button leftButton;
	private Button rightButton;
	private Button centerButton;

	public MyDialog(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.my_dialog_view, this, true);
		titleText = (TextView) findViewById(R.id.mydialog_title);
		bodyText = (TextView) findViewById(R.id.mydialog_body);
		leftButton = (Button) findViewById(R.id.mydialog_button_left);
		rightButton = (Button) findViewById(R.id.mydialog_button_right);
		centerButton = (Button) findViewById(R.id.mydialog_button_centext);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void hideTitle() {
		titleText.setVisibility(View.GONE);
	}

	public void setBody(String body) {
		bodyText.setText(body);
	}

	public void setLeftButton(String text, View.OnClickListener listener) {
		showButton(leftButton, text, listener);
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		showButton(rightButton, text, listener);
	}

	/**
	 * The single, centred button.
	 */
	public void setButton(String text, View.OnClickListener listener) {
		showButton(centerButton, text, listener);
	}

	private static void showButton(Button button, String text, View.OnClickListener listener) {
		button.setText(text);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}
}
