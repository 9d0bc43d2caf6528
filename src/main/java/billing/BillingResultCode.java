/*
 * Wraps one immutable integer billing result code.
 */
package billing;

public final class BillingResultCode {
    public final int code;

    public BillingResultCode(int code) {
        this.code = code;
    }
}
