/*
 * Groups an agreement's execution time, kept as a long and as text, with its period rules and
 * goods.
 */
package com.weltetec.domesticpay.bean;

public class Agreement {

    /**
     * 签约时间戳
     */
    public long gmtExecute;

    /**
     * 签约时间
     */
    public String executeTime;

    /**
     * 周期规则
     */
    public AgreementPeriodRules periodRules;

    /**
     * 商品信息
     */
    public PayGoodsInfo goods;

}
