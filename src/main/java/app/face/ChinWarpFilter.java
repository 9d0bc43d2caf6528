/*
 * Builds a triangle mesh that warps the jaw region of an image from flat landmark coordinates.
 * setLandmarks() must run before prepareMesh(). prepareMesh() calls buildChin() twice: with a
 * shift of 0 for texture coordinates, and with offsetX mapped from 0..1 to -1..1 for vertex
 * positions. Both lists share triangleIndices. Only the outer jaw ring and the point from landmark
 * 44 differ between the two lists; the center, the inner ring and the image corners stay put, so
 * the triangles between them stretch.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import dispatch.DeviceUtils;
import geometry.PointMath;
import geometry2.GeometryUtils;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ChinWarpFilter extends TextureFilter {
    public float[] landmarks;
    public Size size;
    public float offsetX;
    public boolean isOffset() {
        return !GeometryUtils.nearlyEquals( offsetX, 0.5f );
    }
    @Override public final void prepareMesh() {
        int width = size.getWidth();
        int height = size.getHeight();
        List<PointF> points = buildChin( 0.0f );
        // offsetX 0.5 maps to exactly 0, so this list then equals the texture list; 0 gives -1 and
        // 1 gives 1.
        List<PointF> preparePoints = buildChin( offsetX * 2.0f - 1 );
        texCoordBuffer = DeviceUtils.toNormalizedBuffer(points, width, height, true);
        vertexBuffer = DeviceUtils.toNormalizedBuffer(preparePoints, width, height, true);
        indexBuffer = IntBuffer.wrap( triangleIndices);
    }
    public ArrayList<PointF> buildChin(float offsetX) {
        final PointF[] centerJawVertices = new PointF[11];
        final PointF noseBottom = getLandmark( 43 );
        final PointF noseTop = getLandmark( 44 );
        final PointF leftJaw1 = getLandmark( 80 );
        final PointF leftJaw2 = getLandmark( 82 );
        final PointF leftJaw3 = getLandmark( 47 );
        final PointF leftJaw4 = getLandmark( 48 );
        final PointF leftJaw5 = getLandmark( 49 );
        final PointF leftJaw6 = getLandmark( 50 );
        final PointF leftJaw7 = getLandmark( 51 );
        final PointF rightJaw2 = getLandmark( 83 );
        final PointF rightJaw1 = getLandmark( 81 );
        final PointF leftEyeLine1 = getLandmark( 86 );
        final PointF leftEyeLine2 = getLandmark( 88 );
        // The two ends of the 11-point chain are interpolatePoint results at 0.3 between landmark
        // 43 and landmarks 80 and 81.
        final PointF rightBottomJaw = PointMath.interpolatePoint( noseBottom, 0.3f, leftJaw1 );
        final PointF leftBottomJaw = PointMath.interpolatePoint( noseBottom, 0.3f, rightJaw1 );
        final float eyeOffset = PointMath.segmentProgress(
            leftJaw5, leftEyeLine1, leftEyeLine2 );
        centerJawVertices[ 0 ] = rightBottomJaw;
        centerJawVertices[ 1 ] = leftJaw1;
        centerJawVertices[ 2 ] = leftJaw2;
        centerJawVertices[ 3 ] = leftJaw3;
        centerJawVertices[ 4 ] = leftJaw4;
        centerJawVertices[ 5 ] = leftJaw5;
        centerJawVertices[ 6 ] = leftJaw6;
        centerJawVertices[ 7 ] = leftJaw7;
        centerJawVertices[ 8 ] = rightJaw2;
        centerJawVertices[ 9 ] = rightJaw1;
        centerJawVertices[ 10 ] = leftBottomJaw;
        final PointF center = getLandmark( 45 );
        final PointF[] jawVertices = new PointF[11];
        final PointF[] innerJawVertices = new PointF[11];
        // Each chain point yields an outer ring point at -0.1 * eyeOffset and an inner ring point
        // at -1 * eyeOffset relative to center, under the same index.
        for( int i = 0 ; i < 11 ; i += 1 ) {
            jawVertices[ i ] = PointMath.extendToLength(
                centerJawVertices[ i ], -0.1f * eyeOffset, center );
            innerJawVertices[ i ] = PointMath.extendToLength(
                    centerJawVertices[ i ], -1 * eyeOffset, center );
        }
        PointF jawVertices10 = PointMath.extendToLength(
            noseTop, -0.1f * eyeOffset, center );
        PointF innerJawVertices10 = PointMath.extendToLength(
                noseTop, -1 * eyeOffset, center );
        // The texture pass passes exactly 0, so it skips this block and keeps the outer ring
        // unshifted.
        if( offsetX != 0 ) {
            // The shift is capped by the smaller of 0.15 of the center-to-landmark-43 distance and
            // 0.25 of eyeOffset. For example, a distance of 100 and an eyeOffset of 40 give
            // min(15, 10) = 10. offsetX = 1 then moves each outer point 10 units along its
            // normalized outer-minus-inner direction, and -1 moves it the other way.
            final float distance = Math.min(
                0.15f * GeometryUtils.distance( center, noseBottom ),
                0.25f * eyeOffset );
            for( int i = 0 ; i < 11 ; i += 1 )
                jawVertices[ i ] = PointMath.add( jawVertices[ i ], PointMath.scale(
                    PointMath.normalize(
                        PointMath.subtract( jawVertices[ i ], innerJawVertices[ i ] ) ),
                    offsetX * distance ) );
            jawVertices10 = PointMath.add( jawVertices10, PointMath.scale(
                    PointMath.normalize(
                            PointMath.subtract( jawVertices10, innerJawVertices10 ) ),
                    offsetX * distance ) );
        }
        // The order fixes the indices that triangleIndices uses: 0 is the center, 1-11 the outer
        // ring, 12-22 the inner ring, 23 and 24 the outer and inner points from landmark 44, and
        // 25-28 the image corners.
        ArrayList<PointF> points = new ArrayList<>();
        points.add( center );
        points.addAll( Arrays.asList( jawVertices ) );
        points.addAll( Arrays.asList( innerJawVertices ) );
        points.add( jawVertices10 );
        points.add( innerJawVertices10 );
        points.addAll( Arrays.asList(
            new PointF( 0, 0 ), new PointF( size.getWidth(), 0 ),
            new PointF( 0, size.getHeight() ), new PointF( size.getWidth(), size.getHeight() ) ) );
        return points;
    }
    public PointF getLandmark(int index) {
        // Landmarks are packed as x, y pairs, so index 43 reads elements 86 and 87; landmark 88
        // requires at least 178 floats.
        final float x = landmarks[ index *  2 ];
        final float y = landmarks[ index *  2 + 1 ];
        return new PointF(x, y);
    }
    /**
     * After the corner quad come a fan from the center over the outer ring, a band between the two
     * rings, and closing triangles around points 23 and 24.
     */
    public static final int[] triangleIndices = new int[] {
        25, 26, 27,
        26, 27, 28,
        0,1,2, 0,2,3, 0,3,4, 0,4,5, 0,5,6, 0,6,7, 0,7,8, 0,8,9, 0,9,10, 0,10,11,
        12,1,13, 1,13,2, 13,2,14, 2,14,3, 14,3,15, 3,15,4, 15,4,16, 4,16,5, 16,5,17, 5,17,6, 6,17,7, 17,7,18, 7,18,8, 18,8,19, 8,19,9, 19,9,20, 9,20,10, 20,10,21, 10,21,11, 21,11,22,
        23,12,1, 23,1,0, 23,0,11, 23,11,22,
        24,12,23, 24,22,23
    };
    public void setLandmarks(float[] points, Size size) {
        // dereferences size, so a null size fails here
        if( size.getWidth() > 0 ) {
            size.getHeight();
        }
        this.landmarks = points;
        this.size = size;
    }
}
