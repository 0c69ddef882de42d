/*
 * Passes the given task object to its base class and adds nothing.
 */
package com.telbelio.android.common.request;

import com.lidroid.xutils.task.m;

public final class BitmapLoader extends com.lidroid.xutils.bitmap.f {
    public BitmapLoader(m mVar) {
        super(mVar);
    }
}
