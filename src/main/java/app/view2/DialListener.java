/*
 * Callbacks for dial events; onDragStart has an empty default, so implementing it is optional.
 */
package app.view2;

public interface DialListener {
    void onReset();

    void onAngleChanged(float changedValue);

    void onDragEnd();

    default void onDragStart() {
    }

}
