package com.telbelio.android.common.mask;

/**
 * 让别人的Activity 可以 接收到 Mask的返回键 按下 的 事件。
 */
public interface MaskDismissListener {
	/**
	 * Called on back press, before the mask hides.
	 */
	void onCancel();
}
