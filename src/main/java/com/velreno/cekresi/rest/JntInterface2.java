package com.velreno.cekresi.rest;

/**
 * The J&T API as the J&T cost screen holds it: it calls nothing on it.
 */
public interface JntInterface2 {
}
