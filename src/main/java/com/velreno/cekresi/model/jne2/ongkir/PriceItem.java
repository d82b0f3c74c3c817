/*
 * Describes one entry of a JSON list that Gson decodes into PriceItem objects. Each entry names an
 * origin and destination, a service code and display text, a goods type, a price with its
 * currency, an estimate range and a times value. Gson sets the fields through the @SerializedName
 * keys, and the accessors do no conversion.
 */
package com.velreno.cekresi.model.jne2.ongkir;

import com.google.gson.annotations.SerializedName;

public class PriceItem{

	@SerializedName("currency")
	private String currency;

	@SerializedName("destination_name")
	private String destinationName;

	/**
	 * The lower and upper bounds of the estimate arrive as two separate strings, so a reader
	 * forming a range must parse both and handle either being null.
	 */
	@SerializedName("etd_from")
	private String etdFrom;

	@SerializedName("etd_thru")
	private String etdThru;

	@SerializedName("goods_type")
	private String goodsType;

	@SerializedName("origin_name")
	private String originName;

	/**
	 * Price is a String, so parse it before sorting or adding prices.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("service_code")
	private String serviceCode;

	@SerializedName("service_display")
	private String serviceDisplay;

	@SerializedName("times")
	private String times;

	public void setTimes(String times){
		this.times = times;
	}

	public String getTimes(){
		return times;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setServiceCode(String serviceCode){
		this.serviceCode = serviceCode;
	}

	public String getServiceCode(){
		return serviceCode;
	}

	public void setDestinationName(String destinationName){
		this.destinationName = destinationName;
	}

	public String getDestinationName(){
		return destinationName;
	}

	public void setCurrency(String currency){
		this.currency = currency;
	}

	public String getCurrency(){
		return currency;
	}

	public void setGoodsType(String goodsType){
		this.goodsType = goodsType;
	}

	public String getGoodsType(){
		return goodsType;
	}

	public void setEtdFrom(String etdFrom){
		this.etdFrom = etdFrom;
	}

	public String getEtdFrom(){
		return etdFrom;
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

	public void setEtdThru(String etdThru){
		this.etdThru = etdThru;
	}

	public String getEtdThru(){
		return etdThru;
	}
}
