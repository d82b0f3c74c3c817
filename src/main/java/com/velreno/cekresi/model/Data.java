/*
 * Holds a tracking entry made of an int id, a resi string, a kurir string and a title, set through
 * constructors or setters.
 */
package com.velreno.cekresi.model;

public class Data {

    private int id;
    private String resi;


    public Data(String resi, String kurir, String title){
        this.id = id;
        this.resi = resi;
        this.kurir = kurir;
        this.title = title;

    }

    private String kurir;
    private  String title;

    /**
     * Leaves id at zero and kurir and title null until the setters are called.
     */
    public Data(String resi){
        this.resi = resi;
    }

    public Data(){

    }

    public Data(int id, String resi, String kurir, String title){
        this.id = id;
        this.resi = resi;
        this.kurir = kurir;
        this.title = title;
    }

    public void setid(int id){
        this.id = id;
    }
    public void setresi(String resi)
    {
        this.resi = resi;
    }
    public int getid(){
        return this.id;
    }
    public String getresi(){
        return this.resi;
    }

    public String getKurir() {
        return kurir;
    }

    public void setKurir(String kurir) {
        this.kurir = kurir;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
