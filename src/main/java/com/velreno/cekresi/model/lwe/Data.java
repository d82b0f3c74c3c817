/*
 * Holds five String values that Gson reads from the JSON keys tanggal_terima, tanggal_kirim, resi,
 * customer_ref and status. No field is parsed or checked: both dates stay as the raw JSON text,
 * and any key the JSON lacks leaves its field null.
 */
package com.velreno.cekresi.model.lwe;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("tanggal_terima")
	private String tanggalTerima;

	@SerializedName("tanggal_kirim")
	private String tanggalKirim;

	@SerializedName("resi")
	private String resi;

	@SerializedName("customer_ref")
	private String customerRef;

	/**
	 * Kept as the raw JSON string, so any test on it must match the exact text and allow for null.
	 */
	@SerializedName("status")
	private String status;

	public void setTanggalTerima(String tanggalTerima){
		this.tanggalTerima = tanggalTerima;
	}

	public String getTanggalTerima(){
		return tanggalTerima;
	}

	public void setTanggalKirim(String tanggalKirim){
		this.tanggalKirim = tanggalKirim;
	}

	public String getTanggalKirim(){
		return tanggalKirim;
	}

	public void setResi(String resi){
		this.resi = resi;
	}

	public String getResi(){
		return resi;
	}

	public void setCustomerRef(String customerRef){
		this.customerRef = customerRef;
	}

	public String getCustomerRef(){
		return customerRef;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
