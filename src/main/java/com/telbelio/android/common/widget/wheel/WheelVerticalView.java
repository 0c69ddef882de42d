package com.telbelio.android.common.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.telbelio.android.common.widget.wheel.adapters.AbstractWheelTextAdapter;

/**
 * Vertical wheel on the platform NumberPicker, showing the adapter's item texts. Item indices run
 * from 0 to the item count minus 1.
 */
public class WheelVerticalView extends NumberPicker {

	public WheelVerticalView(Context context) {
		super(context);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * Call setCyclic after this: a new range resets the wrapping.
	 */
	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		String[] texts = new String[adapter.getItemsCount()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = String.valueOf(adapter.getItemText(i));
		}
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(texts.length - 1);
		setDisplayedValues(texts);
	}

	public void setCyclic(boolean cyclic) {
		setWrapSelectorWheel(cyclic);
	}

	public void setCurrentItem(int index) {
		setValue(index);
	}

	public int getCurrentItem() {
		return getValue();
	}
}
