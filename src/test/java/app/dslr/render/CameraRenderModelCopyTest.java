/*
 * Tests that CameraRenderModel's copy constructor and copyFrom both carry over the HDR flag, the
 * manual level and the stabilization enabled flag.
 */
package app.dslr.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraRenderModelCopyTest {

    @Test
    public void copiesKeepHdrManualLevelAndStabilization() {
        CameraRenderModel source = new CameraRenderModel();
        source.setHdrEnabled(true);
        source.setManualLevel(3);
        // Stabilization is a nested object, so checking it on each copy shows that nested state is
        // carried over too.
        source.getStabilization().setEnabled(true);

        CameraRenderModel copy = new CameraRenderModel(source);
        assertTrue(copy.getHdrEnabled());
        assertEquals(3, copy.getManualLevel());
        assertTrue(copy.getStabilization().getEnabled());

        CameraRenderModel target = new CameraRenderModel();
        target.copyFrom(source);
        assertTrue(target.getHdrEnabled());
        assertEquals(3, target.getManualLevel());
        assertTrue(target.getStabilization().getEnabled());
    }
}
