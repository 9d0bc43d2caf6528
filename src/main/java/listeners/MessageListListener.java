package listeners;

import java.util.ArrayList;

/** The chat messages loaded from the feedback service; null with error set on failure. */
public interface MessageListListener {
    void onMessagesLoaded(ArrayList messages, boolean error);
}
