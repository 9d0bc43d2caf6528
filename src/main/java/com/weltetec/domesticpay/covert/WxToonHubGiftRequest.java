/*
 * Carries the device code, union id and gift code for a gift request, along with int constants
 * that name the response codes a caller can check.
 */
package com.weltetec.domesticpay.covert;

public class WxToonHubGiftRequest {

    private static final String TAG = "WxToonHubGiftRequest";
    public String deviceCode;
    public String unionId;
    public String giftCode;
    /**
     * Zero means success, and each negative code names an error case.
     */
    public static final int GIFT_RESPONSE_CODE_SERVER_ERROR = -1;
    public static final int GIFT_RESPONSE_CODE_SUCCESS = 0;
    public static final int GIFT_RESPONSE_CODE_ILLEGAL_GIFT_CODE = -310;
    public static final int GIFT_RESPONSE_CODE_GIFT_CODE_CONVERTED = -311;
    public static final int GIFT_RESPONSE_CODE_INPUT_ERROR = -3;


    public WxToonHubGiftRequest(String deviceCode, String unionId, String giftCode) {
        this.deviceCode = deviceCode;
        this.unionId = unionId;
        this.giftCode = giftCode;
    }
}
