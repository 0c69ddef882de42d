package com.sylalio.app.module.common.bean;

/**
 * 选项条目
 */
public class OptionItem {

	private String label;
	private int sortOrder;

	/**
	 * 返回选项标签
	 * 
	 * @return 选项标签
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * 返回排序序号
	 * 
	 * @return 排序序号
	 */
	public final int getSortOrder() {
		return sortOrder;
	}

	/**
	 * 设置排序序号
	 * 
	 * @param sortOrder
	 *            排序序号
	 */
	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * 设置选项标签
	 * 
	 * @param label
	 *            选项标签
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

}
