/*
 * Wraps the JSON "price" array, which Gson decodes into a list of PriceItem; an absent key leaves
 * it null.
 */
package com.velreno.cekresi.model.jne2.ongkir;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseOngkir{

	@SerializedName("price")
	private List<PriceItem> price;

	public void setPrice(List<PriceItem> price){
		this.price = price;
	}

	public List<PriceItem> getPrice(){
		return price;
	}
}
