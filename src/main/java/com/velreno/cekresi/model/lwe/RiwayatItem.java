package com.velreno.cekresi.model.lwe;

/**
 * One event of an LWE history: date, place and description.
 */
public class RiwayatItem extends com.velreno.cekresi.model.rpx.RiwayatItem {
}
