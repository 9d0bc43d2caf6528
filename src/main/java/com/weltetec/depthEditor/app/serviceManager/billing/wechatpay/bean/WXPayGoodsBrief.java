/*
 * Carries one goods entry's id, price, subscription flag and vip item name as public fields.
 */
package com.weltetec.depthEditor.app.serviceManager.billing.wechatpay.bean;

    /**
     * 服务器返回的商品属性
     *
     */
public class WXPayGoodsBrief {
        public String id;
        public String price;
        public boolean subscribe;
        public String vipItem;
    }
