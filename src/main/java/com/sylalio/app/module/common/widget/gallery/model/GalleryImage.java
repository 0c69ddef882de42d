package com.sylalio.app.module.common.widget.gallery.model;

/**
 * One picture of the device's MediaStore: its id, file path and thumbnail path (null when the
 * store has none), plus whether the user has ticked it.
 */
public class GalleryImage {
	private int imageId;
	private String path;
	private String thumbPath;
	private boolean selected;

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
