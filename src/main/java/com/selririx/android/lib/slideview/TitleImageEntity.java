/*
 * Plain holder of one slide's title and image address, read by IndexImagePlayAdapter when it
 * builds a page.
 */
package com.selririx.android.lib.slideview;

/**
 * 轮播项：标题与图片地址
 */
public class TitleImageEntity {
	private String title;
	private String image;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
