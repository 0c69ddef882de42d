/*
 * A ListItem that derives pinyinKey, the index key used for sorting, section bars and side-bar
 * jumps, every time its text is set.
 */
package com.telbelio.android.common.widget.list;

import com.telbelio.android.common.utils.PinyinUtil;

public final class PinyItem extends ListItem {

    @Override
    public final void setText(String text) {
        super.setText(text);
        // Null or empty text gets "#". Otherwise the upper-cased first character of PinyinUtil's
        // conversion is kept if it is A to Z. For example, a result starting with "b" gives "B",
        // and one starting with "3" gives "#".
        if (text == null || text.isEmpty()) {
            pinyinKey = "#";
            return;
        } else {
            PinyinUtil util = PinyinUtil.getInstance();
            String pinyinStr = util.toPinyin(text);
            String pinyTop = pinyinStr.substring(0, 1).toUpperCase();
            String zz = "[A-Z]";
            if (pinyTop.matches(zz)) {
                pinyinKey = pinyTop.toUpperCase();
            } else {
                pinyinKey = "#";
            }
        }
    }

    public String pinyinKey;


}
