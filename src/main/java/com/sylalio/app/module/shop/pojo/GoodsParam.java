/*
 * Name and value of one goods parameter, joined into one text by toString.
 */
package com.sylalio.app.module.shop.pojo;

/**
 * 商品参数：名称和值。toString() 给出 "名称,值"，参数页按 "," 拆回。
 */
public class GoodsParam {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// A null field prints as "null": name "颜色" with no value gives "颜色,null".
		return name + "," + value;
	}
}
