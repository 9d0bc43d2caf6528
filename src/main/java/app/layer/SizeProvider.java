/*
 * getSizes passes the implementer's own level straight into computeSizes.
 */
package app.layer;

public interface SizeProvider {
    default int[] getSizes() {
        return computeSizes(getLevel());
    }

    int getLevel();

    int[] computeSizes(int level);
}
