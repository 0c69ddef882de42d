/*
 * Caches the label TextView of one location row so a recycled row does not have to be searched
 * again.
 */
package com.sylalio.app.module.common.view;

import android.widget.TextView;

final class LocationViewHolder {

	final LocationView owner;
	
	TextView label;
	
	private LocationViewHolder(LocationView owner) {
		this.owner = owner;
	}

	LocationViewHolder(LocationView owner, byte marker) {
		this(owner);
	}
}
