package com.velreno.cekresi.rest;

/**
 * JNE's API as the JNE cost screen first asked it: it calls nothing on it.
 */
public interface JNEInterface {
}
