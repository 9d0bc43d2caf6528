package com.prilaren.feedback.refund.model;

import java.util.List;

/** One refund request with its progress steps, newest first, as the server lists them. */
public class WechatRefundProgressDto {
    public WechatRefund refund;
    public List<WechatRefundProgress> refundProgressList;
}
