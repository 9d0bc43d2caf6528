package app.focus;

/** Asked between the steps of a focus render whether the caller has given it up. */
public interface Callback2 {
    boolean isCancelled();
}
