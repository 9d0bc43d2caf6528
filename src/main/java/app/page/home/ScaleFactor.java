/*
 * Mutable pair of x and y scale factors, 1 by default, printed like 2.0x1.5.
 */
package app.page.home;

public final class ScaleFactor {
    public float scaleX;
    public float scaleY;

    public ScaleFactor(float f, float f2) {
        this.scaleX = f;
        this.scaleY = f2;
    }

    public ScaleFactor() {
        this(1.0f, 1.0f);
    }

    @Override
    public final String toString() {
        return this.scaleX + "x" + this.scaleY;
    }
}
