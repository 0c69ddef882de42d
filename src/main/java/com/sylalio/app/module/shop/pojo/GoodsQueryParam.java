package com.sylalio.app.module.shop.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Query parameters for a goods list. By default it asks for 10 records from offset 0, with no
 * ordering. The id lists stay null unless set.
 */
public class GoodsQueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 分类ID列表 */
	private List<Integer> catIds;

	/** 品牌ID列表 */
	private List<Integer> brandIds;

	/** 标签ID列表 */
	private List<Integer> itemIds;

	/** 车辆ID */
	private int carId = 0;

	/** 排序 */
	private String orderBy;

	/** 分页开始 */
	private int start = 0;

	/** 分页上限 */
	private int limit = 10;

	/**
	 * @param carId
	 */
	public GoodsQueryParam(int carId) {
		// carId is the only constructor argument; all other fields keep their defaults until set.
		super();
		this.carId = carId;
	}

	/**
	 * @return the brandIds
	 */
	public List<Integer> getBrandIds() {
		return brandIds;
	}

	/**
	 * @return the carId
	 */
	public int getCarId() {
		return carId;
	}

	/**
	 * @return the catIds
	 */
	public List<Integer> getCatIds() {
		return catIds;
	}

	/**
	 * @return the itemIds
	 */
	public List<Integer> getItemIds() {
		return itemIds;
	}

	/**
	 * @return the limit
	 */
	public int getLimit() {
		return limit;
	}

	/**
	 * @return the orderBy
	 */
	public String getOrderBy() {
		return orderBy;
	}

	/**
	 * @return the start
	 */
	public int getStart() {
		return start;
	}

	/**
	 * @param brandIds
	 *            the brandIds to set
	 */
	public void setBrandIds(List<Integer> brandIds) {
		this.brandIds = brandIds;
	}

	/**
	 * @param carId
	 *            the carId to set
	 */
	public void setCarId(int carId) {
		this.carId = carId;
	}

	/**
	 * @param catIds
	 *            the catIds to set
	 */
	public void setCatIds(List<Integer> catIds) {
		this.catIds = catIds;
	}

	/**
	 * @param itemIds
	 *            the itemIds to set
	 */
	public void setItemIds(List<Integer> itemIds) {
		this.itemIds = itemIds;
	}

	/**
	 * @param limit
	 *            the limit to set
	 */
	public void setLimit(int limit) {
		// No range check here; start and limit are passed on as given, including zero or negative
		// values.
		this.limit = limit;
	}

	/**
	 * @param orderBy
	 *            the orderBy to set
	 */
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	/**
	 * @param start
	 *            the start to set
	 */
	public void setStart(int start) {
		this.start = start;
	}

}
