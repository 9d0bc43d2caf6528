/*
 * Drives the VNN test screen on a host with native graphics. A test tap with no photo shows a
 * toast and opens no wait screen. A JPEG written to the cache dir comes back as the pick result
 * and is decoded under the wait screen. A second test tap runs the test step under the wait screen
 * until it closes. waitForWaitScreen alternates sleeps with main-looper idling, so work that ends
 * elsewhere and posts back to the main thread can close the wait screen.
 */
package com.weltetec.depthEditor.app.page.debugTestVNNUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.album.DevicePhotos;

import app.toast.CustomToast;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The VNN test screen (nothing in the program opens it; a developer starts it by name): a photo
 * picked through its select button is decoded, and its test button runs the test step under the
 * wait screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebugTestVNNUtilActivityTest {

    /**
     * Polls at most 100 rounds of 20 ms, about two seconds, and returns early once getWaitDialog
     * is null; on timeout it returns quietly, and the assertNull that follows each call fails.
     */
    private static void waitForWaitScreen(DebugTestVNNUtilActivity screen) throws Exception {
        for (int step = 0; step < 100 && screen.getWaitDialog() != null; step++) {
            Thread.sleep(20);
            // Sleeping alone would not do: posts to the paused Robolectric main looper only run
            // when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPickedPhotoIsDecodedAndTheTestRunsUnderTheWaitScreen() throws Exception {
        AppStart.firstStart();
        DebugTestVNNUtilActivity screen = (DebugTestVNNUtilActivity) AppStart.open(
                new Intent(App.instance, DebugTestVNNUtilActivity.class));
        // with no photo yet the test asks for one first
        screen.binding.btnTest.performClick();
        CustomToast toast = (CustomToast) ShadowToast.getLatestToast();
        assertEquals("先选图", toast.messageView.getText().toString());
        // The test step never started, so no wait screen exists.
        assertNull(screen.getWaitDialog());

        File photo = new File(App.context.getCacheDir(), "vnn.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 320 by 240 bitmap compressed to JPEG gives a real file whose decoded size the
            // checks below compare.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.binding.btnSelectPhoto.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(DevicePhotos.pick(photo)));
        // The wait screen is up right after the result and before any idling, so the decode is
        // still pending here.
        assertNotNull(screen.getWaitDialog());
        waitForWaitScreen(screen);
        assertNull(screen.getWaitDialog());
        assertEquals(320, screen.bitmap.getWidth());
        assertEquals(240, screen.bitmap.getHeight());

        screen.binding.btnTest.performClick();
        // isShowing, not only non-null: the wait screen is on screen while the test step runs.
        assertTrue(screen.getWaitDialog().isShowing());
        waitForWaitScreen(screen);
        assertNull(screen.getWaitDialog());
    }
}
