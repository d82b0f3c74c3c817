/*
 * Gson maps seven string keys of one JSON object onto the fields below, keeping each field name
 * equal to its key apart from the camelCase of the two alamat_ keys. Accessors only read or
 * replace a value; nothing trims, validates or parses tanggal, which stays raw text. A key missing
 * from the JSON leaves its field null.
 */
package com.velreno.cekresi.model.pos;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("pengirim")
	private String pengirim;

	@SerializedName("layanan")
	private String layanan;

	@SerializedName("penerima")
	private String penerima;

	@SerializedName("alamat_penerima")
	private String alamatPenerima;

	@SerializedName("tanggal")
	private String tanggal;

	/**
	 * resi is a String, so a numeric JSON value still arrives as its text.
	 */
	@SerializedName("resi")
	private String resi;

	@SerializedName("alamat_pengirim")
	private String alamatPengirim;

	public void setPengirim(String pengirim){
		this.pengirim = pengirim;
	}

	public String getPengirim(){
		return pengirim;
	}

	public void setLayanan(String layanan){
		this.layanan = layanan;
	}

	public String getLayanan(){
		return layanan;
	}

	public void setPenerima(String penerima){
		this.penerima = penerima;
	}

	public String getPenerima(){
		return penerima;
	}

	public void setAlamatPenerima(String alamatPenerima){
		this.alamatPenerima = alamatPenerima;
	}

	public String getAlamatPenerima(){
		return alamatPenerima;
	}

	public void setTanggal(String tanggal){
		this.tanggal = tanggal;
	}

	public String getTanggal(){
		return tanggal;
	}

	public void setResi(String resi){
		this.resi = resi;
	}

	public String getResi(){
		return resi;
	}

	public void setAlamatPengirim(String alamatPengirim){
		this.alamatPengirim = alamatPengirim;
	}

	public String getAlamatPengirim(){
		return alamatPengirim;
	}
}
