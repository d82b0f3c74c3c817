/*
 * Holds one JSON record that Gson fills by reflection, matching each capitalized key such as
 * "RegPrice" to the field annotated with it. The nine fields form three groups sharing the
 * prefixes Reg, Ons and Sds, each with a price, a serv and a lead value. Every value is a String,
 * so any arithmetic on a price is left to the caller.
 */
package com.velreno.cekresi.model.first.ongkir;

import com.google.gson.annotations.SerializedName;

public class DataItem {

	/**
	 * Gson writes these fields directly and does not use the setters. A key missing from the JSON
	 * leaves its field null, so each getter can return null.
	 */
	@SerializedName("RegPrice")
	private String regPrice;

	@SerializedName("RegServ")
	private String regServ;

	@SerializedName("OnsPrice")
	private String onsPrice;

	@SerializedName("OnsServ")
	private String onsServ;

	@SerializedName("RegLead")
	private String regLead;

	@SerializedName("OnsLead")
	private String onsLead;

	@SerializedName("SdsLead")
	private String sdsLead;

	@SerializedName("SdsServ")
	private String sdsServ;

	@SerializedName("SdsPrice")
	private String sdsPrice;

	public void setRegPrice(String regPrice){
		this.regPrice = regPrice;
	}

	public String getRegPrice(){
		return regPrice;
	}

	public void setRegServ(String regServ){
		this.regServ = regServ;
	}

	public String getRegServ(){
		return regServ;
	}

	public void setOnsPrice(String onsPrice){
		this.onsPrice = onsPrice;
	}

	public String getOnsPrice(){
		return onsPrice;
	}

	public void setOnsServ(String onsServ){
		this.onsServ = onsServ;
	}

	public String getOnsServ(){
		return onsServ;
	}

	public void setRegLead(String regLead){
		this.regLead = regLead;
	}

	public String getRegLead(){
		return regLead;
	}

	public void setOnsLead(String onsLead){
		this.onsLead = onsLead;
	}

	public String getOnsLead(){
		return onsLead;
	}

	public void setSdsLead(String sdsLead){
		this.sdsLead = sdsLead;
	}

	public String getSdsLead(){
		return sdsLead;
	}

	public void setSdsServ(String sdsServ){
		this.sdsServ = sdsServ;
	}

	public String getSdsServ(){
		return sdsServ;
	}

	public void setSdsPrice(String sdsPrice){
		this.sdsPrice = sdsPrice;
	}

	public String getSdsPrice(){
		return sdsPrice;
	}
}
