package callback;

/** An action that a view or a list item triggers, such as opening the refund form. */
public interface ActionCallback {
    void onAction();
}
