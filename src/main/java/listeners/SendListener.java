package listeners;

/** The result of sending chat messages to the feedback service. */
public interface SendListener {
    void onSent(boolean error);
}
