/*
 * Maps string keys to PayGoodsInfo entries in a goods response.
 */
package com.weltetec.domesticpay.bean;

import java.util.Map;

public class WxGoodsResponse {
    public Map<String, PayGoodsInfo> goods;
}
