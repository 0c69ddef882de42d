/*
 * Builds the list rows for the end-of-service check items in checkItems, a JSON array set on the
 * adapter for OrderEndCheckAct. Each item gets one row, built once and kept in holders, where its
 * CHECK_ID identifies it. getView hands back that same row on every later call, so answers picked
 * or typed into it stay with the item while the list scrolls. The item's FIELD_TYPE decides which
 * input group is filled and shown: radio buttons, check boxes, or four labelled text fields.
 * getHolders gives callers the kept holders together with their input views.
 */
package com.sylalio.app.module.order.activity;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

import java.util.ArrayList;
import java.util.List;

final class CheckItemAdapter extends BaseAdapter {
    final OrderEndCheckAct activity;

    // One holder per item, in the order the rows were first built; each holder carries its check id
    private List<CheckItemViewHolder> holders = new ArrayList<CheckItemViewHolder>();

    CheckItemAdapter(OrderEndCheckAct orderEndCheckAct) {
        activity = orderEndCheckAct;
    }

    /**
     * Null until assigned. getCount then reports zero rows, while getItem and getView assume the
     * array is set and the position is in range.
     */
    JSONArray checkItems;

    public final List<CheckItemViewHolder> getHolders() {
        return holders;
    }

    /**
     * Linear search over the kept holders by check id, returning null when the item has no row
     * yet. If two items share a CHECK_ID, the first holder found wins, so both positions show the
     * same row.
     */
    private CheckItemViewHolder findHolder(int checkId) {
        for (CheckItemViewHolder h : holders) {
            if (h.checkId == checkId) {
                return h;
            }
        }
        return null;
    }

    @Override
    public final int getCount() {
        if (checkItems == null) {
            return 0;
        }
        return checkItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return checkItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CheckItemViewHolder holder;

        JSONObject checkItem = checkItems.getJSONObject(position);
        // Each item keeps the row first built for it: a row the list hands back for another item
        // would show that item's title and inputs.
        CheckItemViewHolder existing = findHolder(checkItem.getIntValue("CHECK_ID"));
        // The recycled view the list passes in is never used. For example, if the item with
        // CHECK_ID 7 already has a row, that row is returned even when the list offers a different
        // view.
        convertView = existing != null ? existing.row : null;
        if (convertView == null) {
            holder = new CheckItemViewHolder(activity);
            // Only freshly inflated rows are recorded, so the list holds one entry per item.
            holders.add(holder);
            // Inflating with a null parent drops the layout_ attributes on the layout's root
            // element.
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_order_item_check,
                    null);
            convertView.setTag(holder);
            holder.row = convertView;

            holder.checkId = checkItem.getIntValue("CHECK_ID");
            holder.fieldType = checkItem.getString("FIELD_TYPE");
            holder.titleView = (TextView) convertView.findViewById(R.id.order_end_check_item_title);
            // Titles are numbered from 1 by position at build time, so position 0 with CHECK_NAME
            // "Tyres" shows "1.Tyres".
            holder.titleView.setText(new StringBuilder().append(position + 1)
                    .append(".").append(checkItem.getString("CHECK_NAME"))
                    .toString());

            // A FIELD_TYPE other than these three leaves the row with only its title and no input
            // group filled.
            if ("radiobox".equals(checkItem.getString("FIELD_TYPE"))) {
                holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.order_end_check_item_radios);

                // FIELD_LIMIT1 must be present for this type. Each semicolon-separated piece
                // becomes one option, so "A;B;C" yields three buttons.
                String[] radios = checkItem.getString("FIELD_LIMIT1").split(";");
                int index = 0;
                for (String radio : radios) {
                    RadioButton radioButton = new RadioButton(activity);
                    // Each button's id is its index in FIELD_LIMIT1, so a checked id maps straight
                    // back to the option's position in that list.
                    radioButton.setId(index);
                    radioButton.setText(radio);
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    radioButton.setTextColor(activity.getResources().getColor(R.color.telbelioBaseColor));
                    holder.radioGroup.addView(radioButton);
                    index++;
                }
                holder.radioGroup.setVisibility(View.VISIBLE);
            } else if ("checkbox".equals(checkItem.getString("FIELD_TYPE"))) {
                holder.checkBoxGroup = (LinearLayout) convertView.findViewById(R.id.order_end_check_item_checkboxes);

                // Check boxes follow the same scheme as radio buttons, with ids 0, 1, 2 and so on
                // matching their index.
                String[] checks = checkItem.getString("FIELD_LIMIT1").split(";");
                int index = 0;
                for (String check : checks) {
                    CheckBox checkBox = new CheckBox(activity);
                    checkBox.setId(index);
                    checkBox.setText(check);
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    checkBox.setTextColor(activity.getResources().getColor(R.color.telbelioBaseColor));
                    holder.checkBoxGroup.addView(checkBox);
                    index++;
                }
                holder.checkBoxGroup.setVisibility(View.VISIBLE);
            } else if ("textField4".equals(checkItem.getString("FIELD_TYPE"))) {
                // Two rows of two fields each: FIELD_LABEL1 to FIELD_LABEL4 fill label ids 0 to 3
                // in order.
                holder.textFieldGroup1 = (LinearLayout) convertView.findViewById(R.id.order_end_check_item_text_fields1);
                holder.textFieldGroup2 = (LinearLayout) convertView.findViewById(R.id.order_end_check_item_text_fields2);

                TextView label1 = (TextView) holder.textFieldGroup1.findViewById(R.id.order_end_check_item_text_field_label0);
                label1.setText(checkItem.getString("FIELD_LABEL1"));
                TextView label2 = (TextView) holder.textFieldGroup1.findViewById(R.id.order_end_check_item_text_field_label1);
                label2.setText(checkItem.getString("FIELD_LABEL2"));
                TextView label3 = (TextView) holder.textFieldGroup2.findViewById(R.id.order_end_check_item_text_field_label2);
                label3.setText(checkItem.getString("FIELD_LABEL3"));
                TextView label4 = (TextView) holder.textFieldGroup2.findViewById(R.id.order_end_check_item_text_field_label3);
                label4.setText(checkItem.getString("FIELD_LABEL4"));
                holder.textFieldGroup1.setVisibility(View.VISIBLE);
                holder.textFieldGroup2.setVisibility(View.VISIBLE);
            }
        } else {
            // Kept rows are returned as built and nothing is rebound, so their title and inputs
            // stay as first set.
            holder = (CheckItemViewHolder) convertView.getTag();
        }
        return convertView;
    }
}
