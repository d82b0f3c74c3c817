/*
 * Maps one JSON object onto fields through Gson, with the key for each field given in
 * @SerializedName rather than taken from the Java name. The object carries a cnote number and
 * date, an origin, a weight, and matching shipper and receiver groups of name, three address lines
 * and city. Gson writes the fields directly by reflection. The accessors just read and replace
 * them, and no method checks or converts a value.
 */
package com.velreno.cekresi.model.jne2;

import com.google.gson.annotations.SerializedName;

public class DetailItem{

	@SerializedName("cnote_date")
	private String cnoteDate;

	@SerializedName("cnote_no")
	private String cnoteNo;

	@SerializedName("cnote_origin")
	private String cnoteOrigin;

	@SerializedName("cnote_receiver_addr1")
	private String cnoteReceiverAddr1;

	@SerializedName("cnote_receiver_addr2")
	private String cnoteReceiverAddr2;

	/**
	 * Typed as Object, not String, so Gson stores whatever JSON value appears: a string stays a
	 * String, a number becomes a Double, a nested object becomes a map and an array becomes a
	 * list, while JSON null or a missing key gives null. Code that reads it must test its type
	 * before casting.
	 */
	@SerializedName("cnote_receiver_addr3")
	private Object cnoteReceiverAddr3;

	@SerializedName("cnote_receiver_city")
	private String cnoteReceiverCity;

	@SerializedName("cnote_receiver_name")
	private String cnoteReceiverName;

	@SerializedName("cnote_shipper_addr1")
	private String cnoteShipperAddr1;

	@SerializedName("cnote_shipper_addr2")
	private String cnoteShipperAddr2;

	/**
	 * Uses the same Object typing as the receiver's third address line, so it has the same need to
	 * check the runtime type before use.
	 */
	@SerializedName("cnote_shipper_addr3")
	private Object cnoteShipperAddr3;

	@SerializedName("cnote_shipper_city")
	private String cnoteShipperCity;

	@SerializedName("cnote_shipper_name")
	private String cnoteShipperName;

	/**
	 * Weight is held as text, so convert it before comparing or summing.
	 */
	@SerializedName("cnote_weight")
	private String cnoteWeight;

	public void setCnoteReceiverName(String cnoteReceiverName){
		this.cnoteReceiverName = cnoteReceiverName;
	}

	public String getCnoteReceiverName(){
		return cnoteReceiverName;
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

	public void setCnoteShipperAddr3(Object cnoteShipperAddr3){
		this.cnoteShipperAddr3 = cnoteShipperAddr3;
	}

	public Object getCnoteShipperAddr3(){
		return cnoteShipperAddr3;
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

	public void setCnoteShipperCity(String cnoteShipperCity){
		this.cnoteShipperCity = cnoteShipperCity;
	}

	public String getCnoteShipperCity(){
		return cnoteShipperCity;
	}

	public void setCnoteReceiverAddr2(String cnoteReceiverAddr2){
		this.cnoteReceiverAddr2 = cnoteReceiverAddr2;
	}

	public String getCnoteReceiverAddr2(){
		return cnoteReceiverAddr2;
	}

	public void setCnoteReceiverAddr1(String cnoteReceiverAddr1){
		this.cnoteReceiverAddr1 = cnoteReceiverAddr1;
	}

	public String getCnoteReceiverAddr1(){
		return cnoteReceiverAddr1;
	}

	public void setCnoteNo(String cnoteNo){
		this.cnoteNo = cnoteNo;
	}

	public String getCnoteNo(){
		return cnoteNo;
	}

	public void setCnoteReceiverAddr3(Object cnoteReceiverAddr3){
		this.cnoteReceiverAddr3 = cnoteReceiverAddr3;
	}

	public Object getCnoteReceiverAddr3(){
		return cnoteReceiverAddr3;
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

	public void setCnoteReceiverCity(String cnoteReceiverCity){
		this.cnoteReceiverCity = cnoteReceiverCity;
	}

	public String getCnoteReceiverCity(){
		return cnoteReceiverCity;
	}
}
