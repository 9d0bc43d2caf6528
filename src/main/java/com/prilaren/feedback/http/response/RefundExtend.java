package com.prilaren.feedback.http.response;

/** Extras of a reply: supportRefund 1 offers the refund link with it. */
public class RefundExtend {
    public int supportRefund;
}
