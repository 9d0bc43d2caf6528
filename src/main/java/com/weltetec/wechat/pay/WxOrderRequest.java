package com.weltetec.wechat.pay;

/**
 * 微信订单参数
 */
public class WxOrderRequest {
    /**
     * 商品id
     */
    public String goodsId;

    /**
     * 设备code
     */
    public String deviceCode;

    /**
     * 微信unionid
     */
    public String unionId;
}
