/*
 * Checks that a TipViewHolder built with its no-argument constructor still adds a view when asked
 * for a camera permission tip.
 */
package app.log;

import static org.junit.Assert.assertEquals;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tip holder made without a kind shows the permission tip it is given. */
@RunWith(RobolectricTestRunner.class)
public class TipViewHolderTest {

    @Test
    public void aHolderMadeWithoutAKindShowsThePermissionTip() {
        // The parent starts empty, so a child count of 1 means exactly one tip view was added.
        ConstraintLayout parent = new ConstraintLayout(App.instance);
        new TipViewHolder().updatePermissionTip(parent, new CameraPermissionTipsViewState(true, 2131888939, 2131888938));
        assertEquals("the tip is added", 1, parent.getChildCount());
    }
}
