/*
 * Stand-in for Android-Bootstrap's FontAwesomeText (com.beardedhen.androidbootstrap), written from
 * its callers: a TextView showing one icon glyph in the typeface of assets/fontawesome-webfont.ttf
 * (here a copy of DejaVu Sans, so the icons are plain Unicode characters). The icon comes from
 * setIcon or the layout attribute fa_icon. a(speed) starts spinning the icon, a() stops it.
 */
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

public class FontAwesomeText extends TextView {

	public enum AnimationSpeed {
		SLOW(2000);

		final long millis;

		AnimationSpeed(long millis) {
			this.millis = millis;
		}
	}

	private static Typeface font;

	public FontAwesomeText(Context context) {
		this(context, null);
	}

	public FontAwesomeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (font == null) {
			font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
		}
		setTypeface(font);
		for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
			if ("fa_icon".equals(attrs.getAttributeName(i))) {
				setIcon(attrs.getAttributeValue(i));
			}
		}
	}

	/** Shows the glyph for an icon name; names this stand-in does not know show as "?". */
	public void setIcon(String name) {
		String glyph;
		if ("fa-star".equals(name)) {
			glyph = "\u2605"; // ★
		} else if ("fa-star-o".equals(name)) {
			glyph = "\u2606"; // ☆
		} else if ("fa-star-half-o".equals(name)) {
			glyph = "\u272C"; // ✬
		} else if ("fa-spinner".equals(name) || "fa-refresh".equals(name)) {
			glyph = "\u21BB"; // ↻
		} else if ("fa-times".equals(name)) {
			glyph = "\u2715"; // ✕
		} else {
			glyph = "?";
		}
		setText(glyph);
	}

	/** Starts turning the icon clockwise around its centre, one turn per speed interval. */
	public void a(AnimationSpeed speed) {
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(speed.millis);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		startAnimation(rotate);
	}

	/** Stops any animation of the icon. */
	public void a() {
		clearAnimation();
	}
}
