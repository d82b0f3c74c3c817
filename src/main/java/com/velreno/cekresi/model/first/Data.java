/*
 * Gson target for one shipment record: no_reff, sender contact, pickup cutoff, shipment date and
 * type, mhawb, shipper, pieces, service and weight as strings, plus a nested Consignee read from
 * the consignee key. Gson matches the snake_case JSON keys through the @SerializedName
 * annotations, so a field can be renamed without breaking parsing, but changing an annotation
 * string stops that key from being read.
 */
package com.velreno.cekresi.model.first;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("no_reff")
	private String noReff;

	@SerializedName("sender_contact")
	private String senderContact;

	/**
	 * pickup_cutoff and shipment_date are raw strings; nothing here parses them as times.
	 */
	@SerializedName("pickup_cutoff")
	private String pickupCutoff;

	@SerializedName("shipment_date")
	private String shipmentDate;

	@SerializedName("mhawb")
	private String mhawb;

	@SerializedName("shipper")
	private String shipper;

	/**
	 * pieces and weight also stay strings, so counting or summing them needs parsing first.
	 */
	@SerializedName("pieces")
	private String pieces;

	@SerializedName("service")
	private String service;

	@SerializedName("shipment_type")
	private String shipmentType;

	/**
	 * Null when the JSON lacks a consignee key; the destination, address and last status sit in
	 * this nested object, not on Data itself.
	 */
	@SerializedName("consignee")
	private Consignee consignee;

	@SerializedName("weight")
	private String weight;

	public void setPieces(String pieces){
		this.pieces = pieces;
	}

	public String getPieces(){
		return pieces;
	}

	public void setMhawb(String mhawb){
		this.mhawb = mhawb;
	}

	public String getMhawb(){
		return mhawb;
	}

	public void setShipper(String shipper){
		this.shipper = shipper;
	}

	public String getShipper(){
		return shipper;
	}

	public void setSenderContact(String senderContact){
		this.senderContact = senderContact;
	}

	public String getSenderContact(){
		return senderContact;
	}

	public void setConsignee(Consignee consignee){
		this.consignee = consignee;
	}

	public Consignee getConsignee(){
		return consignee;
	}

	public void setPickupCutoff(String pickupCutoff){
		this.pickupCutoff = pickupCutoff;
	}

	public String getPickupCutoff(){
		return pickupCutoff;
	}

	public void setNoReff(String noReff){
		this.noReff = noReff;
	}

	public String getNoReff(){
		return noReff;
	}

	public void setService(String service){
		this.service = service;
	}

	public String getService(){
		return service;
	}

	public void setWeight(String weight){
		this.weight = weight;
	}

	public String getWeight(){
		return weight;
	}

	public void setShipmentDate(String shipmentDate){
		this.shipmentDate = shipmentDate;
	}

	public String getShipmentDate(){
		return shipmentDate;
	}

	public void setShipmentType(String shipmentType){
		this.shipmentType = shipmentType;
	}

	public String getShipmentType(){
		return shipmentType;
	}

}
