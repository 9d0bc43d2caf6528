package com.weltetec.depthEditor.app.page.renvovo.enhancepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.base.PageNavigator;
import app.enhance.remote.BelleDorManager;
import app.renvovo.RenvoVoPassData;
import app.renvovo.WatermarkSizer;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The album in enhance mode: a picked photo opens the enhance page, which uploads it; with no
 * server the upload fails and the page offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEnhanceActivityTest {

    @After
    public void leave() throws Exception {
        AppStart.stop();
    }

    static File photo(String name, int width, int height) throws Exception {
        File photo = new File(App.context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    @Test
    public void aPhotoPickedInEnhanceModeOpensTheEnhancePageWhichOffersRetry() throws Exception {
        AppStart.returningStart();
        File photo = photo("enhance.jpg", 640, 480);
        // the enhance introduction's use button, past its checks, opens the album in enhance mode
        PageNavigator navigator = PageNavigator.Holder.instance;
        AlbumPageContext album = new AlbumPageContext(navigator, 2);
        album.pendingTask = new RenvoVoPassData(0);
        album.showThisPage();
        AppStart.open(AppStart.next(App.instance));
        // the user looks at the album for a moment (the enhance launch skips a notice check within a
        // second of the last one, and the start-up ran one), then taps the photo in the grid
        Thread.sleep(1000);
        album.onFileClicked(new FileItem(photo.getPath(), photo.getName(), "2026-12-16"));

        Intent enhance = AppStart.next(App.instance);
        assertEquals(ImageEnhanceActivity.class.getName(), enhance.getComponent().getClassName());
        ImageEnhancePageContext page = navigator.findPage(ImageEnhancePageContext.class);
        assertNotNull(page);
        assertEquals(photo.getPath(), page.imagePath);
        ImageEnhanceActivity activity = (ImageEnhanceActivity) AppStart.open(enhance);

        // the page copies the photo and uploads it; with no server the upload fails, the task
        // reports it and the page offers a retry
        BelleDor first = failedTask(page);
        assertEquals(-1, first.errorCode);
        assertEquals(BelleDor.ProcessState.STATE_UPLOAD, first.processState);
        View retry = AppStart.find(activity, "ll_retry");
        assertNotNull("the retry row shows", retry);
        // the task store keeps the tasks that the server took (added when a submit succeeds); a
        // task that failed on upload is not one of them
        assertEquals(0, BelleDorManager.Holder.INSTANCE.tasks.size());

        retry.performClick();
        BelleDor second = failedTask(page);
        assertNotSame(first, second);
        assertEquals(-1, second.errorCode);
        assertNotNull(AppStart.find(activity, "ll_retry"));
        assertEquals(0, BelleDorManager.Holder.INSTANCE.tasks.size());
    }

    /**
     * Portrait mode warns about a photo over 3000 px; the warning's Continue goes on in ultra mode:
     * the album checks the photo again and opens the enhance page with it.
     */
    @Test
    public void aLargePhotoInPortraitModeWarnsAndContinueOpensTheEnhancePage() throws Exception {
        AppStart.returningStart();
        File photo = photo("large.jpg", 3200, 1800);
        // the introduction's use button in portrait mode, past its checks, opens the album
        WatermarkSizer.mode = 3;
        PageNavigator navigator = PageNavigator.Holder.instance;
        AlbumPageContext album = new AlbumPageContext(navigator, 2);
        album.pendingTask = new RenvoVoPassData(0);
        album.showThisPage();
        Activity albumActivity = AppStart.open(AppStart.next(App.instance));
        Thread.sleep(1000);
        album.onFileClicked(new FileItem(photo.getPath(), photo.getName(), "2026-12-16"));
        shadowOf(Looper.getMainLooper()).idle();

        View cont = AppStart.find(albumActivity, "tv_continue");
        assertNotNull("the large-photo warning shows", cont);
        assertNull(shadowOf(App.instance).getNextStartedActivity());
        cont.performClick();

        Intent enhance = AppStart.next(App.instance);
        assertEquals(ImageEnhanceActivity.class.getName(), enhance.getComponent().getClassName());
        assertEquals(1, WatermarkSizer.mode);
        assertEquals(photo.getPath(), navigator.findPage(ImageEnhancePageContext.class).imagePath);
        assertNull(AppStart.find(albumActivity, "tv_continue"));
    }

    /**
     * A finished enhancement reopened from the task list: holding the compare button shows the
     * original; when the system cancels the press (a parent takes the gesture), the original is
     * hidden again as on lifting the finger.
     */
    @Test
    public void aCancelledComparePressStopsShowingTheOriginal() throws Exception {
        AppStart.returningStart();
        File photo = photo("compare.jpg", 640, 480);
        File enhanced = photo("compare_hd.jpg", 640, 480);
        BelleDor task = new BelleDor();
        task.editMedia = new TaskMedia();
        task.editMedia.file = photo.getPath();
        task.editMedia.width = 640;
        task.editMedia.height = 480;
        task.editMedia.video = false;
        task.reprocessFile = enhanced.getPath();
        task.processState = BelleDor.ProcessState.STATE_COMPLETE;
        PageNavigator navigator = PageNavigator.Holder.instance;
        ImageEnhancePageContext page = new ImageEnhancePageContext(navigator, task);
        page.showThisPage();
        ImageEnhanceActivity activity = (ImageEnhanceActivity) AppStart.open(AppStart.next(App.instance));
        for (int step = 0; step < 100 && page.getViewMode() != 1; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.STEP);
            Thread.sleep(20);
        }
        assertEquals("the page shows the result", 1, page.getViewMode());

        View compare = activity.findViewById(activity.getResources().getIdentifier("iv_compare", "id", activity.getPackageName()));
        compare.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        assertTrue(page.getTouchComparing());
        assertEquals(1.0f, page.getPageHostBinder().helper.initialScale, 0f);

        compare.dispatchTouchEvent(MotionEvent.obtain(0L, 50L, MotionEvent.ACTION_CANCEL, 10f, 10f, 0));
        assertFalse(page.getTouchComparing());
        assertEquals(0.0f, page.getPageHostBinder().helper.initialScale, 0f);
    }

    /** Moves the clock on until the page's current task has failed, and answers it. */
    static BelleDor failedTask(ImageEnhancePageContext page) throws Exception {
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.STEP);
            Thread.sleep(20);
            BelleDor task = page.getCurrentTask();
            if (task != null && task.hasError()) return task;
        }
        throw new AssertionError("the task did not fail");
    }
}
