/*
 * A GridView that, when its height is wrap_content, measures all of its rows so that it can sit
 * fully expanded inside a scrolling parent.
 */
package com.telbelio.android.common.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NestGridView extends GridView {

    public NestGridView(Context context) {
        super(context);
    }

    public NestGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时按最大高度测量，以便嵌套在滚动容器中完整显示
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // MAX_VALUE >> 2 fits the size bits MeasureSpec keeps below its two mode bits.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
