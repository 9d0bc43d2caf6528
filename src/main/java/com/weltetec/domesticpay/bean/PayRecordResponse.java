/*
 * Holds a list of PayItem records and one Agreement. toString prints each list entry through
 * PayItem.toString.
 */
package com.weltetec.domesticpay.bean;

import java.util.List;

public class PayRecordResponse {

    public List<PayItem> record;
    /**
     * Agreement has no toString override, so it prints as class name and hash code.
     */
    public Agreement aliAgreement;

    @Override
    public String toString() {
        return "PayRecordResponse" +
                "{record=" + record +
                ", aliAgreement=" + aliAgreement +
                '}';
    }
}
