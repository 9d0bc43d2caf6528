/*
 * Pairs an item id with a long expiry time; toString prints both inside PayItem{...}.
 */
package com.weltetec.domesticpay.bean;

public class PayItem {

    /**
     * 权益ID
     * item id
     */
    public String item;

    /**
     * 过期时间
     */
    public long expiredTime;

    @Override
    public String toString() {
        return "PayItem{" +
                "item='" + item + '\'' +
                ", expiredTime=" + expiredTime +
                '}';
    }
}
