package callback;

/**
 * Receives the result of a task.
 */
public interface ResultCallback<T> {
    void accept(T result);
}
