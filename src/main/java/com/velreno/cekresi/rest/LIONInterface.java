package com.velreno.cekresi.rest;

/**
 * Lion Parcel's API as the Lion Parcel cost screen holds it: it calls nothing on it.
 */
public interface LIONInterface {
}
