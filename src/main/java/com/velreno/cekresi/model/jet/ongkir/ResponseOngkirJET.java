/*
 * Top-level shape of a JSON reply that Gson builds in one pass, turning the nested pricingOptions
 * array into PricingOptionsItem objects. Most fields are Strings. code is left untyped, so the
 * reply parses whatever JSON type that key carries.
 */
package com.velreno.cekresi.model.jet.ongkir;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseOngkirJET {

	@SerializedName("branchCode")
	private String branchCode;

	/**
	 * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes a
	 * String, an object becomes a map and a number becomes a Double. For example, "code": 200
	 * comes back as 200.0, so callers must check the type before casting.
	 */
	@SerializedName("code")
	private Object code;

	@SerializedName("locationName")
	private String locationName;

	/**
	 * This is null when the key is missing and an empty list for []. The getter returns the stored
	 * list itself, so changes made through it affect this object.
	 */
	@SerializedName("pricingOptions")
	private List<PricingOptionsItem> pricingOptions;

	@SerializedName("display")
	private String display;

	/**
	 * An absent "isMitra" leaves the boolean default false. Its getter is named isIsMitra.
	 */
	@SerializedName("isMitra")
	private boolean isMitra;

	@SerializedName("destinationBranchCode")
	private String destinationBranchCode;

	@SerializedName("locationType")
	private String locationType;

	@SerializedName("label")
	private String label;

	@SerializedName("locationCode")
	private String locationCode;

	@SerializedName("value")
	private String value;

	public void setBranchCode(String branchCode){
		this.branchCode = branchCode;
	}

	public String getBranchCode(){
		return branchCode;
	}

	public void setCode(Object code){
		this.code = code;
	}

	public Object getCode(){
		return code;
	}

	public void setLocationName(String locationName){
		this.locationName = locationName;
	}

	public String getLocationName(){
		return locationName;
	}

	public void setPricingOptions(List<PricingOptionsItem> pricingOptions){
		this.pricingOptions = pricingOptions;
	}

	public List<PricingOptionsItem> getPricingOptions(){
		return pricingOptions;
	}

	public void setDisplay(String display){
		this.display = display;
	}

	public String getDisplay(){
		return display;
	}

	public void setIsMitra(boolean isMitra){
		this.isMitra = isMitra;
	}

	public boolean isIsMitra(){
		return isMitra;
	}

	public void setDestinationBranchCode(String destinationBranchCode){
		this.destinationBranchCode = destinationBranchCode;
	}

	public String getDestinationBranchCode(){
		return destinationBranchCode;
	}

	public void setLocationType(String locationType){
		this.locationType = locationType;
	}

	public String getLocationType(){
		return locationType;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getLabel(){
		return label;
	}

	public void setLocationCode(String locationCode){
		this.locationCode = locationCode;
	}

	public String getLocationCode(){
		return locationCode;
	}

	public void setValue(String value){
		this.value = value;
	}

	public String getValue(){
		return value;
	}
}
