/*
 * Maps one JSON object with twelve snake_case keys onto String fields via Gson, covering shipper,
 * receiver and cnote values. It shares the keys "cnote_no", "cnote_date" and "cnote_receiver_name"
 * with Cnote, but nothing in code links the two. Each is filled independently from whatever JSON
 * it is parsed from.
 */
package com.velreno.cekresi.model.jne;

import com.google.gson.annotations.SerializedName;

public class DetailItem {

	@SerializedName("cnote_destination")
	private String cnoteDestination;

	@SerializedName("cnote_shipper_city")
	private String cnoteShipperCity;

	@SerializedName("cnote_receiver_addr1")
	private String cnoteReceiverAddr1;

	@SerializedName("cnote_receiver_name")
	private String cnoteReceiverName;

	@SerializedName("cnote_no")
	private String cnoteNo;

	/**
	 * Weight is kept as a String holding whatever text the JSON sends. A caller that needs a
	 * number must parse it and handle null or non-numeric text.
	 */
	@SerializedName("cnote_weight")
	private String cnoteWeight;

	@SerializedName("cnote_origin")
	private String cnoteOrigin;

	@SerializedName("cnote_shipper_name")
	private String cnoteShipperName;

	@SerializedName("cnote_date")
	private String cnoteDate;

	/**
	 * The shipper has addr1 and addr2, while the receiver has only addr1 here. Any JSON key
	 * without a matching annotation is skipped by Gson rather than causing an error.
	 */
	@SerializedName("cnote_shipper_addr2")
	private String cnoteShipperAddr2;

	@SerializedName("cnote_shipper_addr1")
	private String cnoteShipperAddr1;

	@SerializedName("cnote_receiver_city")
	private String cnoteReceiverCity;

	/**
	 * Setters store values without checks and getters return them unchanged, so a null from an
	 * absent key passes straight to callers.
	 */
	public void setCnoteDestination(String cnoteDestination){
		this.cnoteDestination = cnoteDestination;
	}

	public String getCnoteDestination(){
		return cnoteDestination;
	}

	public void setCnoteShipperCity(String cnoteShipperCity){
		this.cnoteShipperCity = cnoteShipperCity;
	}

	public String getCnoteShipperCity(){
		return cnoteShipperCity;
	}

	public void setCnoteReceiverAddr1(String cnoteReceiverAddr1){
		this.cnoteReceiverAddr1 = cnoteReceiverAddr1;
	}

	public String getCnoteReceiverAddr1(){
		return cnoteReceiverAddr1;
	}

	public void setCnoteReceiverName(String cnoteReceiverName){
		this.cnoteReceiverName = cnoteReceiverName;
	}

	public String getCnoteReceiverName(){
		return cnoteReceiverName;
	}

	public void setCnoteNo(String cnoteNo){
		this.cnoteNo = cnoteNo;
	}

	public String getCnoteNo(){
		return cnoteNo;
	}

	public void setCnoteWeight(String cnoteWeight){
		this.cnoteWeight = cnoteWeight;
	}

	public String getCnoteWeight(){
		return cnoteWeight;
	}

	public void setCnoteOrigin(String cnoteOrigin){
		this.cnoteOrigin = cnoteOrigin;
	}

	public String getCnoteOrigin(){
		return cnoteOrigin;
	}

	public void setCnoteShipperName(String cnoteShipperName){
		this.cnoteShipperName = cnoteShipperName;
	}

	public String getCnoteShipperName(){
		return cnoteShipperName;
	}

	public void setCnoteDate(String cnoteDate){
		this.cnoteDate = cnoteDate;
	}

	public String getCnoteDate(){
		return cnoteDate;
	}

	public void setCnoteShipperAddr2(String cnoteShipperAddr2){
		this.cnoteShipperAddr2 = cnoteShipperAddr2;
	}

	public String getCnoteShipperAddr2(){
		return cnoteShipperAddr2;
	}

	public void setCnoteShipperAddr1(String cnoteShipperAddr1){
		this.cnoteShipperAddr1 = cnoteShipperAddr1;
	}

	public String getCnoteShipperAddr1(){
		return cnoteShipperAddr1;
	}

	public void setCnoteReceiverCity(String cnoteReceiverCity){
		this.cnoteReceiverCity = cnoteReceiverCity;
	}

	public String getCnoteReceiverCity(){
		return cnoteReceiverCity;
	}
}
