/*
 * Holds one record that Gson decodes from a JSON object, binding each snake_case key named in
 * @SerializedName to a camelCase field. Gson fills the private fields directly by reflection, so
 * the setters and getters only serve code that builds or reads the object afterwards. Every field
 * is a String, so values such as amount, weight and the dates stay as the raw text of the JSON and
 * any parsing is left to the reader. A key absent from the JSON leaves its field null.
 */
package com.velreno.cekresi.model.jne2;

import com.google.gson.annotations.SerializedName;

public class Cnote{

	/**
	 * Kept as text rather than a number, so a caller doing arithmetic must parse it and handle
	 * null or non-numeric input.
	 */
	@SerializedName("amount")
	private String amount;

	@SerializedName("city_name")
	private String cityName;

	@SerializedName("cnote_date")
	private String cnoteDate;

	@SerializedName("cnote_no")
	private String cnoteNo;

	/**
	 * Stays null when the JSON omits the key, so code that shows this date or the receiver below
	 * should check for null first.
	 */
	@SerializedName("cnote_pod_date")
	private String cnotePodDate;

	@SerializedName("cnote_pod_receiver")
	private String cnotePodReceiver;

	@SerializedName("cnote_receiver_name")
	private String cnoteReceiverName;

	@SerializedName("cnote_services_code")
	private String cnoteServicesCode;

	@SerializedName("goods_desc")
	private String goodsDesc;

	@SerializedName("pod_status")
	private String podStatus;

	@SerializedName("publish_rate")
	private String publishRate;

	@SerializedName("weight")
	private String weight;

	public void setCnoteReceiverName(String cnoteReceiverName){
		this.cnoteReceiverName = cnoteReceiverName;
	}

	public String getCnoteReceiverName(){
		return cnoteReceiverName;
	}

	public void setCityName(String cityName){
		this.cityName = cityName;
	}

	public String getCityName(){
		return cityName;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setCnoteServicesCode(String cnoteServicesCode){
		this.cnoteServicesCode = cnoteServicesCode;
	}

	public String getCnoteServicesCode(){
		return cnoteServicesCode;
	}

	public void setCnotePodReceiver(String cnotePodReceiver){
		this.cnotePodReceiver = cnotePodReceiver;
	}

	public String getCnotePodReceiver(){
		return cnotePodReceiver;
	}

	public void setCnoteNo(String cnoteNo){
		this.cnoteNo = cnoteNo;
	}

	public String getCnoteNo(){
		return cnoteNo;
	}

	public void setWeight(String weight){
		this.weight = weight;
	}

	public String getWeight(){
		return weight;
	}

	public void setPublishRate(String publishRate){
		this.publishRate = publishRate;
	}

	public String getPublishRate(){
		return publishRate;
	}

	public void setGoodsDesc(String goodsDesc){
		this.goodsDesc = goodsDesc;
	}

	public String getGoodsDesc(){
		return goodsDesc;
	}

	public void setPodStatus(String podStatus){
		this.podStatus = podStatus;
	}

	public String getPodStatus(){
		return podStatus;
	}

	public void setCnoteDate(String cnoteDate){
		this.cnoteDate = cnoteDate;
	}

	public String getCnoteDate(){
		return cnoteDate;
	}

	public void setCnotePodDate(String cnotePodDate){
		this.cnotePodDate = cnotePodDate;
	}

	public String getCnotePodDate(){
		return cnotePodDate;
	}
}
