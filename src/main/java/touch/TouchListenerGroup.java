package touch;

/**
 * The touch listeners of one canvas layer.
 */
public class TouchListenerGroup<T extends TouchListener> {
}
