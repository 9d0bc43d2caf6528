/*
 * Applies the colour lookup and then blends two material images in turn: the second material entry
 * through hardPass at 0.3, then the first through softPass at 0.5. Either blend is skipped when
 * its image did not load. Both material textures belong to this class and are deleted in release3
 * after the shared cleanup.
 */
package app.beauty.filter;

import com.prilaren.analogcam.AnalogCamera;
import app.filter.lut.LutFilter;
import gl.filter.base.BlendFilter;
import app.gl2.GlBuffers;

import java.util.List;

public final class DualLutAnalogFilter extends AnalogFilter{

    public DualLutAnalogFilter(final AnalogCamera param) {
        super(param);
    }

    public BlendFilter hardPass, softPass;
    @Override
    public final void initPasses() {
        basePass = new LutFilter();
        softPass = new BlendFilter(2);
        hardPass = new BlendFilter('\u0016');
        registerResources(basePass, softPass, hardPass);

        final List<String> material = camera.getMaterial();
        // Each handle is -1 when the list lacks that entry; release3 deletes only the handles that
        // loaded.
        softTexture = loadMaterialTexture(0, material);
        hardTexture = loadMaterialTexture(1, material);
    }

    public int softTexture, hardTexture;
    @Override
    public final void release3() {
        super.release3();
        if (softTexture != -1){
            GlBuffers.deleteTexture(softTexture);
        }
        if (hardTexture != -1){
            GlBuffers.deleteTexture(hardTexture);
        }
    }

    @Override
    public final int renderFrame(final int inputTexture) {
        int process = applyFilter(strength, inputTexture);
        // The hard blend runs before the soft one, so softPass works on the already hard-blended
        // image.
        process = applyPass(process, hardPass, hardTexture, 0.3f);
        process = applyPass(process, softPass, softTexture, 0.5f);
        return process;
    }
}
