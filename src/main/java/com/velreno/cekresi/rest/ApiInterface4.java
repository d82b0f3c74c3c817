package com.velreno.cekresi.rest;

/**
 * SiCepat's API as the SiCepat cost screen holds it: it calls nothing on it.
 */
public interface ApiInterface4 {
}
