package app.entitlement;

/** Posted on the pay-record bus when the stored purchases change; subscribers re-read them. */
public final class PurchaseEvent {
}
