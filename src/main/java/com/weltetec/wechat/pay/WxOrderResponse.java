/*
 * Order fields decoded from the server reply, copied one-for-one into a WeChat PayReq.
 */
package com.weltetec.wechat.pay;

/**
 * 微信订单信息
 */
public class WxOrderResponse {
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String packageValue;
    public String sign;
    public String timeStamp;

}
