/*
 * Describes one entry of the pricingOptions array carried by ResponseOngkirJET, which Gson
 * deserializes into one boolean, three String and eight int fields. The getters and setters only
 * store and return values. Nothing here relates minPrice, calculationResult, nPrice or the KG
 * fields to each other.
 */
package com.velreno.cekresi.model.jet.ongkir;

import com.google.gson.annotations.SerializedName;

public class PricingOptionsItem {

	@SerializedName("redoc")
	private boolean redoc;

	@SerializedName("productCode")
	private String productCode;

	/**
	 * Primitive int fields default to 0 when their key is absent, so a zero cannot be told apart
	 * from a missing value. A JSON number with a fraction, such as 12.5, cannot be held in an int,
	 * and Gson's parse fails.
	 */
	@SerializedName("calculationResult")
	private int calculationResult;

	@SerializedName("minPrice")
	private int minPrice;

	@SerializedName("dueDayMin")
	private int dueDayMin;

	@SerializedName("pricingSetCode")
	private String pricingSetCode;

	@SerializedName("volumeDivider")
	private int volumeDivider;

	/**
	 * The key "nPrice" is reached through getNPrice and setNPrice, whose capitalization differs
	 * from the field. Only the annotation decides the JSON key.
	 */
	@SerializedName("nPrice")
	private int nPrice;

	@SerializedName("nKG")
	private int nKG;

	@SerializedName("dueDay")
	private int dueDay;

	@SerializedName("productName")
	private String productName;

	@SerializedName("minKG")
	private int minKG;

	public void setRedoc(boolean redoc){
		this.redoc = redoc;
	}

	public boolean isRedoc(){
		return redoc;
	}

	public void setProductCode(String productCode){
		this.productCode = productCode;
	}

	public String getProductCode(){
		return productCode;
	}

	public void setCalculationResult(int calculationResult){
		this.calculationResult = calculationResult;
	}

	public int getCalculationResult(){
		return calculationResult;
	}

	public void setMinPrice(int minPrice){
		this.minPrice = minPrice;
	}

	public int getMinPrice(){
		return minPrice;
	}

	public void setDueDayMin(int dueDayMin){
		this.dueDayMin = dueDayMin;
	}

	public int getDueDayMin(){
		return dueDayMin;
	}

	public void setPricingSetCode(String pricingSetCode){
		this.pricingSetCode = pricingSetCode;
	}

	public String getPricingSetCode(){
		return pricingSetCode;
	}

	public void setVolumeDivider(int volumeDivider){
		this.volumeDivider = volumeDivider;
	}

	public int getVolumeDivider(){
		return volumeDivider;
	}

	public void setNPrice(int nPrice){
		this.nPrice = nPrice;
	}

	public int getNPrice(){
		return nPrice;
	}

	public void setNKG(int nKG){
		this.nKG = nKG;
	}

	public int getNKG(){
		return nKG;
	}

	public void setDueDay(int dueDay){
		this.dueDay = dueDay;
	}

	public int getDueDay(){
		return dueDay;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public String getProductName(){
		return productName;
	}

	public void setMinKG(int minKG){
		this.minKG = minKG;
	}

	public int getMinKG(){
		return minKG;
	}
}
