package com.prilaren.feedback.http.response;

import com.prilaren.feedback.refund.model.WechatRefundProgressDto;

import java.util.List;

/** The user's refund requests with their progress, as the refund-progress page lists them. */
public class ListRefundProgressResponse {
    public List<WechatRefundProgressDto> refundProgress;
}
