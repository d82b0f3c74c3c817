package com.velreno.cekresi.model.sicepat;

/**
 * One event of a SICEPAT history: date and description.
 */
public class RiwayatItem extends com.velreno.cekresi.model.REX.RiwayatItem {
}
