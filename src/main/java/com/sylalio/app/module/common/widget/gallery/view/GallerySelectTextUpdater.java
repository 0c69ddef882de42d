/*
 * Restyles the gallery's confirm button from the current selection, passed as the first log
 * argument. With nothing selected it keeps the plain finish label, the gray background and a
 * default color. With one or more selected it appends a count against the grid's maximum and
 * switches to the blue background and brand color.
 */
package com.sylalio.app.module.common.widget.gallery.view;

import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.R;

import java.util.List;

final class GallerySelectTextUpdater implements LogSink {

    GallerySelectTextUpdater(GallerySelectView paramSelectPhotoView) {
        super();
        this.selectView = paramSelectPhotoView;
    }

    final GallerySelectView selectView;

    @Override
    public final void log(Object... messages) {
        // Only messages[0] is read, and it must be a List; an empty argument array throws.
        List items = (List) messages[0];
        int i = 2131296317;

        String text = selectView.getResources().getString(R.string.moduleCommonGalleryFinish);
        int galleryLeftCount=selectView.gridView.getMaxSelectNum();

        int selsectedCount = items.size();
        int j = R.drawable.shape_common_style_gray_style_default_small;
        if (selsectedCount > 0) {
            // With 3 selected out of a maximum of 9, the label becomes the finish text followed by
            // (3/9), with a space on each side.
            text = " " + text + "(" + selsectedCount + "/" + galleryLeftCount + ") ";
            j = R.drawable.shape_common_style_blue_style_default_small;
            i = R.color.common_brand_blue_white;
        }
        selectView.confirmButton.setText(text);
        selectView.confirmButton.setTextColor(selectView.getResources().getColor(i));
        selectView.confirmButton.setBackgroundResource(j);
    }

}
