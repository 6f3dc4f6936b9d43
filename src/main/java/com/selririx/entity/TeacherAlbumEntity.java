/*
 * Holds one photo thumbnail reference for a teacher's album, as a plain bean.
 */
package com.selririx.entity;

public class TeacherAlbumEntity {
	private String photoThumb;

	public String getPhotoThumb() {
		return photoThumb;
	}

	public void setPhotoThumb(String photoThumb) {
		this.photoThumb = photoThumb;
	}
}
