package gesture;

/**
 * The album and portfolio pages each hold one; nothing reads it yet.
 */
public final class GestureHelper {
}
