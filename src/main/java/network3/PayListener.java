package network3;

/** Told when a WeChat payment could not go ahead, so the payment flow can report it. */
public interface PayListener {
    void notifyPayment();
}
