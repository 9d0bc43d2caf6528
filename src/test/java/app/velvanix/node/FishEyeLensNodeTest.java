/*
 * Runs under ShadowGlTextures, which collects deleted texture ids in a static list, and checks
 * that onRelease deletes the node's three material textures in slot order and marks them unloaded
 * with -1.
 */
package app.velvanix.node;

import static org.junit.Assert.assertEquals;

import com.weltetec.depthEditor.app.host.ShadowGlTextures;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.depth.ReLensAppProcessContext;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGlTextures.class)
public class FishEyeLensNodeTest {

    @Test
    public void releaseDeletesTheLoadedMaterialTextures() {
        // The node comes from a new ReLensAppProcessContext rather than from its own constructor.
        FishEyeLensNode node = new ReLensAppProcessContext().fishEyeNode;
        // the three material textures a processed frame leaves loaded
        node.materialTexture0 = 7;
        node.materialTexture1 = 8;
        node.materialTexture2 = 9;
        // The list is static, so ids left by earlier tests or by setup are cleared before the
        // release under test.
        ShadowGlTextures.deleted.clear();
        node.onRelease();
        assertEquals(Arrays.asList(7, 8, 9), ShadowGlTextures.deleted);
        // so the next frame loads them again
        assertEquals(-1, node.materialTexture0);
    }
}
