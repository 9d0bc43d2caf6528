/*
 * Tests that OptimizationDepthNode frees the texture it uploads from the input bitmap once the
 * optimized texture is drawn. ShadowGlTextures records the ids of deleted textures. Exactly one
 * deletion is expected, and it must not be the returned texture.
 */
package app.depth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import com.weltetec.depthEditor.app.host.ShadowGlTextures;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gl2.Texture2D;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGlTextures.class)
public class OptimizationDepthNodeTest {

    @Test
    public void theUploadedDepthBitmapIsDeletedOnceDrawn() {
        OptimizationDepthNode node = new ReLensAppProcessContext().preferences;
        // the demo depth's fixed threshold, so no clustering runs
        node.setDepthType(NewUserBenefitManager.DEMO_DEPTH_PATH);
        // The deletion list is static and shared, so it is cleared before the call so that only
        // this run's deletions are counted.
        ShadowGlTextures.deleted.clear();
        Texture2D result = node.computeOptimizedTexture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 5f);
        assertEquals(1, ShadowGlTextures.deleted.size());
        assertNotEquals(result.id(), (int) ShadowGlTextures.deleted.get(0));
    }
}
