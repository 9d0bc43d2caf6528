/*
 * Tests CoverGuidePage. The next button does nothing until a task is set and runs that task
 * afterwards, and updateClip switches the clip container to clipping.
 */
package app.camera.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoverGuidePageTest {

    @Test
    public void nextRunsTheTaskOnceSetAndThePageTurnClipsThePage() {
        CoverGuidePage page = new CoverGuidePage(RuntimeEnvironment.getApplication());
        boolean[] ran = {false};
        // A click before setNextTask runs nothing and throws nothing.
        page.getBinding().ivNext.performClick();
        assertFalse(ran[0]);

        page.setNextTask(() -> ran[0] = true);
        page.getBinding().ivNext.performClick();
        assertTrue(ran[0]);

        assertFalse(page.getBinding().clClip.needClip);
        page.updateClip(0.5f, 1f, 1f, 0.5f);
        assertTrue(page.getBinding().clClip.needClip);
    }
}
