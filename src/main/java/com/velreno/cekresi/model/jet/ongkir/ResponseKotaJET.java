package com.velreno.cekresi.model.jet.ongkir;

import com.google.gson.annotations.SerializedName;

/**
 * An area found by JET's area search: its display text, sent as its code.
 */
public class ResponseKotaJET{

	@SerializedName("display")
	private String display;

	public String getDisplay(){
		return display;
	}
}
