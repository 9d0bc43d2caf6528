package crash;

/** A result handed back from a background task; Callback2 with no type given. */
public interface Callback extends Callback2<Object> {
}
