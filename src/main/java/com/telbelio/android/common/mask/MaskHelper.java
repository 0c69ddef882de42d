/*
 * Shows a full-screen loading mask dialog for a Context, with optional text and an animated icon.
 * showDialog keeps one MaskDialog per Context in a static map and reuses it on later calls with
 * the new text and listener. dismiss removes the dialog from the map and dismisses it. The back
 * key only hides the dialog and notifies the listener, so the entry stays in the map and the next
 * show reuses it until dismiss is called for that Context.
 */
package com.telbelio.android.common.mask;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class MaskHelper {
    /**
     * Holds each context strongly until dismiss removes it.
     */
    private static Map<Context, MaskDialog> dialogs = new HashMap<Context, MaskDialog>();

    /**
     * 显示遮罩，默认显示“请稍候…”
     */
    public static void show(Context context) {
        showDialog(context, "请稍候…", null);
    }

    public static void show(Context context, MaskDismissListener listener) {
        showDialog(context, "请稍候…", listener);
    }

    public static void show(Context context, String text) {
        showDialog(context, text, null);
    }

    /**
     * 每个 context 只创建一个遮罩对话框，之后复用
     */
    private static void showDialog(Context context, String msg, MaskDismissListener listener) {
        // The lookup uses the Context's equals and hashCode, so repeated calls with the same
        // Activity instance share one dialog.
        MaskDialog maskDialog = dialogs.get(context);
        if (maskDialog == null) {
            maskDialog = new MaskDialog(context, msg);
            dialogs.put(context, maskDialog);
        } else {
            maskDialog.setMessage(msg);
        }
        // The listener is replaced on every call. For example, show(context, text) after
        // show(context, listener) sets the listener to null.
        maskDialog.setListener(listener);
        maskDialog.show();
    }

    /**
     * 关闭并移除该 context 对应的遮罩
     */
    public static void dismiss(Context context) {
        if (dialogs.containsKey(context)) {
            try {
                // The entry is removed before dismiss runs, so even if dismiss throws, the map no
                // longer holds it and a later show builds a new dialog.
                dialogs.remove(context).dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 遮罩对话框：按返回键只隐藏对话框，并通知监听器。
     */
    static class MaskDialog extends Dialog {
        private String message;
        private TextView loadingText;
        private FontAwesomeText loadingIcon;
        /**
         * 外部监听，向外部通知 返回按键被按下
         */
        private MaskDismissListener listener;

        /**
         * The common_widget_Mask style sets the dialog's look. No views exist until onCreate
         * inflates them.
         */
        public MaskDialog(Context context) {
            super(context, R.style.common_widget_Mask);
        }

        public MaskDialog(Context context, String text) {
            this(context);
            this.message = text;
        }

        public final void setListener(MaskDismissListener listener) {
            this.listener = listener;
        }

        /**
         * Before onCreate, loadingText is null, so only message is stored. onCreate applies it
         * later.
         */
        private void setMessage(String text) {
            this.message = text;
            if (loadingText != null) {
                if (StringUtils.isNotBlank(text)) {
                    loadingText.setText(text);
                    loadingText.setVisibility(View.VISIBLE);
                } else {
                    loadingText.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            requestWindowFeature(-1);
            super.onCreate(savedInstanceState);
            // The com_mask root is cast to LinearLayout, so this cast fails if that layout's root
            // is not a LinearLayout.
            LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.com_mask, null);
            addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingText = (TextView) view.findViewById(R.id.com_loading_text);
            loadingIcon = (FontAwesomeText) view.findViewById(R.id.com_loading_img);
            // The text view is shown only when message is not blank. Otherwise it is GONE and only the
            // icon remains.
            setMessage(message);
            getContext();
            loadingIcon.a(FontAwesomeText.AnimationSpeed.SLOW);
            // Touches outside do not close the mask, so only the back key or dismiss ends it.
            setCanceledOnTouchOutside(false);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 回调返回按下的事件
                if (listener != null) {
                    getContext();
                    listener.onCancel();
                }
                // 当前Dialog消失
                hide();
                return true;
            }
            // Other keys are not passed to Dialog's own onKeyDown and are reported as unhandled.
            return false;
        }
    }
}
