/*
 * Holds one mask category, an int maskType with a name and a URL, behind plain accessors, and
 * extends DataSupport so that superclass's behaviour applies to these fields.
 */
package com.zalralio.avchat.bean;

import com.zalralio.alitepal.crud.DataSupport;

public class MaskClassificationBean extends DataSupport {
	private int maskType;
	private String maskTypeUrl;
	private String maskTypeName;

	public int getMaskType() {
		return maskType;
	}

	public void setMaskType(int maskType) {
		this.maskType = maskType;
	}

	public String getMaskTypeUrl() {
		return maskTypeUrl;
	}

	public void setMaskTypeUrl(String maskTypeUrl) {
		this.maskTypeUrl = maskTypeUrl;
	}

	public String getMaskTypeName() {
		return maskTypeName;
	}

	public void setMaskTypeName(String maskTypeName) {
		this.maskTypeName = maskTypeName;
	}

}
