/*
 * Moves PinyListView to the first item whose key starts with the touched letter. A letter that has
 * no items leaves the list where it is.
 */
package com.telbelio.android.common.widget.list;

final class SideBarLetterListener implements LetterChangeListener {
    public SideBarLetterListener(PinyListView pinyListView) {
        this.view = pinyListView;
    }

    final PinyListView view;

    @Override
    public void onLetterChanged(String s) {
        int position = view.adapter.findPositionByLetter(s.charAt(0));
        if (position != -1) {
            view.setSelection(position);
        }
    }
}
