/*
 * Tests the station's delivery addresses against the server's addresses table. One test picks a
 * listed address for an order form; another creates, edits and deletes one through
 * MineAddressFormAct. The create step replays DistrictSelectAct's result by hand instead of
 * driving the picker, then checks the server's records directly. The edit and delete steps reuse
 * the created record's JSON, so they depend on the create step running first.
 */
package com.sylalio.app.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.module.common.activity.DistrictSelectAct;
import com.sylalio.app.module.mine.activity.MineAddressAct;
import com.sylalio.app.module.mine.activity.MineAddressFormAct;
import com.sylalio.app.view.dialog.MyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class AddressTest extends MineTest {

	@Test
	public void listedAddressIsPickedForTheOrderForm() {
		login();
		// With formShop set, tapping a row returns the address with result code 1 and closes the
		// list.
		MineAddressAct act = start(MineAddressAct.class, extras("formShop", 2));
		ListView list = act.findViewById(R.id.address_list);
		waitFor(() -> count(list.getAdapter()) == 1);
		assertEquals("北京市北京市朝阳区示例路1号 [默认地址]", text(row(list, 0), R.id.item_default_address_flag_textview));
		list.performItemClick(row(list, 0), 0, 0);
		ShadowActivity shadow = shadowOf(act);
		assertEquals(1, shadow.getResultCode());
		JSONObject picked = JSON.parseObject(shadow.getResultIntent().getStringExtra("data"));
		assertEquals("张站长", picked.getString("CONSIGNEE"));
		// The returned JSON nests the stored record under userAddress; CUID 501 is the seeded
		// default address.
		assertEquals("501", picked.getJSONObject("userAddress").getString("CUID"));
		assertTrue(act.isFinishing());
	}

	void type(MineAddressFormAct form, int id, String value) {
		((TextView) form.findViewById(id)).setText(value);
	}

	@Test
	public void addressIsCreatedEditedAndDeleted() {
		login();
		MineAddressFormAct form = start(MineAddressFormAct.class, null);
		type(form, R.id.consigneeEdit, "李师傅");
		type(form, R.id.mobileEdit, "13900000099");
		type(form, R.id.addressEdit, "建国路88号");
		click(form.findViewById(R.id.districtPickView));
		Intent pick = nextStarted();
		assertEquals(DistrictSelectAct.class.getName(), target(pick));
		// what DistrictSelectAct returns for a picked district: its record from getDistrcits.do
		Intent picked = new Intent().putExtra("district", server.state.find("districts", "CUID", "110105").toJSONString());
		// 10301 is the code DistrictSelectAct finishes with, and the form then shows the
		// district's name.
		shadowOf(form).receiveResult(pick, 10301, picked);
		assertEquals("朝阳区", text(form.findViewById(android.R.id.content), R.id.districtView));
		click(form.findViewById(R.id.defaultClickView));
		assertTrue(((CheckBox) form.findViewById(R.id.defaultCheckBox)).isChecked());
		click(form.findViewById(R.id.saveButton));
		// The table now holds the seeded address plus the new one.
		waitFor(() -> server.state.table("addresses").size() == 2);
		JSONObject created = server.state.find("addresses", "CONSIGNEE", "李师傅");
		assertEquals("北京市", created.getString("PROVINCE_NAME"));
		assertTrue(created.getBooleanValue("DEFAULT"));
		// Making the new address the default clears the flag on the old one, 501.
		assertEquals(false, server.state.find("addresses", "CUID", "501").getBooleanValue("DEFAULT"));
		waitFor(() -> form.isFinishing());

		// Passing params opens the form in edit mode, with the edit title.
		MineAddressFormAct edit = start(MineAddressFormAct.class, extras("params", created.toJSONString()));
		assertEquals("修改收货地址", edit.titleView.getText().toString());
		type(edit, R.id.addressEdit, "建国路99号");
		click(edit.findViewById(R.id.saveButton));
		// created is the record the server keeps and updates, so the wait polls it for the new
		// street.
		waitFor(() -> "建国路99号".equals(created.getString("ADDRESS")));

		MineAddressFormAct delete = start(MineAddressFormAct.class, extras("params", created.toJSONString()));
		// The form's action opens a confirmation dialog, whose left button confirms the delete.
		action(delete);
		MyDialog dialog = popup(MyDialog.class);
		assertEquals("删除地址", text(dialog, R.id.mydialog_title));
		click(dialog.findViewById(R.id.mydialog_button_left));
		waitFor(() -> delete.isFinishing());
		// After the delete, the server no longer holds a record with the created CUID.
		assertNull(server.state.find("addresses", "CUID", created.getString("CUID")));
	}
}
