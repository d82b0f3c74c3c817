/*
 * One entry of the manifest list in a tracking response, with city, code, description, date and
 * time as strings filled by Gson from matching keys. Result keeps these in a list in the order of
 * the JSON array, and nothing here sorts or checks them.
 */
package com.velreno.cekresi.model.resi;

import com.google.gson.annotations.SerializedName;

public class ManifestItem{

	@SerializedName("city_name")
	private String cityName;

	@SerializedName("manifest_time")
	private String manifestTime;

	@SerializedName("manifest_description")
	private String manifestDescription;

	@SerializedName("manifest_code")
	private String manifestCode;

	/**
	 * Date and time arrive as separate strings and are never combined or parsed in this class.
	 */
	@SerializedName("manifest_date")
	private String manifestDate;

	public void setCityName(String cityName){
		this.cityName = cityName;
	}

	public String getCityName(){
		return cityName;
	}

	public void setManifestTime(String manifestTime){
		this.manifestTime = manifestTime;
	}

	public String getManifestTime(){
		return manifestTime;
	}

	public void setManifestDescription(String manifestDescription){
		this.manifestDescription = manifestDescription;
	}

	public String getManifestDescription(){
		return manifestDescription;
	}

	public void setManifestCode(String manifestCode){
		this.manifestCode = manifestCode;
	}

	public String getManifestCode(){
		return manifestCode;
	}

	public void setManifestDate(String manifestDate){
		this.manifestDate = manifestDate;
	}

	public String getManifestDate(){
		return manifestDate;
	}
}
