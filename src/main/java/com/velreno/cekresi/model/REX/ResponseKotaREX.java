package com.velreno.cekresi.model.REX;

import com.google.gson.annotations.SerializedName;

/**
 * An area found by REX's area search: its id and label.
 */
public class ResponseKotaREX{

	@SerializedName("id")
	private String id;

	@SerializedName("label")
	private String label;

	public String getId(){
		return id;
	}

	public String getLabel(){
		return label;
	}
}
