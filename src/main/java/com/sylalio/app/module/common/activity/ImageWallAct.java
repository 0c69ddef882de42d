/*
 * Shows a full-screen image wall built from a JSON array passed in the "datas" extra, opened at
 * the index given in "position".
 */
package com.sylalio.app.module.common.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.sylalio.app.module.common.bean.OptionItem;
import com.sylalio.app.module.common.view.ImageWallView;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * 图片墙展示
 */
public class ImageWallAct extends Activity {
    
    private ImageWallView imageWallView;
    
    private List<OptionItem> images;
    
    private int position = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageWallView = new ImageWallView(this);
        setContentView(imageWallView);
        // 获取传过来的参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String os = bundle.getString("datas");
            if (StringUtils.isNotBlank(os)) {
                try {
                    // A malformed array is swallowed here, which leaves images null, so the wall
                    // is simply not filled.
                    images = JSON.parseArray(os, OptionItem.class);
                } catch (Exception e) {
                    
                }
            }
            // getInt returns 0 when "position" is absent, so the wall then opens at the first
            // item.
            position = bundle.getInt("position");
        }
        
        // setItems is skipped for a null or empty list, which leaves the view with no items.
        if (images != null && !images.isEmpty()) {
            imageWallView.setItems(images, position);
        }
    }
}
