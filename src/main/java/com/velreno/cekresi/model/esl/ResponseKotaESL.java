package com.velreno.cekresi.model.esl;

/**
 * An area found by ESL's area search: its id and label, as REX's.
 */
public class ResponseKotaESL extends com.velreno.cekresi.model.REX.ResponseKotaREX {
}
