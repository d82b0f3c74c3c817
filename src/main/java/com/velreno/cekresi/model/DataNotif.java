/*
 * Holds one notification registration: the number, its courier and the rid, plus the local row id.
 * The four-argument constructor chains to the three-argument one and only adds the id.
 */
package com.velreno.cekresi.model;

/**
 * A number registered for change notices: a row of DBHandlerNotif, with the rid that the
 * notification server gave it.
 */
public class DataNotif {
    /**
     * Stays 0, the int default, when built without an id, for example from resi, kurir and rid
     * before the row exists.
     */
    private int id;
    private String resi, kurir, rid;

    public DataNotif() {
    }

    public DataNotif(String resi, String kurir, String rid) {
        this.resi = resi;
        this.kurir = kurir;
        this.rid = rid;
    }

    public DataNotif(int id, String resi, String kurir, String rid) {
        this(resi, kurir, rid);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResi() {
        return resi;
    }

    public void setResi(String resi) {
        this.resi = resi;
    }

    public String getKurir() {
        return kurir;
    }

    public void setKurir(String kurir) {
        this.kurir = kurir;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
