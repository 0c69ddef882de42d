/*
 * In-service form for one order. onCreate checks orderId, and ensureHeaderView fetches the saved
 * data, which showInService loads into OrderInServiceView. Save posts the form to saveInService.do
 * and complete posts it to inService.do; both first tag local images and, if any exist, send them
 * as file attachments through XUtilsHttpClient rather than a plain Volley POST. onActivityResult
 * brings images back from the gallery picker (request 10000) or the image wall (10001) into the
 * form. Every request reports to the same requestCallback handler.
 */
package com.sylalio.app.module.order.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestConfig;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.ImageUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.utils.XUtilsHttpClient;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.bean.OptionItem;
import com.sylalio.app.module.common.widget.gallery.model.GalleryImage;
import com.sylalio.app.module.order.view.OrderInServiceView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInServiceAct extends BaseActionBarReturnAct implements View.OnClickListener {

	/**
	 * Read from the "orderId" extra; 0 makes onCreate finish before any request.
	 */
	private int orderId;
	/**
	 * Hidden from onCreate until the getInService.do reply is handled.
	 */
	View contentLayout;
	private Button saveButton, completeButton;
	OrderInServiceView formView;
	/**
	 * A Handler bound to this activity, passed to both the Volley and the XUtilsHttpClient
	 * requests.
	 */
	@SuppressLint("HandlerLeak")
	private Handler requestCallback = new InServiceHandler(this);

	// Handles the response of getInService.do
	void showInService(JSONObject object) {
		if (object.getBooleanValue("success")) {
			// Kept for the save path, which copies its ownerId into the form as OWNER_ID.
			serviceInfo = object.getJSONObject("result");
		} else {
			Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
		}
		// On failure serviceInfo keeps its earlier value, null on the first load, and is still
		// passed to the form.
		formView.setFormValues(serviceInfo);
		contentLayout.setVisibility(View.VISIBLE);
	}

	// Handles the response of saveInService.do
	void handleSaveResult(JSONObject object) {
		if (object.getBooleanValue("success")) {
			// Both dialog buttons get listeners built with this activity: "关闭" uses
			// InServiceExitListener and "继续修改" uses InServiceRefreshListener.
			new AlertDialog.Builder(this).setTitle("保存信息成功！")
					.setPositiveButton("关闭", new InServiceExitListener(this))
					.setNegativeButton("继续修改", new InServiceRefreshListener(this)).show();
		} else {
			Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	// Handles the response of inService.do
	void handleCompleteResult(JSONObject object) {
		if (object.getBooleanValue("success")) {
			// Result code 100 is the same one OrderEndCheckAct returns when an order moves on.
			setResult(100);
			finish();
		} else {
			Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressWarnings("static-access")
	final void ensureHeaderView() {
		String url = new StringBuilder(String.valueOf(MainApp.getAppServerUrl())).append("/OrderAction/auth/getInService.do").toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId + "");
		RequestOptions options = new RequestOptions(url, params);
		options.priority = 1;
		options.showLoading = true;
		options.shouldRetry = false;
		VolleyHttpUtils.get(OrderInServiceAct.this, options, requestCallback);
	}

	private void submitInService() {
		try {
			// An invalid form sends nothing; validate decides on its own what the user is shown.
			if (formView.validate()) {
				String url = new StringBuilder(String.valueOf(MainApp.getAppServerUrl())).append("/OrderAction/auth/inService.do").toString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("orderId", orderId + "");
				JSONArray images = null;
				List<String> imagePaths = null;
				JSONObject owner = formView.getFormValues();
				// IMG_LIST may be absent, and then no attachments are built and the Volley branch
				// is used.
				images = owner.getJSONArray("IMG_LIST");
				if (images != null) {
					for (int i = 0; i < images.size(); i++) {
						JSONObject img = images.getJSONObject(i);
						// Only "image_local" entries need uploading; remote entries go in the JSON
						// as they are.
						if ("image_local".equals(img.getString("type"))) {
							if (imagePaths == null) {
								imagePaths = new ArrayList<String>();
							}
							String path = img.getString("path");
							// Both names come from the path's last segment: "/sdcard/a/b.jpg"
							// gives "b.jpg" for each, and a path with no "/" gives the whole path,
							// since lastIndexOf returns -1 and substring then starts at 0.
							img.put("temp_name", new File(path).getName());
							img.put("name", path.substring(path.lastIndexOf("/") + 1, path.length()));
							// imagePaths stays null until a local image is found, and that null is
							// what picks the Volley branch below.
							imagePaths.add(path);
						}
					}
				}
				params.put("owner", owner.toJSONString());

				// With local images the request goes through XUtilsHttpClient as attachments, with
				// message code 3 and the mask shown. Without them it is a plain Volley POST with retry off.
				if (imagePaths != null) {
					// Turns the local paths into the upload file list that the attachments field
					// takes.
					List<com.lidroid.xutils.a.a_2> attachments = ImageUtils.buildUploadFiles(imagePaths);
					RequestConfig config = new RequestConfig(url);
					config.attachments = attachments;
					config.params = params;
					config.retries = 3;
					config.resumable = true;
					XUtilsHttpClient client = XUtilsHttpClient.getInstance(OrderInServiceAct.this);
					client.request(OrderInServiceAct.this, config, requestCallback);
				} else {
					// Without images the request goes at priority 3 and is not retried.
					RequestOptions options = new RequestOptions(url, params);
					options.priority = 3;
					options.showLoading = true;
					options.shouldRetry = false;
					VolleyHttpUtils.post(OrderInServiceAct.this, options, requestCallback);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on requestCode; only case 10001 also checks resultCode.
		switch (requestCode) {
			case 10000:
				// Any returned data is read, whatever the result code, and a missing "datas"
				// bundle extra is not guarded against.
				if (data != null) {
					JSONArray images = null;
					Bundle bundle = data.getExtras();
					String jsonString = bundle.getString("datas");
					images = new JSONArray();
					try {
						// A parse failure is swallowed, so images keeps only the entries added
						// before the failure, possibly none, and is still added to the form.
						List<GalleryImage> datas = com.alibaba.fastjson.JSON.parseArray(jsonString, GalleryImage.class);
						for (GalleryImage m : datas) {
							JSONObject img = new JSONObject();
							img.put("imageId", m.getImageId());
							img.put("path", m.getPath());
							img.put("thumbPath", m.getThumbPath());
							images.add(img);
						}
					} catch (Exception e) {
						
					}				
					formView.addImages(images);
				}
				break;
			case 10001:
				// 10001 is the result code OrderInServiceImageWallAct sets when it returns the
				// remaining images.
				if (resultCode == 10001) {
					JSONArray images = new JSONArray();
					if (data != null) {
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							String jsonString = bundle.getString("datas");
							List<OptionItem> datas = com.alibaba.fastjson.JSON.parseArray(jsonString, OptionItem.class);
							for (OptionItem o : datas) {
								JSONObject img = new JSONObject();
								// sortOrder 1 marks a local file whose label is its path, and 2
								// marks a remote image whose label is its source. Any other value
								// still adds an empty object.
								if (o.getSortOrder() == 1) {
									img.put("type", "image_local");
									img.put("path", o.getLabel());
								} else if (o.getSortOrder() == 2) {
									img.put("type", "image_remote");
									img.put("src", o.getLabel());
								}
								images.add(img);
							}
						}
					}
					// Runs even when no data came back; the form then receives an empty array.
					formView.setImgList(images);
				}
				break;
		}
	}

	/**
	 * Null until a load succeeds; the save path checks for that before using it.
	 */
	JSONObject serviceInfo;
	@SuppressWarnings("static-access")
	@Override
	public void onClick(View v) {
		try {
			if (v == saveButton) {
				// Save follows the same steps as submitInService but posts to saveInService.do,
				// adds OWNER_ID, and uses 2 retries and priority 2 where complete uses 3 and 3.
				if (formView.validate()) {
					JSONObject owner = formView.getFormValues();
					String url = new StringBuilder(String.valueOf(MainApp.getAppServerUrl())).append("/OrderAction/auth/saveInService.do").toString();
					Map<String, String> params = new HashMap<String, String>();
					params.put("orderId", orderId + "");
					if (serviceInfo != null) {
						// OWNER_ID is added only after a successful load; before that the form is
						// saved without it.
						owner.put("OWNER_ID", serviceInfo.getIntValue("ownerId"));
					}
					JSONArray images = null;
					List<String> imagePaths = null;
					images = owner.getJSONArray("IMG_LIST");
					if (images != null) {
						for (int i = 0; i < images.size(); i++) {
							JSONObject img = images.getJSONObject(i);
							if ("image_local".equals(img.getString("type"))) {
								if (imagePaths == null) {
									imagePaths = new ArrayList<String>();
								}
								String path = img.getString("path");
								img.put("temp_name", new File(path).getName());
								img.put("name", path.substring(path.lastIndexOf("/") + 1, path.length()));
								imagePaths.add(path);
							}
						}
					}
					params.put("owner", owner.toJSONString());

					if (imagePaths != null) {
						List<com.lidroid.xutils.a.a_2> attachments = ImageUtils.buildUploadFiles(imagePaths);
						RequestConfig config = new RequestConfig(url);
						config.attachments = attachments;
						config.params = params;
						config.retries = 2;
						config.resumable = true;
						XUtilsHttpClient client = XUtilsHttpClient.getInstance(OrderInServiceAct.this);
						client.request(OrderInServiceAct.this, config, requestCallback);
					} else {
						RequestOptions options = new RequestOptions(url, params);
						options.priority = 2;
						options.showLoading = true;
						options.shouldRetry = false;
						VolleyHttpUtils.post(OrderInServiceAct.this, options, requestCallback);
					}
				}
			} else if (v == completeButton) {
				// Complete runs the inService.do submission, whose reply ends the activity with
				// result 100 on success.
				submitInService();
			}
		} catch (Exception e) {
			// Exceptions are only printed, so a failed save gives the user no message.
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_inservice);
		setTitleText(getResources().getString(R.string.order_in_service));

		contentLayout = findViewById(R.id.inServiceScrollView);
		// Hidden until showInService reveals it, on success or failure.
		contentLayout.setVisibility(View.GONE);
		formView = (OrderInServiceView) findViewById(R.id.formView);
		saveButton = (Button) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.completeButton);
		completeButton.setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			orderId = extras.getInt("orderId");
		}
		// The return keeps ensureHeaderView from running with a missing id.
		if (orderId == 0) {
			Toast.makeText(this, "缺少参数", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		ensureHeaderView();
	}

}
