/*
 * Gson target for a response with a message in pesan, a list of RiwayatItem entries in riwayat and
 * an error flag.
 */
package com.velreno.cekresi.model.REX;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseResiREX {

    @SerializedName("pesan")
    private String pesan;

    @SerializedName("riwayat")
    private List<RiwayatItem> riwayat;

    /**
     * A response without an error key leaves this false, and one without riwayat leaves the list
     * null, so callers check both before reading the list.
     */
    @SerializedName("error")
    private boolean error;

    public void setPesan(String pesan){
        this.pesan = pesan;
    }

    public String getPesan(){
        return pesan;
    }

    public void setRiwayat(List<RiwayatItem> riwayat){
        this.riwayat = riwayat;
    }

    public List<RiwayatItem> getRiwayat(){
        return riwayat;
    }

    public void setError(boolean error){
        this.error = error;
    }

    public boolean isError(){
        return error;
    }

}
