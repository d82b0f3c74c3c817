/*
 * Maps one JSON object onto seven String fields that Gson sets by reflection, and exposes them
 * through plain getters and setters that neither copy nor check values.
 */
package com.velreno.cekresi.model.jet;

import com.google.gson.annotations.SerializedName;

public class Data {
	/**
	 * Each annotation must match its JSON key exactly, and the keys mix styles ("asal_penerima"
	 * next to "connoteCode"). If a key is misspelled, Gson ignores that JSON entry and leaves the
	 * field null.
	 */
	@SerializedName("asal_penerima")
	private String asalPenerima;

	@SerializedName("asal_pengirim")
	private String asalPengirim;

	@SerializedName("pengirim")
	private String pengirim;

	@SerializedName("layanan")
	private String layanan;

	@SerializedName("penerima")
	private String penerima;

	@SerializedName("connoteCode")
	private String connoteCode;

	@SerializedName("resi")
	private String resi;

	public void setPengirim(String pengirim) {
		this.pengirim = pengirim;
	}

	public String getPengirim() {
		return pengirim;
	}

	public void setLayanan(String layanan) {
		this.layanan = layanan;
	}

	public String getLayanan() {
		return layanan;
	}

	public void setPenerima(String penerima) {
		this.penerima = penerima;
	}

	public String getPenerima() {
		return penerima;
	}

	public void setConnoteCode(String connoteCode) {
		this.connoteCode = connoteCode;
	}

	public String getConnoteCode() {
		return connoteCode;
	}

	public void setAsalPenerima(String asalPenerima) {
		this.asalPenerima = asalPenerima;
	}

	public String getAsalPenerima() {
		return asalPenerima;
	}

	public void setAsalPengirim(String asalPengirim) {
		this.asalPengirim = asalPengirim;
	}

	public String getAsalPengirim() {
		return asalPengirim;
	}

	public void setResi(String resi) {
		this.resi = resi;
	}

	public String getResi() {
		return resi;
	}
}
