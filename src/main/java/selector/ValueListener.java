/*
 * Single-method callback that ValueSelector calls with computed int differences.
 */
package selector;

public interface ValueListener {
    void onValueChanged(int value);
}
