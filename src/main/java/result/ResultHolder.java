package result;

/**
 * Holds a result for the value suppliers that read it back: the value itself, an extra value kept
 * beside it, and the result object. Each field stays null until assigned.
 */
public final class ResultHolder {
    public Object value;
    public Object extraValue;
    public Object result;
}
