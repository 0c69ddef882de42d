/*
 * Serializable holder pairing a list of CartGoods with a service cost and a checked flag.
 */
package com.sylalio.app.module.mine.pojo;

import java.io.Serializable;
import java.util.List;

public class CartItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setCartList runs, and the getter returns that same list object.
	 */
	private List<CartGoods> cartList;

	private float serviceCost;

	/**
	 * Starts false, while each CartGoods starts checked.
	 */
	private boolean isChecked = false;

	public List<CartGoods> getCartList() {
		return cartList;
	}

	public float getServiceCost() {
		return serviceCost;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setCartList(List<CartGoods> cartList) {
		this.cartList = cartList;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setServiceCost(float serviceCost) {
		this.serviceCost = serviceCost;
	}

}
