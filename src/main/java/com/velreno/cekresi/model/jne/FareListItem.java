/*
 * Describes one entry of the fareList array in ResponseOngkirJNE, with Gson filling eight String
 * fields from camelCase keys. The price and the etdFrom and etdThru values are kept as text.
 */
package com.velreno.cekresi.model.jne;

import com.google.gson.annotations.SerializedName;

public class FareListItem {

	@SerializedName("serviceDisplay")
	private String serviceDisplay;

	@SerializedName("times")
	private String times;

	@SerializedName("serviceCode")
	private String serviceCode;

	/**
	 * etdFrom and etdThru are independent Strings. Nothing here checks that both are present or
	 * compares them, so a caller combining them must handle either one being null.
	 */
	@SerializedName("etdFrom")
	private String etdFrom;

	/**
	 * Price is a String, so a value like "15000" must be parsed before sums or comparisons.
	 * Comparing the Strings directly would sort "9000" after "15000".
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("originName")
	private String originName;

	@SerializedName("etdThru")
	private String etdThru;

	@SerializedName("destinationName")
	private String destinationName;

	public void setTimes(String times){
		this.times = times;
	}

	public String getTimes(){
		return times;
	}

	public void setServiceCode(String serviceCode){
		this.serviceCode = serviceCode;
	}

	public String getServiceCode(){
		return serviceCode;
	}

	public void setEtdFrom(String etdFrom){
		this.etdFrom = etdFrom;
	}

	public String getEtdFrom(){
		return etdFrom;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setDestinationName(String destinationName){
		this.destinationName = destinationName;
	}

	public String getDestinationName(){
		return destinationName;
	}

	public void setEtdThru(String etdThru){
		this.etdThru = etdThru;
	}

	public String getEtdThru(){
		return etdThru;
	}

	public void setServiceDisplay(String serviceDisplay){
		this.serviceDisplay = serviceDisplay;
	}

	public String getServiceDisplay(){
		return serviceDisplay;
	}

	public void setOriginName(String originName){
		this.originName = originName;
	}

	public String getOriginName(){
		return originName;
	}
}
