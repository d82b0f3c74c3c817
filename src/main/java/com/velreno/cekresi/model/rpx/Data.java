/*
 * One record of a response as five strings that Gson fills from the keys alamat_penerima,
 * diterima, penerima, resi and tanggal; a key missing from the JSON leaves its field null.
 */
package com.velreno.cekresi.model.rpx;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("alamat_penerima")
    private String alamatPenerima;

    @SerializedName("diterima")
    private String diterima;

    @SerializedName("penerima")
    private String penerima;

    @SerializedName("resi")
    private String resi;

    /**
     * tanggal is kept as the raw string, so whatever date format it has passes through to callers
     * untouched.
     */
    @SerializedName("tanggal")
    private String tanggal;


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

    public void setDiterima(String diterima){
        this.diterima = diterima;
    }

    public String getDiterima(){
        return diterima;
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
}
