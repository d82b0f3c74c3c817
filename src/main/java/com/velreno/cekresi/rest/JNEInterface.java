package com.velreno.cekresi.rest;

/**
 * JNE's API as the JNE cost screen holds it: it calls nothing on it.
 */
public interface JNEInterface {
}
