package com.sylalio.app.module.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.shop.pojo.GoodsParam;
import com.sylalio.app.module.shop.view.GoodsDetailParamView;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommonAct extends BaseActionBarReturnAct {
	private GoodsDetailParamView detailView;
	private View contentView;
  private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    Bundle bun =getIntent().getExtras();

    // The parameter view is built only when extras exist and pass the cuid check. Otherwise only a
    // toast is shown and no content view is set.
    if (bun != null && org.apache.commons.lang3.StringUtils.isNotBlank(bun.getString("cuid"))) {

      title = bun.getString("title");

      detailView = new GoodsDetailParamView(this);

      ArrayList<String> datas = bun.getStringArrayList("datas");
      List<GoodsParam> params = new ArrayList<GoodsParam>();
      for(int i=0; i< datas.size(); i++){
        // Each entry must be "name,value" and only the first two parts are used; "Colour,Red"
        // gives name Colour and value Red. An entry without a comma or value gets an empty value.
        String[] param = datas.get(i).split(",");
        GoodsParam pa = new GoodsParam();
        pa.setName(param[0]);
        pa.setValue(param.length > 1 ? param[1] : "");
        params.add(pa);
      }
      detailView.setParams(params);

      contentView = detailView;
      this.setContentView(contentView);
      this.setTitleText(this.title);
    }else {
      Toast.makeText(this, getString(R.string.goods_info_no), Toast.LENGTH_SHORT).show();
    }
  }

}
