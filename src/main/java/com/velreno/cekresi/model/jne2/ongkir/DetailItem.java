package com.velreno.cekresi.model.jne2.ongkir;

import com.google.gson.annotations.SerializedName;

/**
 * An area found by JNE's area search: its code and label.
 */
public class DetailItem{

	@SerializedName("code")
	private String code;

	@SerializedName("label")
	private String label;

	public String getCode(){
		return code;
	}

	public String getLabel(){
		return label;
	}
}
