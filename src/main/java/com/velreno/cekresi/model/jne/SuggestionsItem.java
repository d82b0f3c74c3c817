package com.velreno.cekresi.model.jne;

/**
 * An area suggestion: its text.
 */
public class SuggestionsItem extends com.velreno.cekresi.model.sicepat.SuggestionsItem {
}
