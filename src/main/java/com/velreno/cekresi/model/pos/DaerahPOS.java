package com.velreno.cekresi.model.pos;

import com.google.gson.annotations.SerializedName;

/**
 * An area found by POS's area search: its label (sent as its code), address and city.
 */
public class DaerahPOS{

	@SerializedName("label")
	private String label;

	@SerializedName("address")
	private String address;

	@SerializedName("city")
	private String city;

	public String getLabel(){
		return label;
	}

	public String getAddress(){
		return address;
	}

	public String getCity(){
		return city;
	}
}
