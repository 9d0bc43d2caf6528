package com.prilaren.feedback.http.request;

import java.util.ArrayList;
import java.util.List;

/** A refund application sent to the feedback service, with the device it comes from. */
public class WechatRefundApplyRequest {
    public String appId;
    public String token;
    public String refundReason;
    public String refundReasonDetail;
    public String wxorderNum;
    public float wxorderMoney;
    public String wxid;
    public List<String> dealPics = new ArrayList<>();
    public List<String> otherPics = new ArrayList<>();
    public UserDeviceInfoDTO deviceInfo;
}
