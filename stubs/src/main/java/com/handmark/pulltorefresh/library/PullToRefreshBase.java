/*
 * Stand-in for Chris Banes' PullToRefresh library (com.handmark.pulltorefresh.library), written from
 * its callers: a vertical LinearLayout that hosts the refreshable view between a header and a footer
 * line. A drag that starts with the list at its top (or bottom) and moves past a quarter of this
 * view's height counts as a pull down (or up); pullToRefresh(Mode) does the same without a gesture.
 * A pull marks the view refreshing, shows the loading line (when setShowViewWhileRefreshing is on)
 * and calls onPullDownToRefresh / onPullUpToRefresh; onRefreshComplete hides the line again.
 * setRefreshing() shows the header at once and then, from the main looper, reports a pull down, as
 * the original does once its header has scrolled in.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permits(Mode direction) {
			return this == BOTH || this == direction;
		}
	}

	public enum AnimationStyle {
		ROTATE, FLIP
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	final FrameLayout refreshableViewWrapper;
	private final T refreshableView;
	private final TextView header;
	private final TextView footer;
	private final ILoadingLayout loadingLayout = new LoadingLayout();
	private Mode mode = Mode.PULL_FROM_START;
	private boolean showViewWhileRefreshing = true;
	private boolean refreshing;
	private OnRefreshListener2<T> listener;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, (AttributeSet) null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = newLoadingLine(context);
		footer = newLoadingLine(context);
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context);
		this.mode = mode;
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
		this(context, mode);
	}

	private static TextView newLoadingLine(Context context) {
		TextView line = new TextView(context);
		line.setGravity(android.view.Gravity.CENTER);
		line.setText("正在载入...");
		line.setVisibility(GONE);
		return line;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return loadingLayout;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setShowViewWhileRefreshing(boolean show) {
		showViewWhileRefreshing = show;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/** Shows the header as refreshing and, unless a refresh runs already, tells the listener of a pull down. */
	public final void setRefreshing() {
		if (!refreshing) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					pullToRefresh(Mode.PULL_FROM_START);
				}
			});
			refreshing = true;
			showLoadingLine(header);
		}
	}

	/** What a finished pull does: direction PULL_FROM_START is a pull down, PULL_FROM_END a pull up. */
	public final void pullToRefresh(Mode direction) {
		refreshing = true;
		showLoadingLine(direction == Mode.PULL_FROM_END ? footer : header);
		if (listener == null) {
			return;
		}
		if (direction == Mode.PULL_FROM_END) {
			listener.onPullUpToRefresh(this);
		} else {
			listener.onPullDownToRefresh(this);
		}
	}

	private void showLoadingLine(TextView line) {
		line.setVisibility(showViewWhileRefreshing ? VISIBLE : GONE);
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
			float dy = ev.getY() - downY;
			float reach = getHeight() / 4f;
			if (dy > reach && mode.permits(Mode.PULL_FROM_START) && !refreshableView.canScrollVertically(-1)) {
				pullToRefresh(Mode.PULL_FROM_START);
			} else if (-dy > reach && mode.permits(Mode.PULL_FROM_END) && !refreshableView.canScrollVertically(1)) {
				pullToRefresh(Mode.PULL_FROM_END);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private final class LoadingLayout implements ILoadingLayout {
		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			header.setText(label == null ? "正在载入..." : "正在载入...\n" + label);
		}
	}
}
