/*
 * The floating section bar for PinyListView. It inflates com_widget_pinylist_topbar as its child.
 * PinyListView fills the com_widget_pinylist_topbar_text view inside it with the current key and
 * shifts this bar's top margin while scrolling.
 */
package com.telbelio.android.common.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.telbelio.android.common.R;

public class PinListTopBarView extends FrameLayout {

    public PinListTopBarView(Context context) {
        super(context);
        initView();
    }

    public PinListTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.com_widget_pinylist_topbar,
                null));
    }
}
