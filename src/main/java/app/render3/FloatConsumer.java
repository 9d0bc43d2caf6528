/*
 * Callback that receives one float value.
 */
package app.render3;

public interface FloatConsumer {
    void accept(float value);
}
