package com.velreno.cekresi.rest;

/**
 * The app's own API, asked for costs: the client of ApiVelreno.
 */
public class ApiOngkir extends ApiVelreno {
}
