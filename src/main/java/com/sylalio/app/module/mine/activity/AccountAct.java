/*
 * Shows a monthly account view for one year and month, taken from the launching intent or else
 * from the current date, and passes the pair to AccountView.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Bundle;

import com.telbelio.android.common.utils.DateUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.mine.view.AccountView;

public class AccountAct extends BaseActionBarReturnAct {
	private AccountView accountView;
	private int year,month;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText(getResources().getString(R.string.title_account));

		this.setContentView(R.layout.mine_account);
		accountView = (AccountView)findViewById(R.id.accountView);

		Bundle bundle = getIntent().getExtras();

		// If the extras lack "year" or "month", that value becomes 0, since Bundle.getInt defaults
		// to 0.
		if (null != bundle) {
			year = bundle.getInt("year");
			month= bundle.getInt("month");
		} else {
			year = Integer.parseInt(DateUtils.getCurrentYear());
			month= Integer.parseInt(DateUtils.getCurrentMonth());
		}
		accountView.setYearMonth(year, month);
	}
}
