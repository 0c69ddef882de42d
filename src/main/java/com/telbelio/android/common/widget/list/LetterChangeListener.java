/*
 * Called with the letter a PinyListSideBarView touch selects.
 */
package com.telbelio.android.common.widget.list;

public interface LetterChangeListener {
    void onLetterChanged(String letter);
}
