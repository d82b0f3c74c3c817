/*
 * Summary of a tracking response: waybill number and date, courier name and code, service code,
 * origin, destination, shipper and receiver names and status, all strings that Gson fills from the
 * annotated keys and that stay null when a key is absent. The accessors store and return values
 * unchanged, so any normalising of text has to happen in calling code.
 */
package com.velreno.cekresi.model.resi;

import com.google.gson.annotations.SerializedName;

public class Summary{

	@SerializedName("waybill_date")
	private String waybillDate;

	@SerializedName("courier_name")
	private String courierName;

	@SerializedName("waybill_number")
	private String waybillNumber;

	/**
	 * Courier code and courier name are independent strings; this class holds no mapping between
	 * them.
	 */
	@SerializedName("courier_code")
	private String courierCode;

	@SerializedName("origin")
	private String origin;

	@SerializedName("destination")
	private String destination;

	@SerializedName("service_code")
	private String serviceCode;

	@SerializedName("receiver_name")
	private String receiverName;

	@SerializedName("shipper_name")
	private String shipperName;

	/**
	 * Free text as the response gives it, separate from Result.isDelivered and from
	 * DeliveryStatus.getStatus; nothing here derives one from another.
	 */
	@SerializedName("status")
	private String status;

	public void setWaybillDate(String waybillDate){
		this.waybillDate = waybillDate;
	}

	public String getWaybillDate(){
		return waybillDate;
	}

	public void setCourierName(String courierName){
		this.courierName = courierName;
	}

	public String getCourierName(){
		return courierName;
	}

	public void setWaybillNumber(String waybillNumber){
		this.waybillNumber = waybillNumber;
	}

	public String getWaybillNumber(){
		return waybillNumber;
	}

	public void setCourierCode(String courierCode){
		this.courierCode = courierCode;
	}

	public String getCourierCode(){
		return courierCode;
	}

	public void setOrigin(String origin){
		this.origin = origin;
	}

	public String getOrigin(){
		return origin;
	}

	public void setDestination(String destination){
		this.destination = destination;
	}

	public String getDestination(){
		return destination;
	}

	public void setServiceCode(String serviceCode){
		this.serviceCode = serviceCode;
	}

	public String getServiceCode(){
		return serviceCode;
	}

	public void setReceiverName(String receiverName){
		this.receiverName = receiverName;
	}

	public String getReceiverName(){
		return receiverName;
	}

	public void setShipperName(String shipperName){
		this.shipperName = shipperName;
	}

	public String getShipperName(){
		return shipperName;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
