package com.telbelio.android.common.mask;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MaskHelper {
    /**
     * Holds each context strongly until dismiss2 removes it.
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
        MaskDialog maskDialog = dialogs.get(context);
        if (maskDialog == null) {
            maskDialog = new MaskDialog(context, msg);
            maskDialog.setListener(listener);
            dialogs.put(context, maskDialog);
        }
        maskDialog.show();
    }

    /**
     * 关闭并移除该 context 对应的遮罩
     */
    public static void dismiss2(Context context) {
        if (dialogs.containsKey(context)) {
            try {
                dialogs.get(context).dismiss();
                dialogs.remove(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
