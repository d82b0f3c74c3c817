package com.velreno.cekresi.model.first;

import com.google.gson.annotations.SerializedName;

/**
 * An area of the FIRST LOGISTICS cost search: its label, sent as its code.
 */
public class ResponseKotaFL{

	@SerializedName("label")
	private String label;

	public String getLabel(){
		return label;
	}
}
