/*
 * Builds a triangle mesh that reshapes the lower face contour from flat landmark coordinates. Once
 * setLandmarks() has run, prepareMesh() builds the point list with zero shifts for texture
 * coordinates. It builds it again with offsetX and offsetY mapped from 0..1 to -1..1 for vertex
 * positions, and both lists share triangleIndices. A nine-point jaw chain gets an outer and an
 * inner ring. Shifts move only the outer ring and the center: the first four outer points by the
 * offsetX translation, the last four by the offsetY translation, and the middle one by a blend of
 * both.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import dispatch.DeviceUtils;
import geometry2.GeometryUtils;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ContourWarpFilter extends TextureFilter {
    public float[] landmarks;
    public Size size;
    public float offsetX;
    public float offsetY;
    @Override public final void prepareMesh() {
        int width = size.getWidth();
        int height = size.getHeight();
        List<PointF> points = buildContour( 0, 0 );
        List<PointF> preparePoints = buildContour(
            offsetX * 2.0f - 1.0f, offsetY * 2.0f - 1.0f);
        texCoordBuffer = DeviceUtils.toNormalizedBuffer(points, width, height, true);
        vertexBuffer = DeviceUtils.toNormalizedBuffer(preparePoints, width, height, true);
        indexBuffer = IntBuffer.wrap( triangleIndices);
    }
    public ArrayList<PointF> buildContour(float offsetX, float offsetY) {
        final PointF noseBottom = getLandmark( 43 );

        final PointF[] centerJawVertices = new PointF[9];
        centerJawVertices[0] = getLandmark( 80 );

        centerJawVertices[1] = getLandmark( 82 );
        centerJawVertices[2] = getLandmark( 47 );
        centerJawVertices[3] = getLandmark( 48 );
        centerJawVertices[4] = getLandmark( 49 );
        centerJawVertices[5] = getLandmark( 50 );
        centerJawVertices[6] = getLandmark( 51 );

        centerJawVertices[7] = getLandmark( 83 );
        centerJawVertices[8] = getLandmark( 81 );

        final PointF leftEyeLine1 = getLandmark( 49 );
        final PointF leftEyeLine2 = getLandmark( 86 );
        final PointF leftEyeLine3 = getLandmark( 88 );
        final float eyeOffset = GeometryUtils.signedDistanceToLine(
            leftEyeLine1, leftEyeLine2, leftEyeLine3);

        // The center is the mean of chain points 0, 1, 7 and 8; for example, x values 10, 20, 80
        // and 90 give 50.
        float faceCenterPos0 = (
            centerJawVertices[0].x + centerJawVertices[1].x +
            centerJawVertices[7].x + centerJawVertices[8].x ) / 4.0f;
        float faceCenterPos1 = (
            centerJawVertices[0].y + centerJawVertices[1].y +
            centerJawVertices[7].y + centerJawVertices[8].y ) / 4.0f;
        PointF centerImage = new PointF( faceCenterPos0, faceCenterPos1 );
        final PointF[] jawVertices = new PointF[9];
        final PointF[] innerJawVertices = new PointF[9];
        // The chain ends have only one neighbour, so they are offset relative to centerImage
        // instead of by a bisector; the outer ring uses -0.1 and the inner ring -0.8 times
        // eyeOffset.
        jawVertices[0] = GeometryUtils.extendToLength(
            centerJawVertices[0], -0.1f * eyeOffset, centerImage );
        innerJawVertices[0] = GeometryUtils.extendToLength(
            centerJawVertices[0], -0.8f * eyeOffset, centerImage );
        jawVertices[8] = GeometryUtils.extendToLength(
                centerJawVertices[8], -0.1f * eyeOffset, centerImage );
        innerJawVertices[8] = GeometryUtils.extendToLength(
                centerJawVertices[8], -0.8f * eyeOffset, centerImage );

        // inner vertices are pushed along the bisector of their neighbours
        for( int i = 1 ; i < 8 ; i += 1 ) {
            PointF point = centerJawVertices[ i ];
            PointF prePoint = centerJawVertices[ i - 1 ];
            PointF nextPoint = centerJawVertices[ i + 1 ];

            PointF leftDir = GeometryUtils.subtract( prePoint, point );
            PointF rightDir = GeometryUtils.subtract( nextPoint, point );
            PointF internalDir = GeometryUtils.bisectDirection( leftDir, rightDir );
            jawVertices[ i ] = GeometryUtils.add( centerJawVertices[ i ], GeometryUtils.scale( internalDir, -0.1f * eyeOffset ) );
            innerJawVertices[ i ] = GeometryUtils.add( centerJawVertices[ i ], GeometryUtils.scale( internalDir, -0.8f * eyeOffset ) );
        }

        // This is an exact comparison. prepareMesh() passes literal zeros for the base list, so that
        // list keeps the jaw unshifted.
        if( offsetX != 0 || offsetY != 0 ) {
            // The cap is the smaller of 0.075 of the center-to-landmark-43 distance and 0.125 of
            // eyeOffset. A distance of 100 and an eyeOffset of 40 give min(7.5, 5) = 5. offsetX =
            // 1 then moves outer points 0-3 by 5 units along the normalized difference of landmark
            // 43 and the center, and -1 moves them the other way.
            final float distance = Math.min(
                0.075f * GeometryUtils.distance( centerImage, noseBottom ),
                0.125f * eyeOffset );
            PointF translationDir1 = GeometryUtils.normalize(
                GeometryUtils.subtract( noseBottom, centerImage ) );
            PointF translation1 = GeometryUtils.scale(
                translationDir1, offsetX * distance );
            // translationDir2 comes from the same two points as translationDir1, so both
            // translations lie on one line and differ only in length and sign.
            PointF translationDir2 = GeometryUtils.normalize(
                GeometryUtils.subtract( noseBottom, centerImage ) );
            PointF translation2 = GeometryUtils.scale(
                translationDir2, offsetY * distance );
            // The center moves only after both rings were built from its unshifted position, so
            // the ring geometry does not depend on the shift.
            centerImage = GeometryUtils.add( centerImage, GeometryUtils.extendPoint( translation1, 0.5f, translation2 ) );

            for( int i = 0 ; i < 4 ; i += 1 )
                jawVertices[ i ] = GeometryUtils.add( jawVertices[ i ], translation1 );

            for( int i = 5 ; i < 9 ; i += 1 )
                jawVertices[ i ] = GeometryUtils.add( jawVertices[ i ], translation2 );

            // The middle chain point gets the same extendPoint blend of both translations at 0.5
            // as the center, joining the offsetX half to the offsetY half.
            jawVertices[ 4 ] = GeometryUtils.add( jawVertices[ 4 ],
                GeometryUtils.extendPoint( translation1, 0.5f, translation2 ) );
        }
        // The order fixes the indices that triangleIndices uses: 0 is the center, 1-9 the outer
        // ring, 10-18 the inner ring, 19 landmark 43, and 20-23 the image corners.
        ArrayList<PointF> points = new ArrayList<>();
        points.add( centerImage );
        points.addAll( Arrays.asList( jawVertices ) );
        points.addAll( Arrays.asList( innerJawVertices ) );
        points.add( noseBottom );
        points.addAll( Arrays.asList(
            new PointF( 0, 0 ), new PointF( size.getWidth(), 0 ),
            new PointF( 0, size.getHeight() ), new PointF( size.getWidth(), size.getHeight() ) ) );
        return points;
    }
    public PointF getLandmark(int index) {
        // Landmark 88, the highest used here, requires at least 178 floats; a shorter array makes
        // this access throw.
        final float x = landmarks[ index *  2 ];
        final float y = landmarks[ index *  2 + 1 ];
        return new PointF(x, y);
    }
    /**
     * After the corner quad come a fan from the center over the outer ring, a band between the
     * rings, and four triangles joining point 19 to the ring ends and the center.
     */
    public static final int[] triangleIndices = new int[] {
            20, 21, 22, 21, 22, 23,
            0,1,2, 0,2,3, 0,3,4, 0,4,5, 0,5,6, 0,6,7, 0,7,8, 0,8,9,
            10,1,11, 1,11,2, 11,2,12, 2,12,3, 12,3,13, 3,13,4, 13,4,14, 4,14,5, 5,14,6, 14,6,15, 6,15,7,
            15,7,16, 7,16,8, 16,8,17, 8,17,9, 17,9,18,
            19,10,1, 19,1,0, 19,0,9, 19,9,18
    };
    /**
     * Either axis away from 0.5 counts, because 0.5 is the value that prepareMesh() maps to a zero
     * shift.
     */
    public boolean isOffset() {
        return !GeometryUtils.nearlyEquals( offsetX, 0.5f ) ||
               !GeometryUtils.nearlyEquals( offsetY, 0.5f );
    }
    public void setLandmarks(float[] points, Size size) {
        // dereferences size, so a null size fails here
        if( size.getWidth() > 0 ) {
            size.getHeight();
        }
        this.landmarks = points;
        this.size = size;
    }
}
