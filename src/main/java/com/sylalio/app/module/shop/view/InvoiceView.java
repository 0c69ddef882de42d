/*
 * Bottom sheet for choosing an invoice payee and invoice content. Payee titles come from shared
 * preferences under sharestore_invoice, falling back to two built-in entries, and the user can
 * append a new title through the input panel. Invoice types and contents come from the server data
 * passed to setDatas. Both lists use InvoiceListAdapter and keep the user's choice in the
 * adapter's selected collection. getInvoiceInfo reads those collections to build the INV_PAYEE,
 * needInvoice, INV_CONTENT and INV_TYPE fields, while show3 and hide slide the view in and out and
 * report visibility through mainCallback.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.utils.SpUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

public class InvoiceView extends FrameLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	LayoutInflater inflater;

	/*************************** 初始显示View的变量 *****************************************/
	// 主窗口
	private View panel;
	// 提示文字
	private TextView hintText;
	// 发票信息列表
	private ListView typeList;
	//发票内容列表
	private ListView contentList;
	// 增加发票抬头按钮
	private TextView addButton;

	/*************************** 增加发票抬头 *****************************************/
	// 输入布局
	private View inputPanel;
	// 输入框
	private EditText inputEdit;
	// 确定按钮
	private TextView confirmButton;
	// 关闭按钮
	private View closeButton;
	
	/*************************** 列表的各种变量********************************************/
	private InvoiceListAdapter typeAdapter; 
	/**
	 * Handles taps on the content list; taps on the payee list go to this view's own onItemClick.
	 */
	AdapterView.OnItemClickListener  contentItemListener ;  
	InvoiceListAdapter contentAdapter;
	/**
	 * Set only by setDatas, which guarantees at least one entry; getInvoiceInfo reads its first
	 * element.
	 */
	JSONArray invoiceTypes;
	JSONArray invoiceContents;
	private Context context;
	
	private LogSink mainCallback;

	public InvoiceView(Context context) {
		this(context, null);
	}

	public InvoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		contentItemListener = new InvoiceItemClickListener(this);
		inflater = LayoutInflater.from(this.context);
		inflater.inflate(R.layout.view_invoice, this);

		// 以下是初始化
		panel = findViewById(R.id.invoice_panel);
		hintText = (TextView) findViewById(R.id.invoice_hint_text);
		
		typeList = (ListView) findViewById(R.id.invoice_list);
		contentList = (ListView) findViewById(R.id.invoice_content_listview);
		addButton = (TextView)findViewById(R.id.invoice_add_button);
		
		inputPanel = findViewById(R.id.invoice_input_panel);
		
		confirmButton = (TextView) findViewById(R.id.invoice_confirm);
		inputEdit = (EditText) findViewById(R.id.invoice_input);
		closeButton = findViewById(R.id.invoice_close);

		closeButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		hintText.setText(MainApp.getStringMgr().localize("InvoiceView_hint", "温馨提示：发票的开票金额不包括礼物卡、优惠券和积分支付部分"));
		typeAdapter = new InvoiceListAdapter(this);
		typeAdapter.setData(getDatas());
		typeList.setAdapter(typeAdapter);
		typeList.setOnItemClickListener(this);
		
		contentAdapter = new InvoiceListAdapter(this);
		// The content list hides its check boxes, unlike the payee list.
		contentAdapter.checkBoxVisible = false;
		contentList.setAdapter(contentAdapter);
		contentList.setOnItemClickListener(contentItemListener);
		
		// A clickable overlay consumes the touches that land on it, so they do not reach the views
		// beneath it.
		setClickable(true);
	}
	///默认的发票抬头
	private static JSONArray createDefaultInvoices(){
		// Builds two payee entries: the first has needInvoice false, meaning no invoice is issued,
		// and the second (personal) has needInvoice true.
		JSONArray tempJson = new JSONArray();
		String[] titles = { "不开发票", "个人" };
		
		for (int i = 0; i < titles.length; i++) {
			JSONObject item = new JSONObject();
			item.put("title", titles[i]);
			if(i == 0){
				item.put("needInvoice", false);			
			}else{
				item.put("needInvoice", true);	
			}
			tempJson.add(item);
		}
		
		return tempJson;
	}
	private JSONArray getDatas() {
		JSONArray json = new JSONArray();
		String jsonStr = SpUtils.getString(context,
				"sharestore_invoice");
		// Missing or empty storage falls back to the two defaults, and so does a stored string
		// that fails to parse; a successful parse is used as it is.
		if (jsonStr != null && !jsonStr.isEmpty()) {
			try {
				json = JSONArray.parseArray(jsonStr);
			} catch (Exception ex) {
				json =  createDefaultInvoices();				
			}

		} else {
			json =  createDefaultInvoices();
		}

		return json;
	}
	private void setContentDatas(JSONArray data){
		JSONArray tempJson = new JSONArray();
		// Each plain string from the server becomes an object with a title key, the same shape the
		// payee entries use.
		for (int i = 0; i < data.size(); i++) {
			String content = data.getString(i);
			JSONObject item = new JSONObject();
			item.put("title",content);
			tempJson.add(item);
		}
		contentAdapter.setData(tempJson);
		contentAdapter.notifyDataSetChanged();
	}

	public final void show3() {
		// Reports 1/true before the slide-in starts; hide reports 1/false.
		if(mainCallback != null)mainCallback.log(1,true);
		panel.setVisibility(View.VISIBLE);
		// Always reopens on the list panel, even if the input panel was left open.
		inputPanel.setVisibility(View.GONE);
		
		Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
		setVisibility(View.VISIBLE);
		this.startAnimation(a);
	}
	final public void hide(){
		if(mainCallback != null)mainCallback.log(1,false);
		Animation an = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
		this.startAnimation(an);
		// The end-of-animation handling lives in InvoiceAnimationListener, attached after the
		// animation has been started.
		an.setAnimationListener(new InvoiceAnimationListener(InvoiceView.this));
	}

	/**
	 * 获取已选发票信息
	 * */
	public JSONObject getInvoiceInfo() {
		JSONObject json = new JSONObject();
		// Only the first element of each selected collection is used; onItemClick keeps at most
		// one payee selected.
		if (!typeAdapter.selected.isEmpty()) {
			JSONObject selectedJson = typeAdapter.selected.iterator().next();
			json.put("INV_PAYEE", selectedJson.getString("title"));
			json.put("needInvoice", selectedJson.getString("needInvoice"));
		} else {
			// Having no payee chosen counts as no invoice.
			json.put("INV_PAYEE", this.getResources().getString(R.string.shop_invoice_hint_not));
			json.put("needInvoice", false);
		}
		
		if(!contentAdapter.selected.isEmpty()){
			json.put("INV_CONTENT", contentAdapter.selected.iterator().next().getString("title"));
		}else{
			json.put("INV_CONTENT", this.getResources().getString(R.string.shop_invoice_content_default));
		}
		// Requires setDatas to have run first, because invoiceTypes is null until then.
		json.put("INV_TYPE", invoiceTypes.getString(0));
		return json;
	}

	@Override
	public void onClick(View v) {
		if (v == addButton) {
			panel.setVisibility(View.GONE);
			inputPanel.setVisibility(View.VISIBLE);
		} else if (v == confirmButton) {
			// Trimmed so that input made only of whitespace is rejected as empty.
			String str = inputEdit.getText().toString().trim();
			if (!str.isEmpty()) {
				// The new title is added to a fresh read of the stored list, not to the adapter's
				// current data, and that list then replaces what the payee list shows.
				JSONArray data = getDatas();
				JSONObject json = new JSONObject();
				json.put("title", str);
				json.put("needInvoice", true);
				data.add(json);
				typeAdapter.setData(data);
				typeAdapter.notifyDataSetChanged();
				panel.setVisibility(View.VISIBLE);
				inputPanel.setVisibility(View.GONE);
			} else {
				Toast.makeText(getContext(),
						"发票抬头不能为空！",
						Toast.LENGTH_SHORT).show();
			}
		}else if(v == closeButton){
			this.hide();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int index,long id) {
		JSONObject json = typeAdapter.getJsonObject(index);
		// Clearing first keeps the payee selection single-choice.
		typeAdapter.selected.clear();
		typeAdapter.selected.add(json);
		typeAdapter.notifyDataSetChanged();
	}
	
	public void setDatas(JSONObject data){
		invoiceTypes = data.getJSONArray("invoiceTypeList");
		// A missing or empty list is replaced by one default from string resources, so both arrays
		// hold at least one element after this call.
		if(invoiceTypes == null || invoiceTypes.isEmpty()){
			invoiceTypes = new JSONArray();
			invoiceTypes.add(this.getResources().getString(R.string.shop_invoice_type_default));
		}
		invoiceContents = data.getJSONArray("invoiceContentList");
		if(invoiceContents == null || invoiceContents.isEmpty()){
			invoiceContents = new JSONArray();
			invoiceContents.add(this.getResources().getString(R.string.shop_invoice_content_default));
		}
		setContentDatas(invoiceContents);
	}
	public void setMainCallback(LogSink mainCallback) {
		this.mainCallback = mainCallback;
	}

	
}
