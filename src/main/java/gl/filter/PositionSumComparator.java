package gl.filter;

import java.util.Comparator;

public final class PositionSumComparator implements Comparator {

    // Orders quads by the sum of the z values of their four corners
    @Override
    public final int compare(Object o1, Object o2) {
        LayerQuad a = (LayerQuad) o1;
        LayerQuad b = (LayerQuad) o2;
        // positions must hold at least 12 floats, and anything other than a LayerQuad throws
        // ClassCastException. Smaller sums sort first.
        float aSum = a.positions[2] + a.positions[5] + a.positions[8] + a.positions[11];
        float bSum = b.positions[2] + b.positions[5] + b.positions[8] + b.positions[11];
        return Float.compare(aSum, bSum);
    }
}
