/*
 * Single-method contract answering whether something can be used right now.
 */
package app.gate;

/**
 * 可使用判断
 * */
public interface Availability {
    boolean isAvailable();
}
