package app.placeholder2;

/**
 * The debug monitor's callback type: the splash's debug start-up hands the monitor a proxy of it,
 * which records a throwable that a call brings as its first argument.
 */
public interface EmptyHolder {
}
