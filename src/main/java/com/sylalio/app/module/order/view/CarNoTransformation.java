package com.sylalio.app.module.order.view;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters of a car number (plate, frame or engine number) in upper case.
 */
final class CarNoTransformation extends ReplacementTransformationMethod {
	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	final OrderInServiceView owner;

	CarNoTransformation(OrderInServiceView owner) {
		this.owner = owner;
	}

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
