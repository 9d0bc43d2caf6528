/*
 * Carries a single long time value for a goods request.
 */
package com.weltetec.domesticpay.bean;

public class PayGoodsRequest {
    public long time;
}
