/*
 * Builds a warp mesh around the nose from flat landmark coordinates, with offsetX driving the left
 * side and offsetY the right side. Once the landmarks and size fields are set, prepareMesh() turns
 * the zero-shift point list into texture coordinates and the shifted list into vertex positions.
 * Each side gets an outer chain from a lifted base point to its nostril landmark, and an inner
 * chain blended between the nose axis and that outer chain. The shift changes only four inner
 * blend fractions per side. A side whose signed nostril distance is not positive collapses onto
 * the axis.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import dispatch.DeviceUtils;
import geometry2.GeometryUtils;

import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a 34-point mesh over the face and triangulates it with triangleIndices. prepareMesh() builds
 * the list twice, once with no offset and once with the field offsets, in the same order, so one
 * index buffer serves both.
 */
public final class SydeZaFilter extends TextureFilter {
    public float[] landmarks;
    public Size size;
    public float offsetX;
    public float offsetY;
    /**
     * 0.5 is the neutral value, because prepareMesh() maps v to v * 2 - 1: 0.5 gives 0, 0 gives -1, 1
     * gives 1.
     */
    public boolean isOffset() {
        return !GeometryUtils.nearlyEquals( offsetX, 0.5f ) || !GeometryUtils.nearlyEquals( offsetY, 0.5f );
    }
    @Override public final void prepareMesh() {
        // landmarks and size must be set before this call: a null size fails on this line, and
        // null landmarks fail in buildPoints.
        int width = size.getWidth();
        int height = size.getHeight();
        List<PointF> points = buildPoints( 0, 0 );
        List<PointF> preparePoints = buildPoints(
            offsetX * 2.0f - 1.0f, offsetY * 2.0f - 1.0f);
        texCoordBuffer = DeviceUtils.toNormalizedBuffer(points, width, height, true);
        vertexBuffer = DeviceUtils.toNormalizedBuffer(preparePoints, width, height, true);
        indexBuffer = IntBuffer.wrap( triangleIndices);
    }
    public List<PointF> buildPoints(float offsetX, float offsetY) {
        final PointF distalNoseBridge = getLandmark( 78 );
        final PointF nasion = getLandmark( 79 );
        final PointF noseTop = getLandmark( 43 );
        final PointF noseBottom = getLandmark( 46 );
        PointF leftNostril = getLandmark( 82 );
        PointF rightNostril = getLandmark( 83 );
        final PointF distalLeftNostril = getLandmark( 47 );
        final PointF distalRightNostril = getLandmark( 48 );
        final PointF leftOuterUpperEyelid = getLandmark( 49 );
        final PointF rightOuterUpperEyelid = getLandmark( 50 );
        final PointF rightInnerUpperEyelid = getLandmark( 51 );
        // Three extra axis points come from extendPoint between landmarks 43 and 46 at 1/3, 2/3
        // and -1/3; both sides use them in every branch.
        final PointF noseRight5 = GeometryUtils.extendPoint( noseTop, 0.333333f, noseBottom );
        final PointF noseRight7 = GeometryUtils.extendPoint( noseTop, 0.666667f, noseBottom );
        final PointF noseRight10 = GeometryUtils.extendPoint( noseTop, -0.333333f, noseBottom );
        // The line endpoints are passed in opposite order for the two sides, so each side is
        // measured against a reversed axis direction. A side keeps its own geometry only if its
        // value is above 0.
        final float distLeft = GeometryUtils.signedDistanceToLine(
            leftNostril, noseBottom, noseTop );
        final float distRight = GeometryUtils.signedDistanceToLine(
            rightNostril, noseTop, noseBottom );
        final float maxPositiveDist = Math.max( distLeft, distRight );
        // Each side's shift is scaled by its distance relative to the larger one: distLeft 20 and
        // distRight 10 give offsetXF = offsetX and offsetYF = 0.5 * offsetY. The quotient is used
        // only in a branch where that side's distance is positive, and then maxPositiveDist is
        // positive too.
        final float offsetXF = Math.max(
            distLeft, 0 ) / maxPositiveDist * offsetX;
        final float offsetYF = Math.max(
                distRight, 0 ) / maxPositiveDist * offsetY;
        PointF leftOuterBase;
        PointF leftOuterQuarter;
        PointF leftOuterHalf;
        PointF leftOuterThreeQuarters;
        PointF leftOuterEnd;
        PointF leftInnerBase;
        PointF leftInnerTop;
        PointF leftInnerThird;
        PointF leftInnerTwoThirds;
        PointF leftInnerBottom;
        PointF leftInnerEnd;
        // When collapsed, every left point from 6 to 17 coincides with an axis point, so all
        // left-side triangles have zero area and offsetXF goes unused.
        if( distLeft <= 0 ) {
            // the left side collapses onto the nose axis
            leftNostril = noseBottom;
            leftOuterBase = noseRight10;
            leftOuterQuarter = noseTop;
            leftOuterHalf = noseRight5;
            leftOuterThreeQuarters = noseRight7;
            leftOuterEnd = leftOuterUpperEyelid;
            leftInnerBase = noseRight10;
            leftInnerTop = noseTop;
            leftInnerThird = noseRight5;
            leftInnerTwoThirds = noseRight7;
            leftInnerBottom = noseBottom;
            leftInnerEnd = leftOuterUpperEyelid;
        } else {
            // The lift is landmark 78's distance from the axis, negated and clamped at 0. The base
            // is then moved off noseRight10 by that amount along the normalized perpendicular of
            // the axis.
            final float leftLift = Math.max(
                -GeometryUtils.signedDistanceToLine( distalNoseBridge, noseTop, noseBottom ), 0 );
            leftOuterBase = GeometryUtils.add( noseRight10, GeometryUtils.scale( GeometryUtils.normalize(
                GeometryUtils.perpendicular( GeometryUtils.subtract( noseRight10, noseTop ) ) ), leftLift ) );
            // The outer chain samples leftOuterBase to leftNostril at 0.25, 0.5 and 0.75, and at
            // 1.25 for the end point.
            leftOuterQuarter = GeometryUtils.extendPoint( leftOuterBase, 0.25f, leftNostril );
            leftOuterHalf = GeometryUtils.extendPoint( leftOuterBase, 0.5f, leftNostril );
            leftOuterThreeQuarters = GeometryUtils.extendPoint( leftOuterBase, 0.75f, leftNostril );
            leftOuterEnd = GeometryUtils.extendPoint( leftOuterBase, 1.25f, leftNostril );
            // The inner base is a fixed 0.32 blend, so it is identical in both lists.
            leftInnerBase = GeometryUtils.extendPoint( noseRight10, 0.32f, leftOuterBase );
            // Only these four fractions depend on the shift. With offsetXF 0 they are 0.34, 0.36,
            // 0.38 and 0.38. With offsetXF 1 they drop by 0.12 to 0.22, 0.24, 0.26 and 0.26, and
            // with -1 they rise to 0.46, 0.48, 0.50 and 0.50.
            final float leftShift = offsetXF * 0.12f;
            leftInnerTop = GeometryUtils.extendPoint( noseTop, 0.34f - leftShift, leftOuterQuarter );
            leftInnerThird = GeometryUtils.extendPoint( noseRight5, 0.36f - leftShift, leftOuterHalf );
            final float leftBlend = 0.38f - leftShift;
            leftInnerTwoThirds = GeometryUtils.extendPoint( noseRight7, leftBlend, leftOuterThreeQuarters );
            leftInnerBottom = GeometryUtils.extendPoint( noseBottom, leftBlend, leftNostril );
            // The inner end is the 0.5 extendPoint of landmarks 47 and 48 and does not depend on
            // the shift.
            leftInnerEnd = GeometryUtils.extendPoint( distalLeftNostril, 0.5f, distalRightNostril );
        }
        PointF rightOuterBase;
        PointF rightOuterQuarter;
        PointF rightOuterHalf;
        PointF rightOuterThreeQuarters;
        PointF rightOuterEnd;
        PointF rightInnerBase;
        PointF rightInnerTop;
        PointF rightInnerThird;
        PointF rightInnerTwoThirds;
        PointF rightInnerBottom;
        PointF rightInnerEnd;
        if( distRight <= 0 ) {
            // the right side collapses onto the nose axis
            rightNostril = noseBottom;
            rightOuterBase = noseRight10;
            rightOuterQuarter = noseTop;
            rightOuterHalf = noseRight5;
            rightOuterThreeQuarters = noseRight7;
            rightOuterEnd = leftOuterUpperEyelid;
            rightInnerBase = noseRight10;
            rightInnerTop = noseTop;
            rightInnerThird = noseRight5;
            rightInnerTwoThirds = noseRight7;
            rightInnerBottom = noseBottom;
            rightInnerEnd = leftOuterUpperEyelid;
        } else {
            // This mirrors the left lift: landmark 79's distance is used without negation and
            // applied as -rightLift, so the right base moves to the other side of the axis.
            final float rightLift = Math.max(
                GeometryUtils.signedDistanceToLine( nasion, noseTop, noseBottom ), 0 );
            rightOuterBase = GeometryUtils.add( noseRight10, GeometryUtils.scale( GeometryUtils.normalize(
                GeometryUtils.perpendicular( GeometryUtils.subtract( noseRight10, noseTop ) ) ), -rightLift ) );
            rightOuterQuarter = GeometryUtils.extendPoint( rightOuterBase, 0.25f, rightNostril );
            rightOuterHalf = GeometryUtils.extendPoint( rightOuterBase, 0.5f, rightNostril );
            rightOuterThreeQuarters = GeometryUtils.extendPoint( rightOuterBase, 0.75f, rightNostril );
            rightOuterEnd = GeometryUtils.extendPoint( rightOuterBase, 1.25f, rightNostril );
            rightInnerBase = GeometryUtils.extendPoint( noseRight10, 0.32f, rightOuterBase );
            final float rightShift = offsetYF * 0.12f;
            rightInnerTop = GeometryUtils.extendPoint( noseTop, 0.34f - rightShift, rightOuterQuarter );
            rightInnerThird = GeometryUtils.extendPoint( noseRight5, 0.36f - rightShift, rightOuterHalf );
            final float rightBlend = 0.38f - rightShift;
            rightInnerTwoThirds = GeometryUtils.extendPoint( noseRight7, rightBlend, rightOuterThreeQuarters );
            rightInnerBottom = GeometryUtils.extendPoint( noseBottom, rightBlend, rightNostril );
            rightInnerEnd = GeometryUtils.extendPoint( rightOuterUpperEyelid, 0.5f, rightInnerUpperEyelid );
        }
        // Indices: 0-4 are the axis points, 5 is landmark 49, 6-11 the left outer chain with the
        // nostril at 10, 12-17 the left inner chain, 18-29 the same for the right side, and 30-33
        // the corners at size's extents.
        final PointF[] points = new PointF[34];
        final PointF topLeft = new PointF( 0, 0 );
        final PointF topRight = new PointF( size.getWidth(), 0 );
        final PointF bottomLeft = new PointF( 0, size.getHeight() );
        final PointF bottomRight = new PointF( size.getWidth(), size.getHeight() );
        points[ 0 ] = noseRight10;
        points[ 1 ] = noseTop;
        points[ 2 ] = noseRight5;
        points[ 3 ] = noseRight7;
        points[ 4 ] = noseBottom;
        points[ 5 ] = leftOuterUpperEyelid;
        points[ 6 ] = leftOuterBase;
        points[ 7 ] = leftOuterQuarter;
        points[ 8 ] = leftOuterHalf;
        points[ 9 ] = leftOuterThreeQuarters;
        points[ 10 ] = leftNostril;
        points[ 11 ] = leftOuterEnd;
        points[ 12 ] = leftInnerBase;
        points[ 13 ] = leftInnerTop;
        points[ 14 ] = leftInnerThird;
        points[ 15 ] = leftInnerTwoThirds;
        points[ 16 ] = leftInnerBottom;
        points[ 17 ] = leftInnerEnd;
        points[ 18 ] = rightOuterBase;
        points[ 19 ] = rightOuterQuarter;
        points[ 20 ] = rightOuterHalf;
        points[ 21 ] = rightOuterThreeQuarters;
        points[ 22 ] = rightNostril;
        points[ 23 ] = rightOuterEnd;
        points[ 24 ] = rightInnerBase;
        points[ 25 ] = rightInnerTop;
        points[ 26 ] = rightInnerThird;
        points[ 27 ] = rightInnerTwoThirds;
        points[ 28 ] = rightInnerBottom;
        points[ 29 ] = rightInnerEnd;
        points[ 30 ] = topLeft;
        points[ 31 ] = topRight;
        points[ 32 ] = bottomLeft;
        points[ 33 ] = bottomRight;
        // Arrays.asList returns a fixed-size view, so adding or removing elements throws
        // UnsupportedOperationException.
        return Arrays.asList( points );
    }
    public PointF getLandmark(int index) {
        // Landmarks are x, y pairs, so index 83, the highest used here, requires at least 168
        // floats.
        final float x = landmarks[ index *  2 ];
        final float y = landmarks[ index *  2 + 1 ];
        return new PointF(x, y);
    }
    /**
     * After the corner quad, each row is a strip of ten triangles: axis to left inner chain, left
     * inner to left outer, axis to right inner, right inner to right outer.
     */
    public static final int[] triangleIndices = new int[] {
        30, 31, 32, 31, 32, 33, 
        0, 1, 13, 0, 13, 12, 1, 13, 2, 13, 2, 14, 2, 14, 3, 14, 3, 15, 3, 15, 4, 15, 4, 16, 4, 16, 5, 16, 5, 17,
        12, 6, 13, 6, 13, 7, 13, 7, 14, 7, 14, 8, 14, 8, 15, 8, 15, 9, 15, 9, 16, 9, 16, 10, 16, 10, 17, 10, 17, 11,
        0, 1, 25, 0, 25, 24, 1, 25, 2, 25, 2, 26, 2, 26, 3, 26, 3, 27, 3, 27, 4, 27, 4, 28, 4, 28, 5, 28, 5, 29,
        24, 18, 25, 18, 25, 19, 25, 19, 26, 19, 26, 20, 26, 20, 27, 20, 27, 21, 27, 21, 28, 21, 28, 22, 28, 22, 29, 22, 29, 23
    };
}
