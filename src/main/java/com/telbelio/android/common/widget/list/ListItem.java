/*
 * Holds a row's text, image URL, child rows and JSON extras. setText also stores the text in extra
 * under "text", creating extra on first use.
 */
package com.telbelio.android.common.widget.list;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ListItem {

    public void setText(String text) {
        this.text = text;
        if (extra == null) {
            extra = new JSONObject();
        }
        extra.put("text", text);
    }

    public String text;

    String imageUrl;

    public JSONObject extra;

    public List<ListItem> children;
}
