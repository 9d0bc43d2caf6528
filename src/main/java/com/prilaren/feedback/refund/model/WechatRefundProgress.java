package com.prilaren.feedback.refund.model;

/** One step of a refund request's progress, as the server lists it. */
public class WechatRefundProgress {
    /** When the step was made, in epoch milliseconds. */
    public long gmtCreate;
    /** 0, 1 or 2 as the progress views read it; boxed, and unboxed where they compare it. */
    public Integer progressStatus;
    public String shortText;
    public String detailText;
}
