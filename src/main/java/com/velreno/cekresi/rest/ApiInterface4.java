package com.velreno.cekresi.rest;

/**
 * SiCepat's API as the SiCepat cost screen first asked it: it calls nothing on it.
 */
public interface ApiInterface4 {
}
