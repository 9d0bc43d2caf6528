package app.placeholder2;

/**
 * Holds no state. The constructor does nothing beyond Object's.
 */
public class EmptyHolder {
    public EmptyHolder() {
    }
}
