/*
 * Pages through a list of gallery images, one zoomable image page per position, and decodes each
 * page's bitmap from the item's file path whenever that page is created. The owning pager view
 * only supplies the context for inflation, and items is assigned from elsewhere in the package.
 * Pages are added to and removed from the pager container directly, so each page view is also the
 * key object the pager matches views against.
 */
package com.sylalio.app.module.common.widget.gallery.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbelio.android.common.utils.ImageUtils;
import com.sylalio.app.R;
import com.sylalio.app.module.common.widget.gallery.model.GalleryImage;

import java.util.List;

final class GalleryPagerAdapter extends PagerAdapter {

    GalleryPagerAdapter(GalleryPagerView galleryPagerView2) {
        super();
        this.pagerView = galleryPagerView2;
    }

    final GalleryPagerView pagerView;
    List<GalleryImage> items;

    @Override
    public final int getCount() {
        // A null list reports zero pages, so the pager shows nothing until items is assigned.
        return items == null ? 0 : items.size();
    }

    @Override
    public final boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }

    @Override
    public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        GalleryImage item = items.get(paramInt);
        // Inflating with no parent leaves the page unattached, so the addView below is the only
        // place it joins the pager container.
        View convertView = LayoutInflater.from(this.pagerView.getContext()).inflate(R.layout.module_common_gallery_pager_item, null);
        ZoomImageView zoomImageView = (ZoomImageView) convertView.findViewById(R.id.moduleCommonGalleryPagerItemPhotoView);
        // The bitmap is decoded again on every instantiation, passing 0 for both size arguments to
        // decodeSampledBitmap.
        zoomImageView.setImageBitmap(ImageUtils.decodeSampledBitmap(item.getPath(), 0, 0));
        paramViewGroup.addView(convertView);
        return convertView;
    }

    @Override
    public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        // The key object is the page view returned by instantiateItem, so the cast always holds
        // for pages this adapter created.
        paramViewGroup.removeView((View) paramObject);
    }

}
