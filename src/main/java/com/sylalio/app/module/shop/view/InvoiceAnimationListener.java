/*
 * Sets the invoice view to GONE once its animation ends, so it stops taking layout space; the
 * start and repeat callbacks do nothing.
 */
package com.sylalio.app.module.shop.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class InvoiceAnimationListener implements AnimationListener {

	final InvoiceView invoiceView;

	InvoiceAnimationListener(InvoiceView pInvoiceView) {
		invoiceView = pInvoiceView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		invoiceView.setVisibility(View.GONE);
	}
}
