/*
 * Describes one goods entry with an id, a name, two price amounts held as unparsed strings, a vip
 * item tag and a subscription flag.
 */
package com.weltetec.domesticpay.bean;

public class PayGoodsInfo {

    /**
     * 商品 id
     */
    public String goodsId;

    /**
     * 商品名称
     */
    public String name;

    /**
     * 原价
     */
    public String totalAmount;

    /**
     * 现价
     */
    public String primeAmount;

    /**
     * 会员权益标识
     */
    public String vipItem;

    /**
     * 是否支持连续包月
     */
    public boolean subscribe;

    /**
     * Leaves every string null and subscribe false.
     */
    public PayGoodsInfo() {
    }

    /**
     * Assigns all six fields in parameter order.
     */
    public PayGoodsInfo(String goodsId, String name, String totalAmount, String primeAmount, String vipItem, boolean subscribe) {
        this.goodsId = goodsId;
        this.name = name;
        this.totalAmount = totalAmount;
        this.primeAmount = primeAmount;
        this.vipItem = vipItem;
        this.subscribe = subscribe;
    }
}
