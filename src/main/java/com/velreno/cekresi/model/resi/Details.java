/*
 * Maps the details object of a tracking response onto fields that Gson fills by reflection through
 * the @SerializedName keys; the setters and getters only pass values in and out unchanged. Most
 * fields are strings, but shipper_address3, receiver_address2 and receiver_address3 are typed
 * Object, so whatever JSON shape arrives there is kept in Gson's generic form rather than
 * rejected.
 */
package com.velreno.cekresi.model.resi;

import com.google.gson.annotations.SerializedName;

public class Details{

	@SerializedName("shipper_address2")
	private String shipperAddress2;

	@SerializedName("waybill_date")
	private String waybillDate;

	/**
	 * Typed Object, so this can be null, a String, a Double, a Boolean, a list or a map depending
	 * on the JSON value; callers must check the runtime type before using it.
	 */
	@SerializedName("shipper_address3")
	private Object shipperAddress3;

	@SerializedName("receiver_city")
	private String receiverCity;

	@SerializedName("origin")
	private String origin;

	@SerializedName("shipper_address1")
	private String shipperAddress1;

	@SerializedName("destination")
	private String destination;

	/**
	 * Weight is kept as the raw string from the response and is never parsed to a number here, so
	 * any unit or formatting in the text stays in place.
	 */
	@SerializedName("weight")
	private String weight;

	@SerializedName("waybill_time")
	private String waybillTime;

	@SerializedName("receiver_address3")
	private Object receiverAddress3;

	/**
	 * This class and Summary both carry waybill_number, waybill_date, origin, destination and
	 * receiver_name, each filled from its own JSON object, and nothing here keeps the two copies
	 * in agreement.
	 */
	@SerializedName("waybill_number")
	private String waybillNumber;

	@SerializedName("receiver_address2")
	private Object receiverAddress2;

	@SerializedName("receiver_address1")
	private String receiverAddress1;

	/**
	 * Gson fills this field only when the response uses this exact three-p key; Summary reads its
	 * shipper name from shipper_name instead.
	 */
	@SerializedName("shippper_name")
	private String shippperName;

	@SerializedName("shipper_city")
	private String shipperCity;

	@SerializedName("receiver_name")
	private String receiverName;

	public void setShipperAddress2(String shipperAddress2){
		this.shipperAddress2 = shipperAddress2;
	}

	public String getShipperAddress2(){
		return shipperAddress2;
	}

	public void setWaybillDate(String waybillDate){
		this.waybillDate = waybillDate;
	}

	public String getWaybillDate(){
		return waybillDate;
	}

	public void setShipperAddress3(Object shipperAddress3){
		this.shipperAddress3 = shipperAddress3;
	}

	public Object getShipperAddress3(){
		return shipperAddress3;
	}

	public void setReceiverCity(String receiverCity){
		this.receiverCity = receiverCity;
	}

	public String getReceiverCity(){
		return receiverCity;
	}

	public void setOrigin(String origin){
		this.origin = origin;
	}

	public String getOrigin(){
		return origin;
	}

	public void setShipperAddress1(String shipperAddress1){
		this.shipperAddress1 = shipperAddress1;
	}

	public String getShipperAddress1(){
		return shipperAddress1;
	}

	public void setDestination(String destination){
		this.destination = destination;
	}

	public String getDestination(){
		return destination;
	}

	public void setWeight(String weight){
		this.weight = weight;
	}

	public String getWeight(){
		return weight;
	}

	public void setWaybillTime(String waybillTime){
		this.waybillTime = waybillTime;
	}

	public String getWaybillTime(){
		return waybillTime;
	}

	public void setReceiverAddress3(Object receiverAddress3){
		this.receiverAddress3 = receiverAddress3;
	}

	public Object getReceiverAddress3(){
		return receiverAddress3;
	}

	public void setWaybillNumber(String waybillNumber){
		this.waybillNumber = waybillNumber;
	}

	public String getWaybillNumber(){
		return waybillNumber;
	}

	public void setReceiverAddress2(Object receiverAddress2){
		this.receiverAddress2 = receiverAddress2;
	}

	public Object getReceiverAddress2(){
		return receiverAddress2;
	}

	public void setReceiverAddress1(String receiverAddress1){
		this.receiverAddress1 = receiverAddress1;
	}

	public String getReceiverAddress1(){
		return receiverAddress1;
	}

	public void setShippperName(String shippperName){
		this.shippperName = shippperName;
	}

	public String getShippperName(){
		return shippperName;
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
}
