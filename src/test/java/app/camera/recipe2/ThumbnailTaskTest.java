/*
 * Tests ThumbnailTask with a live camera page context from AppStart.firstStart. After the task
 * runs and the main looper drains, the filter model's asterism flag is back on and post-render is
 * enabled again, even though no thumbnail was produced.
 */
package app.camera.recipe2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager;
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailTaskTest {

    @After
    public void leave() throws InterruptedException {
        AppStart.close();
    }

    /**
     * A recipe save turned post-render and asterism off for its thumbnail shot; the shot gave no
     * bitmap, and the camera's filter values still come back.
     */
    @Test
    public void aShotWithoutAThumbnailStillRestoresTheFilter() throws Exception {
        AppStart.firstStart();
        CameraPageContext context = new CameraPageContext(PageNavigator.Holder.instance);
        CameraRecipePage page = context.getShootModeController().getStateController();
        FilterOperationModel filter = context.cameraAreaController.filterOperationModel;
        // The flags are put into the state that a thumbnail shot leaves them in, so the test can
        // see them restored.
        filter.setUseAsterism(false);
        filter.setDisablePostRender(true);

        // The task gets null as its first argument and a freshly created recipe, and it is run
        // directly on the test thread.
        new ThumbnailTask(null, CameraRecipeManager.INSTANCE.createRecipe(), 0, page,
                CameraRecipeManager.INSTANCE, filter, filter.getExtraFilterId(), true, false).run();
        // Pending main-looper work is run before checking, so any work the task posts there has
        // taken effect.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(filter.isDisablePostRender());
        assertTrue(filter.isUseAsterism());
    }
}
