/*
 * Serializable data holder for one goods line in a shopping cart, with plain getters and setters
 * and no checks on any value.
 */
package com.sylalio.app.module.mine.pojo;

import java.io.Serializable;

public class CartGoods implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int recId;
	private int goodsId;
	private String goodsName;
	private String goodsExplain;
	private String goodsImg;
	/**
	 * Quantity, stored as given with no range check, so zero or negative counts pass through.
	 */
	private int goodsNumber;
	/**
	 * Price kept as a float, so sums of several prices can carry binary rounding error.
	 */
	private float goodsPrice;
	/**
	 * Defaults to true, unlike the false default in CartItem, so a newly built entry counts as
	 * selected until setChecked(false) runs.
	 */
	private boolean checked = true;// 选中
	private int buyType;
	private int menuMark;

	public int getBuyType() {
		return buyType;
	}

	public String getGoodsExplain() {
		return goodsExplain;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public float getGoodsPrice() {
		return goodsPrice;
	}

	public int getMenuMark() {
		return menuMark;
	}

	public int getRecId() {
		return recId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setBuyType(int buyType) {
		this.buyType = buyType;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setGoodsExplain(String goodsExplain) {
		this.goodsExplain = goodsExplain;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setGoodsPrice(float goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setMenuMark(int menuMark) {
		this.menuMark = menuMark;
	}

	public void setRecId(int recId) {
		this.recId = recId;
	}

}
