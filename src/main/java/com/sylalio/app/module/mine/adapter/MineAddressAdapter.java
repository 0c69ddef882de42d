/*
 * Lists delivery addresses held as JSON objects, one row per object, with row views cached in a
 * MineAddressViewHolder. setData swaps in a new list, passes it to the optional LogSink listener
 * and then redraws. Row text comes from upper-case keys: CONSIGNEE, PROVINCE_NAME, CITY_NAME,
 * DISTRICT_NAME, ADDRESS, DEFAULT and MOBILE.
 */
package com.sylalio.app.module.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.R;

import java.util.List;

public class MineAddressAdapter extends BaseAdapter{

	private Context context;
	private List<JSONObject> addresses;
	private LogSink listener;
	
	public MineAddressAdapter(Context context) {
		super();
		this.context = context;
	}

	public final void setDataListener(LogSink listener) {
		this.listener = listener;
	}

	public final void setData(List<JSONObject> addresses) {
		this.addresses = addresses;
		
		// The listener runs before the redraw and also receives a null list.
		if (listener != null) {
			listener.log(addresses);
		}
				
		this.notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as empty, so the list asks for no rows before setData.
		return addresses == null ? 0 : addresses.size();
	}

	public Object getItem(int position) {
		return addresses.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject json = (JSONObject) getItem(position);
		json.getString("CUID");
		MineAddressViewHolder holder;
		if(convertView==null){
			holder = new MineAddressViewHolder(this, (byte) 0);
			convertView = LayoutInflater.from(context).inflate(R.layout.mine_address_item, null);
			
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.item_layout);
			holder.nameText = (TextView)convertView.findViewById(R.id.item_name_tv);
			holder.addressText = (TextView)convertView.findViewById(R.id.item_address_tv);
			holder.defaultText = (TextView)convertView.findViewById(R.id.item_default_address_flag_textview);
			holder.phoneText = (TextView)convertView.findViewById(R.id.item_phone_tv);
			
			convertView.setTag(holder);
			
		}else{
			
			holder = (MineAddressViewHolder)convertView.getTag();
		}
		
		
		// Recycled views move between rows, so the holder's position is refreshed on every bind.
		holder.position = position;
		holder.nameText.setText(json.getString("CONSIGNEE"));
		
		String province = json.getString("PROVINCE_NAME");
		String city = json.getString("CITY_NAME");
		String district = json.getString("DISTRICT_NAME");
		// The parts are joined with no separator. A missing part becomes the text "null" through
		// string concatenation, so a null city gives "ProvincenullDistrict...".
		String address = province + city + district + json.getString("ADDRESS");
		boolean flag = json.getBooleanValue("DEFAULT");
		// A default address gets a red marker appended as HTML, which is why the text is set
		// through Html.fromHtml.
		if(flag){
			address += "   <font color='#FF0000'>[默认地址]</font>";
		}
		holder.defaultText.setText(Html.fromHtml(address));
		holder.phoneText.setText(json.getString("MOBILE"));
		
		return convertView;
	}

}
