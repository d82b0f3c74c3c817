package com.velreno.cekresi.rest;

/**
 * The Wahana API as the Wahana cost screen holds it: it calls nothing on it.
 */
public interface WahanaInterface {
}
