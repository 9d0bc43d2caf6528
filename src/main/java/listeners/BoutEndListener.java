package listeners;

/** Whether the feedback service took the end of a question bout. */
public interface BoutEndListener {
    void onEnded(boolean success);
}
