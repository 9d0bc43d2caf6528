/*
 * Carries a device code and a union id for requesting pay records.
 */
package com.weltetec.domesticpay.bean;

public class PayRecordRequest {

    public String deviceCode;
    public String unionId;

}
