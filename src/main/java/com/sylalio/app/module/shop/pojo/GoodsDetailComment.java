/*
 * Serializable bean grouping a review count, an average score and the GoodsComment entries for one
 * product.
 */
package com.sylalio.app.module.shop.pojo;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailComment implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/** 用户商品评论条数 **/
	private int num;  
	/** 评论平均得分 */
	private float score; 
	/**评论数据**/
	private List<GoodsComment> commentList;
	/**
	 * Null until setCommentList is called; GoodsDetailView sets it only when the response holds at
	 * least one comment.
	 */
	public List<GoodsComment> getCommentList() {
		return commentList;
	}
	public int getNum() {
		return num;
	}
	public float getScore() {
		return score;
	}
	public void setCommentList(List<GoodsComment> commentList) {
		this.commentList = commentList;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setScore(float score) {
		this.score = score;
	} 
	
	

}
