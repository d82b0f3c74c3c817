package com.velreno.cekresi.model.esl;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("LEAD_TIME")
	private String lEADTIME;

	@SerializedName("KODE_LAYANAN")
	private String kODELAYANAN;

	@SerializedName("LAYANAN")
	private String lAYANAN;

	@SerializedName("BERAT_MINIMUM")
	private String bERATMINIMUM;

	@SerializedName("HARGA")
	private String hARGA;

	public void setBERATMINIMUM(String bERATMINIMUM){
		this.bERATMINIMUM = bERATMINIMUM;
	}

	public String getBERATMINIMUM(){
		return bERATMINIMUM;
	}

	public void setLEADTIME(String lEADTIME){
		this.lEADTIME = lEADTIME;
	}

	public String getLEADTIME(){
		return lEADTIME;
	}

	public void setHARGA(String hARGA){
		this.hARGA = hARGA;
	}

	public String getHARGA(){
		return hARGA;
	}

	public void setLAYANAN(String lAYANAN){
		this.lAYANAN = lAYANAN;
	}

	public String getLAYANAN(){
		return lAYANAN;
	}

	public void setKODELAYANAN(String kODELAYANAN){
		this.kODELAYANAN = kODELAYANAN;
	}

	public String getKODELAYANAN(){
		return kODELAYANAN;
	}

}
