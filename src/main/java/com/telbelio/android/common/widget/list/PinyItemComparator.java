/*
 * Orders PinyItems by pinyinKey for PinyListAdapter's sort.
 */
package com.telbelio.android.common.widget.list;

import java.util.Comparator;

final class PinyItemComparator implements Comparator {

    @Override
    public final int compare(Object o, Object o1) {
        PinyItem item1 = (PinyItem) o;
        PinyItem item2 = (PinyItem) o1;
        if (item1.pinyinKey.equals(item2.pinyinKey)) {
            return 0;
        }
        if (item1.pinyinKey.equals("@") || item2.pinyinKey.equals("#")) {
            return -1;
        }
        if (item1.pinyinKey.equals("#") || item2.pinyinKey.equals("@")
                || item1.pinyinKey.equals("热门") || item2.pinyinKey.equals("热门")) {
            return 1;
        }
        return item1.pinyinKey.compareTo(item2.pinyinKey);
    }
}
