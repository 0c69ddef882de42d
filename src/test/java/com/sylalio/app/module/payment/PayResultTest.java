package com.sylalio.app.module.payment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Alipay's result string as PayResult parses it for AlipayPayTask (9000 = paid). */
public class PayResultTest {

	@Test
	public void parsesStatusMemoAndResult() {
		PayResult paid = new PayResult("resultStatus={9000};memo={};result={partner=\"2088\"&total_fee=\"22.50\"&sign={x}}");
		assertEquals("9000", paid.resultStatus);
		assertEquals("", paid.memo);
		assertEquals("partner=\"2088\"&total_fee=\"22.50\"&sign={x}", paid.result);

		PayResult cancelled = new PayResult("resultStatus={6001};memo={用户取消};result={}");
		assertEquals("6001", cancelled.resultStatus);
		assertEquals("用户取消", cancelled.memo);
	}
}
