/*
 * Draws the index letters A to Z and "#" in equal vertical slots and turns touches on them into
 * letter choices. dispatchTouchEvent maps the finger's y to a slot. On a new slot it tells the
 * LetterChangeListener, shows the letter in the optional hint TextView, stores the slot in choose
 * and redraws. Lifting the finger clears choose and hides the hint. onDraw highlights the slot
 * held in choose.
 */
package com.telbelio.android.common.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telbelio.android.common.R;

public class PinyListSideBarView extends View {

    /**
     * The slot count and the drawn letters both come from this array. Its last entry matches the
     * "#" key that PinyItem gives to non-letter text.
     */
    public static String[] LETTERS = new String[]{"A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private LetterChangeListener letterListener;
    // 当前选中的字母下标
    private int choose = -1;
    private Paint paint = new Paint();

    // 显示字母的TextView
    private TextView hintView;

    public PinyListSideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PinyListSideBarView(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one used when inflating from layout XML, sets the bar's
     * background.
     */
    public PinyListSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.com_widget_pinylist_sidebar);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final LetterChangeListener listener = letterListener;
        // The slot is y / height × 27, truncated. On a 540 px bar, y = 100 gives slot 5, "F". A y
        // past the bottom gives 27 or more and is skipped by the range check.
        final int selectIndex = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            // Only lifting the finger ends the selection. Down, move and every other action fall
            // through to default.
            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Reporting only when the slot changes keeps a resting finger from firing the
                // listener again.
                if (oldChoose != selectIndex) {
                    if (selectIndex >= 0 && selectIndex < LETTERS.length) {
                        if (listener != null) {
                            listener.onLetterChanged(LETTERS[selectIndex]);
                        }
                        if (hintView != null) {
                            hintView.setText(LETTERS[selectIndex]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        choose = selectIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returns true for every event, so the view keeps receiving the rest of the gesture.
        return true;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Uses integer division, so a 545 px bar gets 20 px slots with 5 px left unused at the
        // bottom.
        int singleHeight = height / LETTERS.length;// 获取每一个字母的高度

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(R.color.gray));
            paint.setAntiAlias(true);
            paint.setTextSize(getResources().getDimension(R.dimen.theme_h5));
            // 选中的状态
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.theme_light));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i. For example, B (i = 1) on 20 px slots is
            // drawn at y = 40.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // reset clears the colour, size and bold, which is why each pass sets them again.
            paint.reset();// 重置画笔
        }

    }
    public void setOnTouchingLetterChangedListener(LetterChangeListener onTouchLetterChanged) {
        this.letterListener = onTouchLetterChanged;
    }
    public void setTextView(TextView textView) {
        this.hintView = textView;
    }
}
