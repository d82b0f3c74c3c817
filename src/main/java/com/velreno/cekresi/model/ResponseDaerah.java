/*
 * Pairs a daerah value with its tariff code, filled by Gson from the daerah and tariff_code keys
 * or built directly.
 */
package com.velreno.cekresi.model;

import com.google.gson.annotations.SerializedName;

public class ResponseDaerah{

	@SerializedName("tariff_code")
	private String tariffCode;

	@SerializedName("daerah")
	private String daerah;

	/**
	 * Takes daerah first, then the tariff code; both are strings, so swapped arguments are not
	 * caught.
	 */
	public ResponseDaerah(String daerah, String tariffCode){
		this.daerah = daerah;
		this.tariffCode = tariffCode;
	}

	public void setTariffCode(String tariffCode){
		this.tariffCode = tariffCode;
	}

	public String getTariffCode(){
		return tariffCode;
	}

	public void setDaerah(String daerah){
		this.daerah = daerah;
	}

	public String getDaerah(){
		return daerah;
	}


}
