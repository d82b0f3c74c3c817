package com.velreno.cekresi.model.wahana;

/**
 * One event of a WAHANA history: date and description.
 */
public class RiwayatItem extends com.velreno.cekresi.model.REX.RiwayatItem {
}
