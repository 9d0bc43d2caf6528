package com.weltetec.domesticpay.bean;

/**
 * Cycle length is period units of periodType, for example MONTH with period 1.
 */
public class AgreementPeriodRules {


    /**
     * 周期类型 MONTH(按月) DAY(按天)
     */
    public AgreementPeriodType periodType;

    /**
     * 周期数
     */
    public int period;

}
