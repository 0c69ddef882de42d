package com.sylalio.app.module.common.widget.gallery.model;

import java.util.List;

/**
 * An album (MediaStore bucket): its name and its pictures.
 */
public class GalleryGroup {
	public String name;
	public List<GalleryImage> images;
}
