/*
 * Gson fills these seven string fields from a "details" JSON object, and ResponseTIKI in the same
 * package holds one instance of it. Every value is stored exactly as received, so waybill_time
 * stays text and any date handling is left to whoever reads it.
 */
package com.velreno.cekresi.model.tiki.resi;

import com.google.gson.annotations.SerializedName;

public class Details{

	@SerializedName("receiver_city")
	private String receiverCity;

	@SerializedName("receiver_name")
	private String receiverName;

	@SerializedName("service_code")
	private String serviceCode;

	@SerializedName("shipper_city")
	private String shipperCity;

	/**
	 * The JSON key is spelled "shippper_name" and the field and accessors use the same spelling;
	 * changing the key string would stop Gson from filling this field.
	 */
	@SerializedName("shippper_name")
	private String shippperName;

	@SerializedName("waybill_number")
	private String waybillNumber;

	@SerializedName("waybill_time")
	private String waybillTime;

	public void setWaybillNumber(String waybillNumber){
		this.waybillNumber = waybillNumber;
	}

	public String getWaybillNumber(){
		return waybillNumber;
	}

	public void setReceiverCity(String receiverCity){
		this.receiverCity = receiverCity;
	}

	public String getReceiverCity(){
		return receiverCity;
	}

	public void setShippperName(String shippperName){
		this.shippperName = shippperName;
	}

	public String getShippperName(){
		return shippperName;
	}

	public void setServiceCode(String serviceCode){
		this.serviceCode = serviceCode;
	}

	public String getServiceCode(){
		return serviceCode;
	}

	public void setShipperCity(String shipperCity){
		this.shipperCity = shipperCity;
	}

	public String getShipperCity(){
		return shipperCity;
	}

	public void setReceiverName(String receiverName){
		this.receiverName = receiverName;
	}

	public String getReceiverName(){
		return receiverName;
	}

	public void setWaybillTime(String waybillTime){
		this.waybillTime = waybillTime;
	}

	public String getWaybillTime(){
		return waybillTime;
	}
}
