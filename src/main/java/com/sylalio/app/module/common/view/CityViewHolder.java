/*
 * Caches the label TextView of one city grid cell so a recycled cell does not have to be searched
 * again.
 */
package com.sylalio.app.module.common.view;

import android.widget.TextView;

final class CityViewHolder {

	final LocationView owner;
	
	TextView label;
	
	private CityViewHolder(LocationView owner) {
		this.owner = owner;
	}

	CityViewHolder(LocationView owner, byte marker) {
		this(owner);
	}
}
