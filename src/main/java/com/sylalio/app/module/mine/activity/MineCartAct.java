/*
 * Shows the cart in a MineCartView. The cart loads on create and again whenever a screen started
 * with request code 300 returns, whatever its result. Back handling keeps the page open for a
 * first press in edit mode.
 */
package com.sylalio.app.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.mine.view.MineCartView;

public class MineCartAct extends BaseActionBarReturnAct {
	private MineCartView cartView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case 300:
			cartView.loadCartList();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cartView = new MineCartView(this);
		cartView.loadCartList();

		setContentView(cartView);
		setTitleText(getString(R.string.title_cart));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and consumes the event, except a first Back press in edit mode,
		// which keeps the page open. Other keys are left to the system.
		boolean result = keyCode == KeyEvent.KEYCODE_BACK;
		// Only the first press is checked: a held Back key with a repeat count of 1 or more
		// finishes the activity even in edit mode.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if(cartView.isEditMode()){
				result = false;
			}
		}
		if (result) {
			finish();
		}

		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
