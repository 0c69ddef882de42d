/*
 * Shows a content view inside a full-screen PopupWindow dialog, either centred or placed above or
 * below an anchor view, and animates it away on dismissal. The static show builds a new
 * PopupDialog for each call and links it with its PopupState in both directions, so callers and
 * listeners can reach the window through either object. The click and key listeners call dismiss,
 * which plays the exit animations and leaves the real window close to DialogAnimationListener.
 * showErrorMessage is a separate helper that toasts a server reply's message.
 */
package com.telbelio.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.R;
import com.telbelio.android.common.popup.PopupState;

/**
 * 对话框 | 提示<br>
 * 
 */
public final class PopupDialog {
	/**
	 * Package-private so DialogAnimationListener can close it. It stays null until show gets as
	 * far as creating it, and dismiss does nothing before then.
	 */
	PopupWindow popupWindow;

	private Context context;
	private View contentView;// 主窗体内容
	private View anchorView;// 锚点
	private View backgroundView;// 背景
	private RelativeLayout dialogLayout;// 对话框布局
	private View parentView;// 父布局
	private int animationStyle;// 对话框动画

	private int[] screenSize;// 屏幕尺寸

	/**
	 * Shared with the caller: show writes context, helper and popupWindow back into it, and
	 * DialogKeyListener reads cancelable from it.
	 */
	PopupState config;// 配置

	/**
	 * Toasts msg only when the object is non-null, success is not true and msg is not blank.
	 * fastjson's getBooleanValue gives false for a missing key, so a reply without success also
	 * shows its msg.
	 */
	public static void showErrorMessage(Context context, JSONObject object) {
		if (object != null) {
			if (!object.getBooleanValue("success")) {
				String msg = object.getString("msg");
				if (org.apache.commons.lang3.StringUtils.isNotBlank(msg)) {
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public static void show(Context context, PopupState config) {
		config.context = context;
		PopupDialog helper = new PopupDialog();
		config.helper = helper;
		helper.config = config;
		// config.gravity carries an animation style resource id here, and 0 falls back to
		// R.style.DialogAnimation.
		if (config.gravity == 0) {
			config.gravity = R.style.DialogAnimation;
		}
		helper.animationStyle = config.gravity;
		helper.context = config.context;
		helper.contentView = config.contentView;
		helper.anchorView = config.anchorView;
		// Later code reads index 0 as the screen width and index 1 as the height.
		helper.screenSize = ScreenUtils.getScreenSize(helper.context);
		// Any exception while building or showing, such as a context that is not an Activity, is
		// caught and shown as a toast. If the failure happens before the window is created,
		// popupWindow stays null.
		try {
			// 获取父体
			helper.parentView = ((ViewGroup) ((Activity) helper.context).findViewById(android.R.id.content)).getChildAt(0);

			// 移除当前视图
			if (helper.contentView != null) {
				// A view can have only one parent, so the content is detached from any earlier
				// parent; addView below would otherwise throw.
				ViewParent vp = helper.contentView.getParent();
				if (vp != null) {
					((ViewGroup) vp).removeView(helper.contentView);
				}
			}

			// 设置视图布局
			View view = LayoutInflater.from(helper.context).inflate(R.layout.dialog_view, null);
			helper.backgroundView = view.findViewById(R.id.dialog_background);
			// Tapping the dimmed background dismisses the dialog only when touchable and cancelable
			// are set.
			if (helper.config.touchable && helper.config.cancelable) {
				if (helper.backgroundView != null) {
					helper.backgroundView.setClickable(true);
					helper.backgroundView.setOnClickListener(new DialogClickListener(helper));
				}
			}
			helper.dialogLayout = (RelativeLayout) view.findViewById(R.id.dialog_layout);

			// 处理物理按键事件
			view.setFocusable(true);
			// Focus in touch mode lets the root view receive the back key that DialogKeyListener
			// handles.
			view.setFocusableInTouchMode(true);
			view.setOnKeyListener(new DialogKeyListener(helper));

			// 添加内容区域布局
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			// 显示在指定锚点的下方，下方空间不足时显示在上方
			if (helper.anchorView != null) {
				// Anchor and parent Y are both window coordinates, and their difference is the
				// anchor's Y inside the parent, which setY uses.
				int[] pos = new int[2];
				helper.anchorView.getLocationInWindow(pos);
				int anchorY = pos[1];

				helper.parentView.getLocationInWindow(pos);
				int parentY = pos[1];

				View toolTipView = helper.contentView;
				int[] location = new int[2];
				toolTipView.getViewTreeObserver().addOnPreDrawListener(new MeasuredSizeListener(location, toolTipView));

				int tooltipHeight = location[1];
				int anchorHeight = helper.anchorView.getHeight();

				// If the tooltip would extend past 90% of the screen height, it goes above the
				// anchor; otherwise it goes just below. Example: height 1000 gives a limit of 900.
				// anchorY 850, tooltip 100 and parentY 50 give 950 > 900, so Y = 850 - 50 - 100 =
				// 700. With anchorY 300 and anchor height 40, Y = 300 - 50 + 40 = 290.
				if (anchorY + tooltipHeight > helper.screenSize[1] * 0.9) {
					helper.contentView.setY(anchorY - parentY - tooltipHeight);
				} else {
					helper.contentView.setY(anchorY - parentY + anchorHeight);
				}
				// Only horizontal centring is set here, because the vertical position comes from
				// setY above.
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			} else {
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			}
			helper.dialogLayout.addView(helper.contentView, layoutParams);

			helper.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			int parentWidth = helper.screenSize[0];
			// xOff centres the content across the screen width: a width of 1080 and content of 600
			// give (1080 - 600) / 2 = 240.
			int xOff = (parentWidth - helper.contentView.getWidth()) / 2;
			config.popupWindow = helper.popupWindow;
			// A PopupWindow passes key events to its views only when it is focusable, so
			// config.shown also decides whether back can close the dialog.
			helper.popupWindow.setFocusable(config.shown);
			helper.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// showAsDropDown places the window below its anchor; the negative offset of the
			// parent's height lifts its top to the parent's top.
			helper.popupWindow.showAsDropDown(helper.parentView, xOff, -1 * helper.parentView.getHeight());
		} catch (Exception e) {
			Toast.makeText(helper.context, e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Lays the content view out again, e.g. after its data changed.
	 */
	public final void refresh() {
		if (contentView != null) {
			contentView.requestLayout();
			contentView.invalidate();
		}
	}

	/**
	 * Calls config.style.onDismiss first, then fades the background (setFillAfter keeps it at the
	 * end state) and plays the exit animation on dialogLayout. The PopupWindow closes only when
	 * that exit animation ends, through DialogAnimationListener.
	 */
	public final void dismiss() {
		if (popupWindow != null) {
			if (config.style != null) {
				config.style.onDismiss(null);
			}
			try {
				Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_alpha);
				alphaAnimation.setFillAfter(true);
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_out);
				backgroundView.startAnimation(alphaAnimation);
				dialogLayout.startAnimation(animation);
				animation.setAnimationListener(new DialogAnimationListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
