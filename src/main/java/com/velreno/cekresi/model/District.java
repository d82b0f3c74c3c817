package com.velreno.cekresi.model;

/**
 * A row of domesticSubDistricts: the subdistrict's id, its city and its name.
 */
public class District {
    private int id;
    private String city, name;

    public District(int id, String city, String name) {
        this.id = id;
        this.city = city;
        this.name = name;
    }
}
