/*
 * Adjusts whites with a shader that takes a "whites" amount plus positive and negative lookup
 * textures loaded from assets and bound to units 1 and 2. Unlike BlacksFilter, cleanup of bitmaps
 * and textures sits in release, after the program is deleted, and setParams stores the slider
 * value as is.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import app.bitmap.BitmapUtil;
import app.gl6.GlTexture;
import egl.GlResources;

public final class WhitesFilter extends BaseFilter {

    public Bitmap positiveLutBitmap;
    public Bitmap negativeLutBitmap;
    public GlTexture positiveLut;
    public GlTexture negativeLut;
    /**
     * True only once both textures are built; while false, each prepare retries the asset load.
     */
    public boolean lutLoaded;
    public int positiveSplinesLocation = -1;
    public int negativeSplinesLocation = -1;
    public int whitesLocation = -1;
    public float whites = 0f;

    public WhitesFilter() {
        super(GlResources.readRawShader(R.raw.whites));
    }

    @Override
    public boolean onInitLocations() {
        if (!lutLoaded) {
            BitmapUtil.recycleIfAlive(positiveLutBitmap);
            BitmapUtil.recycleIfAlive(negativeLutBitmap);
            positiveLutBitmap = EncryptShaderUtil.instance.getImageFromAsset("other_image/blackwhite/www100.png");
            negativeLutBitmap = EncryptShaderUtil.instance.getImageFromAsset("other_image/blackwhite/www-100.png");
            // A failed image load keeps any old textures and leaves lutLoaded false.
            if (!BitmapUtil.isNullOrRecycled(positiveLutBitmap) && !BitmapUtil.isNullOrRecycled(negativeLutBitmap)) {
                if (positiveLut != null) positiveLut.release();
                positiveLut = new GlTexture(positiveLutBitmap);
                if (negativeLut != null) negativeLut.release();
                negativeLut = new GlTexture(negativeLutBitmap);
                lutLoaded = true;
            }
        }
        whitesLocation = getUniformLocation("whites");
        positiveSplinesLocation = getUniformLocation("positiveWhitesSplines");
        negativeSplinesLocation = getUniformLocation("negativeWhitesSplines");
        return true;
    }

    @Override
    public void onBindUniforms() {
        // Unit 0 holds the input, so the lookups use units 1 and 2.
        if (positiveLut != null) {
            positiveLut.bindToUnit(GLES20.GL_TEXTURE1);
            setUniform1i(positiveSplinesLocation, 1);
        }
        if (negativeLut != null) {
            negativeLut.bindToUnit(GLES20.GL_TEXTURE2);
            setUniform1i(negativeSplinesLocation, 2);
        }
        setUniform1f(whites, whitesLocation);
    }

    @Override
    public void release() {
        // The program is deleted before the textures are freed; clearing lutLoaded makes the next
        // prepare reload the images.
        super.release();
        BitmapUtil.recycleIfAlive(positiveLutBitmap);
        BitmapUtil.recycleIfAlive(negativeLutBitmap);
        if (positiveLut != null) {
            positiveLut.release();
            positiveLut = null;
        }
        if (negativeLut != null) {
            negativeLut.release();
            negativeLut = null;
        }
        lutLoaded = false;
    }

    @Override
    public boolean draw(GlTexture input) {
        return super.draw(input);
    }

    @Override
    public void setParams(float[] params) {
        if (params.length > 0) {
            // No scaling here: 0.3 is sent as 0.3, unlike the filters that multiply by 100.
            whites = params[0];
        }
    }
}
