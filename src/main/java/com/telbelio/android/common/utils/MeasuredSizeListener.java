/*
 * Before each draw, records the view's measured height at index 0 and width at index 1 of a
 * caller-supplied array, then lets the draw proceed.
 */
package com.telbelio.android.common.utils;

import android.view.View;
import android.view.ViewTreeObserver;

final class MeasuredSizeListener implements ViewTreeObserver.OnPreDrawListener {
    private final int[] size;
    private final View view;

    MeasuredSizeListener(int[] size, View view) {
        this.size = size;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        size[0] = view.getMeasuredHeight();
        size[1] = view.getMeasuredWidth();
        return true;
    }
}
