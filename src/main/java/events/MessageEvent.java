package events;

/**
 * The EventBus message the focus test screen subscribes to (FocusTestActivity.onReceiveMsg);
 * nothing reads a field of it, so it carries none.
 */
public class MessageEvent {
}
