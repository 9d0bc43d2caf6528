/*
 * Builds a shader filter from two raw text resources, passing the fragment source through
 * CommonUtils.injectShaderFunctions before both go to the ShaderFilter constructor. getLocations
 * resolves two vertex attributes and six uniforms by name on the linked program. The class also
 * holds full-quad vertex, texture-coordinate and index data with scratch float arrays, and
 * scaledPointDistance is a standalone static helper.
 */
package app.face;

import com.weltetec.depthEditor.R;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.dispatch6.CommonUtils;
import egl.GlResources;
import app.filter5.ShaderFilter;

/**
 * Shader filter for face reshaping.
 */
public final class FaceReshapeFilter extends ShaderFilter {
    public float scaleFactor;

    /**
     * Quad corners in clip space, as x/y pairs in the order (-1,-1), (1,-1), (-1,1), (1,1);
     * texCoords lists the matching 0..1 corners at the same positions.
     */
    public float[] vertexCoords3 = new float[] { -1, -1, 1, -1, -1, 1, 1, 1 };
    public float[] texCoords = new float[] { 0, 0, 1, 0, 0, 1, 1, 1 };
    /**
     * Two triangles, 0-1-2 and 1-2-3, share the diagonal 1-2 and together cover the quad.
     */
    public short[] indices = new short[] { 0, 1, 2, 1, 2, 3 };

    public FloatBuffer vertexBuffer4;
    public FloatBuffer texCoordBuffer;
    public ShortBuffer indexBuffer;

    // Shader uniform locations
    public int aspectRatioLoc;
    public int faceRadianLoc;
    public int pointsLoc;
    public int reshapeIntensitysLoc;
    public int reshapeIntensitys2Loc;
    public int resolutionLoc;

    public float[] shapePoints = new float[106];

    public FaceReshapeFilter() {
        super(GlResources.readRawText(R.raw.blend_sub_lookup_vs),
                CommonUtils.injectShaderFunctions(GlResources.readRawText(R.raw.shape_v2_fs)));
    }

    /**
     * Get uniform/attribute locations (override base class).
     */
    @Override
    public final void getLocations() {
        // The base lookups run first, so the attribute locations assigned next are the values left
        // in positionLocation and texCoordLocation.
        super.getLocations();
        positionLocation = GLES20.glGetAttribLocation(programHandle, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(programHandle, "aTexCoord");
        // glGetUniformLocation returns -1 for a name that is absent or unused in the linked
        // program, and GL ignores uniform calls on -1.
        aspectRatioLoc = GLES20.glGetUniformLocation(programHandle, "aspectRatio");
        faceRadianLoc = GLES20.glGetUniformLocation(programHandle, "faceRadian");
        pointsLoc = GLES20.glGetUniformLocation(programHandle, "points");
        reshapeIntensitysLoc = GLES20.glGetUniformLocation(programHandle, "reshapeIntensitys");
        reshapeIntensitys2Loc = GLES20.glGetUniformLocation(programHandle, "reshapeIntensitys2");
        resolutionLoc = GLES20.glGetUniformLocation(programHandle, "resolution");
    }

    public final float[] shapeOffsets = new float[59];
    public final float[] shapeTemp = new float[59];
    public final float[] sizeBuffer = new float[2];
    public final float[] rectBuffer = new float[4];

    /**
     * Distance between two points of a flat x/y array, with the y difference scaled.
     */
    public static float scaledPointDistance(float[] points, float scale, int index1, int index2) {
        // Pair k sits at offsets 2k and 2k+1, and an index past the array end throws. Example:
        // points (0,0) and (3,2) with scale 2 give dx -3, dy -4 and a result of 5.
        int i1 = index1 * 2;
        float x1 = points[i1];
        float y1 = points[i1 + 1];
        int i2 = index2 * 2;
        float x2 = points[i2];
        float y2 = points[i2 + 1];
        float dx = x1 - x2;
        float dy = (y1 - y2) * scale;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
