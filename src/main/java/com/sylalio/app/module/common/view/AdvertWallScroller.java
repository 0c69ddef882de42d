/*
 * A Scroller that forces a ViewPager to page at a fixed speed. It is placed into the pager's
 * private mScroller field by reflection, and from then on every scroll the pager starts uses the
 * duration read from the owning wall.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

final class AdvertWallScroller extends Scroller {

	final AdvertWall wall;
	private int scrollDuration;
	
    public AdvertWallScroller(AdvertWall owner, Context context) {
        super(context);
        this.wall = owner;
        // Read once here, so a later change to the wall's scrollDuration does not reach this
        // scroller.
        this.scrollDuration = wall.scrollDuration;
    }

    public final void injectScroller(ViewPager viewpager) {
		// If the field cannot be found or set, the trace is printed and the pager keeps its own
		// scroller.
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewpager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
  
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the pager asks for is ignored in favour of the fixed one.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
