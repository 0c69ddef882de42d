package com.sylalio.app.module.shop.pojo;

import java.io.Serializable;

/**
 * Serializable goods data. Prices are double while serviceItemCost is float. maxNumCode and
 * saleNum stay strings, so nothing here parses them as numbers.
 */
public class GoodsInfo implements Serializable {

	/**
	 * Fixed serialization version; changing it stops earlier serialized instances from being read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	private String goodsId;

	private String name;

	/** 服务类型描述 */
	private String remark;

	/**
	 * Nothing here ties origPrice to price; any ordering between them is up to whoever sets them.
	 */
	private double origPrice;

	private double price;

	/**
	 * 图片
	 */
	private String image;

	/**
	 * 服务项目Id
	 */
	private int serviceItemId;
	/**
	 * 服务项目
	 */
	private String serviceItemName;

	/**
	 * 服务项目费用
	 */
	private float serviceItemCost;

	/**
	 * 是否单价服务
	 */
	private boolean isUnitPrice;

	/**
	 * 最大次数
	 */
	private String maxNumCode;

	/**
	 * 套餐说明
	 */
	private String itemName;

	/**
	 * 已销售次数
	 */
	private String saleNum;

	/**
	 * @return the goodsId
	 */
	public String getGoodsId() {
		return goodsId;
	}

	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}

	/**
	 * @return the itemName
	 */
	public String getItemName() {
		return itemName;
	}

	/**
	 * @return the maxNumCode
	 */
	public String getMaxNumCode() {
		return maxNumCode;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the origPrice
	 */
	public double getOrigPrice() {
		return origPrice;
	}

	/**
	 * @return the price
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return the saleNum
	 */
	public String getSaleNum() {
		return saleNum;
	}

	/**
	 * @return the serviceItemCost
	 */
	public float getServiceItemCost() {
		return serviceItemCost;
	}

	/**
	 * @return the serviceItemId
	 */
	public int getServiceItemId() {
		return serviceItemId;
	}

	/**
	 * @return the serviceItemName
	 */
	public String getServiceItemName() {
		return serviceItemName;
	}

	/**
	 * @return the isUnitPrice
	 */
	public boolean isUnitPrice() {
		// The field is named isUnitPrice, but the accessors are isUnitPrice() and setUnitPrice().
		// Bean-based tools therefore see the property as "unitPrice".
		return isUnitPrice;
	}

	/**
	 * @param goodsId
	 *            the goodsId to set
	 */
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	/**
	 * @param image
	 *            the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * @param itemName
	 *            the itemName to set
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * @param maxNumCode
	 *            the maxNumCode to set
	 */
	public void setMaxNumCode(String maxNumCode) {
		this.maxNumCode = maxNumCode;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param origPrice
	 *            the origPrice to set
	 */
	public void setOrigPrice(double origPrice) {
		this.origPrice = origPrice;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param saleNum
	 *            the saleNum to set
	 */
	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	/**
	 * @param serviceItemCost
	 *            the serviceItemCost to set
	 */
	public void setServiceItemCost(float serviceItemCost) {
		this.serviceItemCost = serviceItemCost;
	}

	/**
	 * @param serviceItemId
	 *            the serviceItemId to set
	 */
	public void setServiceItemId(int serviceItemId) {
		this.serviceItemId = serviceItemId;
	}

	/**
	 * @param serviceItemName
	 *            the serviceItemName to set
	 */
	public void setServiceItemName(String serviceItemName) {
		this.serviceItemName = serviceItemName;
	}

	/**
	 * @param isUnitPrice
	 *            the isUnitPrice to set
	 */
	public void setUnitPrice(boolean isUnitPrice) {
		// Setter name pairs with isUnitPrice() under boolean bean naming; renaming either one
		// breaks the pairing.
		this.isUnitPrice = isUnitPrice;
	}

}
