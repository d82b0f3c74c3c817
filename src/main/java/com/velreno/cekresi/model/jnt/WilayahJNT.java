package com.velreno.cekresi.model.jnt;

/**
 * An area of J&T's own search; nothing reads it.
 */
public class WilayahJNT{
}
