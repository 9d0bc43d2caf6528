/*
 * Tests what ImageAssetManager keeps from its constructor: the image folder, the image map and a
 * context. The callback argument decides the last two. A View supplies its context, and the given
 * map is kept as the same instance. Any other Drawable.Callback leaves the context null and the
 * held map empty.
 */
package app.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageAssetManagerTest {

    @Test
    public void aViewKeepsTheImagesAndTheFolderGetsATrailingSlash() {
        Map<String, LottieImageAsset> images = new HashMap<>();
        View view = new View(RuntimeEnvironment.getApplication());
        ImageAssetManager manager = new ImageAssetManager(view, "images", images);
        // A folder given without a trailing slash gets one, so "images" becomes "images/"; the
        // second test shows that "images/" is kept as it is rather than doubled.
        assertEquals("images/", manager.imageFolder);
        assertSame(images, manager.images);
        assertSame(view.getContext(), manager.context);
    }

    @Test
    public void withoutAViewThereIsNoContextAndTheImagesAreDropped() {
        Map<String, LottieImageAsset> images = new HashMap<>();
        images.put("a", null);
        // A plain Drawable.Callback that is not a View, so the manager has no view to take a
        // context from.
        Drawable.Callback notAView = new Drawable.Callback() {
            @Override public void invalidateDrawable(Drawable who) { }
            @Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            @Override public void unscheduleDrawable(Drawable who, Runnable what) { }
        };
        ImageAssetManager manager = new ImageAssetManager(notAView, "images/", images);
        assertEquals("images/", manager.imageFolder);
        assertNull(manager.context);
        // The map the manager holds is empty, even though one entry was passed in.
        assertTrue(manager.images.isEmpty());
    }
}
