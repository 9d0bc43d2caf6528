package gesture;

/**
 * The album and portfolio pages each hold one; their GestureTipController holds it as its tip state.
 */
public final class GestureHelper extends app.gesture.AdjustValuesWrapper {
}
