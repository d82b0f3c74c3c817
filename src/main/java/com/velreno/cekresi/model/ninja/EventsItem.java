package com.velreno.cekresi.model.ninja;

/**
 * One event of a Ninja Xpress order; nothing reads its fields.
 */
public class EventsItem{
}
