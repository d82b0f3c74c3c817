package com.velreno.cekresi.rest;

/**
 * The Wahana API as the Wahana cost screen first asked it: it calls nothing on it.
 */
public interface WahanaInterface {
}
