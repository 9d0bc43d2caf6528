/*
 * Adjusts blacks with a shader that takes a "blacks" amount plus two lookup textures, one for
 * positive and one for negative values. onInitLocations loads both images from assets the first
 * time after a reset, turns them into textures and caches the uniform locations; onBindUniforms
 * binds them to units 1 and 2 on each draw. onReset, reached through release, recycles the bitmaps
 * and textures and clears lutLoaded, so the next prepare loads them again.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import app.bitmap.BitmapUtil;
import app.gl6.GlTexture;
import egl.GlResources;

public final class BlacksFilter extends BaseFilter {

    public Bitmap positiveLutBitmap;
    public Bitmap negativeLutBitmap;
    public GlTexture positiveLut;
    public GlTexture negativeLut;
    /**
     * True only when both lookup textures were built; while false, each onInitLocations retries
     * the asset load.
     */
    public boolean lutLoaded;
    public int positiveSplinesLocation = -1;
    public int negativeSplinesLocation = -1;
    public int blacksLocation = -1;
    public float blacks = 0.0f;

    public BlacksFilter() {
        super(GlResources.readRawShader(R.raw.blacks));
    }

    @Override
    public boolean onInitLocations() {
        if (!lutLoaded) {
            BitmapUtil.recycleIfAlive(positiveLutBitmap);
            BitmapUtil.recycleIfAlive(negativeLutBitmap);
            positiveLutBitmap = EncryptShaderUtil.instance.getImageFromAsset("other_image/blackwhite/bbb100.png");
            negativeLutBitmap = EncryptShaderUtil.instance.getImageFromAsset("other_image/blackwhite/bbb-100.png");
            // If either image fails to load, the old textures stay as they were and lutLoaded
            // stays false.
            if (!BitmapUtil.isNullOrRecycled(positiveLutBitmap) && !BitmapUtil.isNullOrRecycled(negativeLutBitmap)) {
                if (positiveLut != null) positiveLut.release();
                positiveLut = new GlTexture(positiveLutBitmap);
                if (negativeLut != null) negativeLut.release();
                negativeLut = new GlTexture(negativeLutBitmap);
                lutLoaded = true;
            }
        }
        blacksLocation = getUniformLocation("blacks");
        positiveSplinesLocation = getUniformLocation("positiveBlacksSplines");
        negativeSplinesLocation = getUniformLocation("negativeBlacksSplines");
        return true;
    }

    @Override
    public void onReset() {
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
    public void onBindUniforms() {
        // Units 1 and 2 avoid unit 0, which draw uses for the input image; a null texture leaves
        // its sampler unset.
        if (positiveLut != null) {
            positiveLut.bindToUnit(GLES20.GL_TEXTURE1);
            setUniform1i(positiveSplinesLocation, 1);
        }
        if (negativeLut != null) {
            negativeLut.bindToUnit(GLES20.GL_TEXTURE2);
            setUniform1i(negativeSplinesLocation, 2);
        }
        setUniform1f(blacks, blacksLocation);
    }

    @Override
    public boolean draw(GlTexture input) {
        return super.draw(input);
    }
}
