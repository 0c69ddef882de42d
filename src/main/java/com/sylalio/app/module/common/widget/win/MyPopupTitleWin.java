/*
 * Popup window with a fixed frame: a header holding a close button, a centered bold title and a
 * content area. The constructor inflates the frame, adds the close button and title text, then
 * hands the whole frame to the base class through super.setContentView. Later setContentView calls
 * are overridden to swap only the inner content container, and getContentView returns that inner
 * view rather than the frame.
 */
package com.sylalio.app.module.common.widget.win;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbelio.android.common.widget.popupwin.MyPopupWin;
import com.sylalio.app.R;

public class MyPopupTitleWin extends MyPopupWin {

    protected Context context;
    private View rootView;
    protected FrameLayout contentContainer;
    protected LinearLayout headerLayout;
    private View closeButton;
    protected LinearLayout bodyLayout;
    protected LinearLayout titleLayout;
    protected TextView titleText;

    public MyPopupTitleWin(Context paramPopupContext) {
        super(paramPopupContext);
        this.context = paramPopupContext;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.my_popup_title_win, null);
        this.contentContainer = ((FrameLayout) this.rootView.findViewById(R.id.rootLayout));
        this.headerLayout = ((LinearLayout) this.rootView.findViewById(R.id.headerLayout));
        LinearLayout localLinearLayout1 = this.headerLayout;
        // closeButton has no value yet when the constructor runs, so the close button is always
        // inflated and added to the header here.
        if (this.closeButton == null) {
            this.closeButton = LayoutInflater.from(this.context).inflate(R.layout.common_header_layout, null);
            this.closeButton.setClickable(true);
            this.closeButton.setOnClickListener(new DismissClickListener(this));
            // -2 and -1 mean wrap content in width and match parent in height.
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -1);
            localLinearLayout1.addView(this.closeButton, localLayoutParams);
        }
        this.bodyLayout = ((LinearLayout) this.rootView.findViewById(R.id.bodyLayout));
        LinearLayout localLinearLayout2 = this.bodyLayout;

        this.titleLayout = ((LinearLayout) this.rootView.findViewById(R.id.titleLayout));
        LinearLayout localLinearLayout3 = this.titleLayout;

        this.titleText = new TextView(this.context);
        // Gravity 17 centers the text both ways.
        this.titleText.setGravity(17);
        this.titleText.getPaint().setFakeBoldText(true);
        this.titleText.setTextColor(this.context.getResources().getColor(
                2131296321));
        // Unit 2 is scaled pixels, so the title is 20sp and follows the user's font scale.
        this.titleText.setTextSize(2, 20.0F);
        this.titleText.setText(R.string.common_title_header);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
                -2, -1);
        localLinearLayout3.addView(this.titleText, localLayoutParams);
        // This must call the base method: the overridden setContentView would instead place the
        // frame inside its own content container.
        super.setContentView(this.rootView);
    }

    public final void dismissPopup() {
        dismiss();
    }

    public final void setTitleText(String paramString) {
        this.titleText.setText(paramString);
    }

    /**
     * Null until setContentView is called, so getContentView returns null before then.
     */
    protected View contentView;

    @Override
    public View getContentView() {
        return this.contentView;
    }

    @Override
    public void setContentView(View paramView) {
        this.contentView = paramView;
        // Clearing first keeps exactly one content view in the container when content is replaced.
        this.contentContainer.removeAllViews();
        this.contentContainer.addView(this.contentView);
    }

}
