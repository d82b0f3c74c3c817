package com.velreno.cekresi.model.jnt;

/**
 * One J&T service and its price.
 */
public class DataItem extends com.velreno.cekresi.model.pos.DataItem {
}
