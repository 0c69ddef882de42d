/*
 * Puts the com_mask layout, which MaskDialog also uses, inside this frame with fixed text "加载中..."
 * and an animated icon. Its only constructor takes AttributeSet, so it can be created from a
 * layout file.
 */
package com.telbelio.android.common.mask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.R;

	/**
	 * 显示“加载中...”文字和旋转图标的遮罩视图。
	 */
	public class MaskView extends FrameLayout {
	    private TextView loadingText;
	    private FontAwesomeText loadingIcon;

	    public MaskView(Context context, AttributeSet attrs) {
	        super(context,attrs);
	        // attachToRoot set to true places the inflated views inside this frame, which is why
	        // the findViewById calls below find them.
	        LayoutInflater.from(getContext()).inflate(R.layout.com_mask, this, true);

            loadingText = (TextView) findViewById(R.id.com_loading_text);
            loadingIcon = (FontAwesomeText) findViewById(R.id.com_loading_img);
            loadingText.setText("加载中...");
            getContext();
            loadingIcon.a(FontAwesomeText.AnimationSpeed.SLOW);
	    }
	}
