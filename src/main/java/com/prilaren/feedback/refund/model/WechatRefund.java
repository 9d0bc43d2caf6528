package com.prilaren.feedback.refund.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A WeChat Pay refund request as the user fills it in (kept as a draft until sent). */
public class WechatRefund implements Serializable {
    public String refundReason;
    public String refundReasonDetail;
    public String wxorderNum;
    public float wxorderMoney;
    public String wxid;
    /** Paths of the payment record pictures. */
    public List<String> dealPics = new ArrayList<>();
    /** Paths of the other supporting pictures. */
    public List<String> otherPics = new ArrayList<>();
}
