/*
 * Carries the waybill and courier strings Gson reads from a query object; both stay null when
 * their keys are missing.
 */
package com.velreno.cekresi.model.resi;

import com.google.gson.annotations.SerializedName;

public class Query{

	@SerializedName("waybill")
	private String waybill;

	@SerializedName("courier")
	private String courier;

	public void setWaybill(String waybill){
		this.waybill = waybill;
	}

	public String getWaybill(){
		return waybill;
	}

	public void setCourier(String courier){
		this.courier = courier;
	}

	public String getCourier(){
		return courier;
	}
}
