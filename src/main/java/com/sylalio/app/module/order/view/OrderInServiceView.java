/*
 * Edit form for a car being serviced: owner, plate (a one-character prefix plus a number),
 * mileage, policy date, frame and engine numbers, and a grid of photos. setFormValues fills the
 * widgets from an order JSONObject, and getFormValues reads them back into the same keys. validate
 * runs getFormValues and checks the plate, frame and engine numbers, showing an error label under
 * each failure. Tapping the grid starts activities for a result: gallery selection (10000) from
 * the add tile, or an image wall (10001) from a photo, and these need the Context to be an
 * Activity. New local photos reach the grid through addImages.
 */
package com.sylalio.app.module.order.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.widget.list.NestGridView;
import com.telbelio.android.common.widget.popupwin.MyPopupWin;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.common.bean.OptionItem;
import com.sylalio.app.module.common.widget.gallery.activity.GallerySelectAct;
import com.sylalio.app.module.order.activity.OrderInServiceImageWallAct;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 服务中的订单信息表单
 * 
 */
public class OrderInServiceView extends FrameLayout implements
        OnClickListener, OnItemClickListener {

    /**
     * Set to the shared ImageLoader instance in initView.
     */
    ImageLoader imageLoader;
    private TextView ownerNameView;
    private View licensePrefixView;
    private TextView licensePrefixText;
    private EditText licenseNumberInput;
    private TextView licenseError;
    private TextView ownerPhoneView;
    private EditText mileageInput;
    private EditText policyTimeInput;
    private EditText frameNoInput;
    private TextView frameNoError;
    private EditText engineNoInput;
    private TextView engineNoError;
    private NestGridView imageGridView;
    /**
     * Created on the first tap and reused, so later taps reopen the dialog as last used instead of
     * resetting it to today.
     */
    private DatePickerDialog datePicker;
    private OrderInServiceImageAdapter imageAdapter;
    /**
     * Created on the first prefix tap and reused after that.
     */
    MyPopupWin prefixPopup;

    public OrderInServiceView(Context context) {
        super(context);
        initView();
    }

    public OrderInServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    // 预览图片
    private void previewImage(int index) {
        // Builds the preview list from every photo tile and skips the add tile. sortOrder 1 marks
        // a local file path and 2 a remote src. The list is sent as a JSON string with the tapped
        // position.
        List<OptionItem> list = new ArrayList<OptionItem>();
        // 1. 获取所有图片
        for (int i = 0; i < imageAdapter.getCount(); i++) {
            JSONObject item = (JSONObject) imageAdapter.getItem(i);
            String type = item.getString("type");
            if ("add".equals(item.getString("type"))) {
                continue;
            } else if ("image_local".equals(type)) {
                OptionItem option = new OptionItem();
                option.setLabel(item.getString("path"));
                option.setSortOrder(1);
                list.add(option);
            } else if ("image_remote".equals(type)) {
                OptionItem option = new OptionItem();
                option.setLabel(item.getString("src"));
                option.setSortOrder(2);
                list.add(option);
            }
        }
        // 2. 启动Activity
        Bundle bundle = new Bundle();
        bundle.putString("datas", JSON.toJSONString(list));
        bundle.putInt("position", index);
        // The cast requires the hosting Context to be an Activity; the result comes back to it
        // under request code 10001.
        ActivityNavigator.startForResult((Activity) getContext(),
                OrderInServiceImageWallAct.class, bundle, 10001);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.order_in_service_view, this, true);
        // 图片加载初始化
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        // Images are cached on disc, stretched to the target size, and decoded as RGB_565. The
        // weak memory cache lets bitmaps be reclaimed under memory pressure.
        optionsBuilder.cacheOnDisc(true);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        com.nostra13.universalimageloader.core.DisplayImageOptions options = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getContext()).defaultDisplayImageOptions(options).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        ownerNameView = (TextView) findViewById(R.id.owner_name);
        licensePrefixView = findViewById(R.id.car_license_prefix_container);
        licensePrefixView.setOnClickListener(this);
        licensePrefixText = (TextView) findViewById(R.id.car_license_prefix_text);
        licenseNumberInput = (EditText) findViewById(R.id.car_license_input);
        // A TransformationMethod changes only the displayed text, and getText still returns what
        // was typed; this is why getFormValues upper-cases the plate itself.
        licenseNumberInput.setTransformationMethod(new CarNoTransformation(this));
        licenseError = (TextView) findViewById(R.id.license_error);
        ownerPhoneView = (TextView) findViewById(R.id.car_owner_phone);
        mileageInput = (EditText) findViewById(R.id.car_mileage_input);
        policyTimeInput = (EditText) findViewById(R.id.car_policy_time_input);
        policyTimeInput.setOnClickListener(this);
        frameNoInput = (EditText) findViewById(R.id.car_frame_no_input);
        frameNoInput.setTransformationMethod(new CarNoTransformation(this));
        frameNoError = (TextView) findViewById(R.id.frame_no_error);
        engineNoInput = (EditText) findViewById(R.id.car_engine_no_input);
        engineNoInput.setTransformationMethod(new CarNoTransformation(this));
        engineNoError = (TextView) findViewById(R.id.engine_no_error);
        // 图片列表
        imageGridView = (NestGridView) findViewById(R.id.img_list_gridview);
        imageAdapter = new OrderInServiceImageAdapter(this);
        imageGridView.setAdapter(imageAdapter);
        imageGridView.setOnItemClickListener(this);
    }

    // 获取当前图片列表
    private JSONArray getImgList() {
        // Copies name, path, src and type from each remote or local tile into a new object, so the
        // add tile and other types are left out. The type match here ignores case.
        JSONArray imgList = new JSONArray();
        for (int i = 0; i < imageAdapter.getCount(); i++) {
            JSONObject item = (JSONObject) this.imageGridView.getAdapter()
                    .getItem(i);
            String type = item.getString("type");
            // 只收集本地和远程图片
            if ("image_remote".equalsIgnoreCase(type)
                    || "image_local".equalsIgnoreCase(type)) {
                JSONObject data = new JSONObject();
                data.put("name", item.getString("name"));
                data.put("path", item.getString("path"));
                data.put("src", item.getString("src"));
                data.put("type", type);
                imgList.add(data);
            }
        }
        return imgList;
    }

    /**
     * 添加照片
     * 
     * @param datas
     */
    public final void addImages(JSONArray datas) {
        // The adapter adds the given entries as local images.
        imageAdapter.addLocalImages(datas);
    }

    // 验证输入
    public final boolean validate() {
        // ret gathers all three results instead of returning on the first failure, so every error
        // label is updated on each call.
        boolean ret = true;
        JSONObject orderInfo = getFormValues();
        // 校验车牌号
        String temp = orderInfo.getString("CAR_LISENCE");
        boolean passed = false;
        // An empty plate (an empty number makes CAR_LISENCE "") or a single character skips the
        // check. Otherwise the plate must be exactly 7 characters: one character in U+4E00–U+9FA5,
        // one uppercase letter, then five of A–Z, 0–9 or _. A prefix plus "A12345" passes, while a
        // prefix plus "A1234" (6 characters) fails.
        if (StringUtils.isNotBlank(temp) && (temp.length() > 1)) {
            passed = Pattern.compile("[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{5}")
                    .matcher(temp).matches();
        } else {
            passed = true;
        }
        if (!passed) {
            licenseError.setText("车牌号格式不正确！");
            licenseError.setVisibility(View.VISIBLE);
            ret = false;
        } else {
            licenseError.setVisibility(View.GONE);
        }

        // 校验车架号
        temp = orderInfo.getString("CAR_FRAME_NO");
        passed = false;
        if (StringUtils.isNotBlank(temp)) {
            // Any 17 characters pass, with no check on which characters they are: 16 or 18
            // characters fail.
            passed = Pattern.compile("^.{17}$").matcher(temp).matches();
        } else {
            passed = true;
        }
        if (!passed) {
            frameNoError.setText("车架号格式不正确(17位字符)！");
            frameNoError.setVisibility(View.VISIBLE);
            ret = false;
        } else {
            frameNoError.setVisibility(View.GONE);
        }

        // 校验发动机号
        temp = orderInfo.getString("CAR_ENGINE_NO");
        passed = false;
        if (StringUtils.isNotBlank(temp)) {
            // Between 4 and 10 characters: "ABC" fails and "ABC1234" passes. A blank value skips
            // the check.
            passed = Pattern.compile("^.{4,10}$").matcher(temp).matches();
        } else {
            passed = true;
        }
        if (!passed) {
            engineNoError.setText("发动机号格式不正确(4~10位字符)！");
            engineNoError.setVisibility(View.VISIBLE);
            ret = false;
        } else {
            engineNoError.setVisibility(View.GONE);
        }

        return ret;
    }

    // 获取表单数据
    public JSONObject getFormValues() {
        // Produces the same keys that setFormValues reads, so the output of this method can be
        // written back into the form.
        JSONObject orderInfo = new JSONObject();
        orderInfo.put("OWNER_NAME", ownerNameView.getText().toString());
        String licensePrefix = licensePrefixText.getText().toString();
        String temp = licenseNumberInput.getText().toString();
        // upperCase returns null for null input, and isNotBlank then treats that as no number.
        temp = StringUtils.upperCase(temp);
        // Without a number the prefix alone (or the placeholder) is no plate, so none is sent.
        orderInfo.put("CAR_LISENCE", StringUtils.isNotBlank(temp) ? licensePrefix + temp + "" : "");
        temp = mileageInput.getText().toString();
        // StringUtils.isNumeric accepts digits only, so "12.5" or "-3" leaves CAR_MILEAGE out of
        // the result entirely.
        if (StringUtils.isNotBlank(temp)) {
            if (StringUtils.isNumeric(temp)) {
                orderInfo.put("CAR_MILEAGE", Integer.parseInt(temp));
            }
        }
        orderInfo.put("OWNER_PHONE", ownerPhoneView.getText().toString());
        temp = policyTimeInput.getText().toString();
        if (StringUtils.isNotBlank(temp)) {
            // The input must be in yyyy-MM-dd form, the format used to parse it here.
            Date timeDate = DateUtils.getDate(temp, "yyyy-MM-dd");
            // Sent in seconds, the unit setFormValues reads this key in.
            orderInfo.put("CAR_POLICY_TIME", timeDate.getTime() / 1000);
        }
        orderInfo.put("CAR_FRAME_NO", frameNoInput.getText().toString());
        orderInfo.put("CAR_ENGINE_NO", engineNoInput.getText().toString());
        // Only photo tiles are included, each as a new object built by getImgList.
        orderInfo.put("IMG_LIST", getImgList());
        return orderInfo;
    }

    @Override
    public void onClick(View v) {
        // 选择保单生效日期
        if (v == this.policyTimeInput) {
            final EditText target = policyTimeInput;
            // target is the input that OrderInServiceDateSetListener receives.
            if (datePicker == null) {
                // 默认默认初始化为当日
                Calendar c = Calendar.getInstance();
                datePicker = new DatePickerDialog(getContext(),
                        new OrderInServiceDateSetListener(this, target), c
                                .get(Calendar.YEAR), c
                                .get(Calendar.MONTH), c
                                .get(Calendar.DAY_OF_MONTH));
            }
            datePicker.show();
        }
        // 选择车牌号前缀
        else if (v == licensePrefixView) {
            final View target = licensePrefixView;
            final TextView targetText = licensePrefixText;
            // OrderInServiceDialogCallback receives licensePrefixText, the label that holds the
            // chosen prefix.
            if (prefixPopup == null) {
                prefixPopup = new MyPopupWin(getContext());
                CarLisencePrefixView prefixView = new CarLisencePrefixView(
                        getContext());
                prefixView
                        .setOnPrefixSelectListener(new OrderInServiceDialogCallback(
                                this, targetText));
                prefixPopup.setContentView(prefixView);
            }
            // The popup is anchored to the prefix container.
            prefixPopup.show(target);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 点击“＋”增加图片
        JSONObject item = (JSONObject) ((Adapter) parent.getAdapter())
                .getItem(position);
        // The add tile lets the user pick up to 9 photos in total: with 4 already in the grid,
        // maxSelectNum is 5. The selection returns under request code 10000.
        if ("add".equals(item.getString("type"))) {
            Bundle bundle = new Bundle();
            bundle.putInt("maxSelectNum", 9 - getImgList().size());
            ActivityNavigator.startForResult((Activity) getContext(),
                    GallerySelectAct.class, bundle, 10000);
        } else {
            // The adapter position is passed as the start index of the preview.
            previewImage(position);
        }
    }

    // 填充表单
    public void setFormValues(JSONObject orderInfo) {
        // A null argument is treated as an empty object, so every field is cleared and the
        // placeholder prefix is shown.
        if (orderInfo == null) {
            orderInfo = new JSONObject();
        }
        ownerNameView.setText(orderInfo.getString("OWNER_NAME"));
        // The first character goes to the prefix label and the rest to the number input. A
        // 7-character plate splits 1 + 6. A one-character value leaves the number empty.
        String licenseProfix = orderInfo.getString("CAR_LISENCE");
        if (StringUtils.isNotBlank(licenseProfix)) {
            licensePrefixText.setText(StringUtils.left(
                    licenseProfix, 1));
            if (licenseProfix.length() > 1) {
                licenseNumberInput.setText(StringUtils
                        .substring(licenseProfix, 1));
            } else {
                licenseNumberInput.setText("");
            }
        } else {
            // The placeholder text never reaches getFormValues output, because an empty number
            // makes CAR_LISENCE "".
            licensePrefixText.setText(getResources().getString(
                    R.string.car_lisence_placeholder));
            licenseNumberInput.setText("");
        }

        ownerPhoneView.setText(orderInfo.getString("OWNER_PHONE"));
        // getString turns a stored number into its text, such as 12000 → "12000".
        mileageInput.setText(orderInfo.getString("CAR_MILEAGE"));
        // CAR_POLICY_TIME is read as seconds and multiplied by 1000 for milliseconds. A missing
        // value or 0 gives an empty input.
        long temp = orderInfo.getLongValue("CAR_POLICY_TIME");
        if (temp > 0) {
            policyTimeInput.setText(DateUtils.getDate(temp * 1000));
        } else {
            policyTimeInput.setText("");
        }
        frameNoInput.setText(orderInfo.getString("CAR_FRAME_NO"));
        engineNoInput.setText(orderInfo.getString("CAR_ENGINE_NO"));
        JSONArray imgList = orderInfo.getJSONArray("IMG_LIST");
        // An empty list is passed to the adapter as null, the same as a missing list.
        if (imgList == null || imgList.isEmpty()) {
            imageAdapter.setImages(null);
        } else {
            imageAdapter.setImages(imgList);
        }
    }

    /**
     * 初始化照片
     * 
     * @param images
     */
    public void setImgList(JSONArray images) {
        // Unlike setFormValues, an empty array is passed through as it is rather than as null.
        imageAdapter.setImages(images);
    }
}
