/*
 * The two units a period rule can count in.
 */
package com.weltetec.domesticpay.bean;

public enum AgreementPeriodType {
    DAY,
    MONTH
}
