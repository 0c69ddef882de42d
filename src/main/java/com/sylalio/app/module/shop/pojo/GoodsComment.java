/*
 * Serializable bean for one product review, filled through its setters and read back through its
 * getters, with no logic of its own.
 */
package com.sylalio.app.module.shop.pojo;

import java.io.Serializable;

/**
 * 商品评论信息实体类
 * 
 */
public class GoodsComment implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 添加时间 */
	private String addTime;

	/** 评论ID */
	private String commentId;

	/** 评论评分 */
	private float commentRank;

	/** 评论类型 */
	private String commentType;

	/** 评论内容 */
	private String content;

	/** IP地址 */
	private String ipAddress;

	/** 评论人名称 */
	private String userName;

	/**
	 * Holds a formatted date string, not a timestamp; GoodsDetailView builds it from ADD_TIME
	 * through DateUtils.getDateTime.
	 */
	public String getAddTime() {
		return addTime;
	}

	public String getCommentId() {
		return commentId;
	}

	/**
	 * The rank is a primitive float, so an unset value reads as 0.
	 */
	public float getCommentRank() {
		return commentRank;
	}

	public String getCommentType() {
		return commentType;
	}

	public String getContent() {
		return content;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommentRank(float commentRank) {
		this.commentRank = commentRank;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
