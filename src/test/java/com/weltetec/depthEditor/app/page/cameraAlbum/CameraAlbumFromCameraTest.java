/*
 * Follows the real path to the album. After the app starts, two JPEG shots replace whatever the
 * camera project held, and the launcher opens with the start page mode set. The camera's project
 * thumbnail is then clicked, and the intent it starts is opened as the album. Each test works the
 * album through touch events and main-looper time, reading the album's page context from the
 * shared navigator, whose stack is cleared after every test. The earlier shot is dated a minute
 * before the other, and the delete test relies on that order.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.base.PageNavigator;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ui.cameraalbum.CameraAlbumAdapter;
import util2.KeyValueStore;

/**
 * The camera's album, opened as the camera opens it (its project thumbnail), after a shot saved in
 * the app's camera project.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraAlbumFromCameraTest {

    private CameraAlbumActivity album;
    /**
     * The newest shot, solid red, first in the album.
     */
    private File shot;
    /** A shot taken before it, the second (last) in the album. */
    private File earlier;

    /**
     * Writes a 40 × 30 bitmap of one colour as a JPEG at quality 90 and returns the same file;
     * different colours keep the two shots' pixels apart.
     */
    private static File save(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Before
    public void openFromTheCamera() throws Exception {
        AppStart.firstStart();
        App app = App.instance;
        // The flow passes through the camera page, so the camera permission is granted beforehand.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        earlier = save(new File(app.getFilesDir(), "earlier.jpg"), Color.BLUE);
        shot = save(new File(app.getFilesDir(), "shot.jpg"), Color.RED);
        // The splash loads the camera project on a worker thread; the shots join it once loaded.
        // The project file's folder is the JVM's first app's: the shots of the tests before are
        // deleted, as on a phone that holds only these two.
        for (int i = 0; i < 50 && CameraMediaManager.getInstance().visibleProject == null; i++) Thread.sleep(100);
        // Clears every visible item through the manager, so the album holds only the two shots
        // added next.
        for (CameraMediaBean old : CameraMediaManager.getInstance().getVisibleMediaList()) CameraMediaManager.getInstance().deleteMedia(old);
        long now = System.currentTimeMillis();
        // Dated 60 000 ms before the red shot, so it is the older of the two; the delete test
        // finds it at position 1, after the newer shot.
        CameraMediaManager.getInstance().addMedia(new CameraMediaBean(earlier.getPath(), "RELENS", now - 60_000, 0));
        CameraMediaManager.getInstance().addMedia(new CameraMediaBean(shot.getPath(), "RELENS", now, 0));
        // Stored before the launcher opens, so the start sees mode 1; the intent that
        // AppStart.next then returns is opened as the camera page.
        KeyValueStore.getInstance().getPreferences("SP_NAME_START_PAGE").edit()
                .putInt("SP_KEY_START_PAGE_MODE", 1).apply();
        AppStart.open(AppStart.launcherIntent(app));
        Activity camera = AppStart.open(AppStart.next(app));
        AppStart.find(camera, "clProject").performClick();
        // Lets the click's posted work run so that the album activity gets started.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them; the recorded intent
        // must target the album, and it is then opened by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraAlbumActivity.class.getName(), next.getComponent().getClassName());
        album = (CameraAlbumActivity) AppStart.open(next);
    }

    @After
    public void clearStack() {
        // The navigator is a singleton that outlives each test; clearing its stack keeps this
        // album page from being found by the next test's findPage.
        PageNavigator.Holder.instance.pageStack.clear();
    }

    private static void touch(View view, int action, long downTime) {
        // The point (5, 5) lies inside the view; the caller passes one downTime for both events so
        // that they form one gesture.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 5f, 5f, 0);
        view.dispatchTouchEvent(event);
        // Returned to the event pool once dispatched.
        event.recycle();
    }

    /** Taps the shot's tile in the album, as a user does, and lets its preview open; answers its place. */
    private int tapTheShot() {
        return tapTheShot(shot);
    }

    /**
     * Finds the tile by the shot's path, taps it in place with a down and an up, and returns its
     * position.
     */
    private int tapTheShot(File shot) {
        RecyclerView photos = album.getBinding().rvPhotoAndVideo;
        List<CameraMediaBean> items = ((CameraAlbumAdapter) photos.getAdapter()).items;
        int position = 0;
        while (position < items.size() && !shot.getPath().equals(items.get(position).getPath())) position++;
        // The child index stands for the adapter position while the list is laid out from its
        // first item. If no item has the path, the scan stops at items.size(), getChildAt returns
        // null and the next assertion fails.
        View tile = photos.getChildAt(position);
        assertNotNull("the album lists the shot", tile);
        long down = SystemClock.uptimeMillis();
        touch(tile, MotionEvent.ACTION_DOWN, down);
        // Same point and same downTime with no movement in between, so the gesture is a tap.
        touch(tile, MotionEvent.ACTION_UP, down);
        // the long-press check runs 300 ms after the touch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return position;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void atPhoneSizeThePreviewCoversTheAlbumAndShowsThePhotoLarge() throws Exception {
        tapTheShot();
        // The preview builds its controls after the tap, so the test waits until the delete button
        // exists.
        AppStart.waitFor(() -> AppStart.find(album, "iv_delete") != null);
        Screen.assertTappable(album, "iv_delete", "iv_hd", "tv_count", "iv_save", "iv_shoot", "iv_to_edit", "cl_quick_edit");
        View photo = AppStart.find(album, "iv");
        // At 360 dp and xhdpi (2 px per dp) the decor is 720 px wide, so the photo must be 720 px
        // wide as well.
        assertEquals("the photo fills the page's width", album.getWindow().getDecorView().getWidth(), photo.getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void thePreviewsBackArrowClosesItToTheAlbum() {
        tapTheShot();
        Screen.assertTappable(album, "iv_album");
        AppStart.find(album, "iv_album").performClick();
        // Gives the close 500 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The album page context stays on the stack after the preview closes, so it can still be
        // found here.
        CameraAlbumPageContext page = PageNavigator.Holder.instance.findPage(CameraAlbumPageContext.class);
        assertFalse("the preview is closed", page.getPreviewGrid().getListLoaded());
        assertNull("its view is gone", AppStart.find(album, "iv_album"));
        assertFalse(album.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void deletingTheLastShotInThePreviewShowsTheShotBeforeIt() throws Exception {
        // The older shot sits at position 1 of two, the last tile.
        assertEquals("the earlier shot is the last", 1, tapTheShot(earlier));
        AppStart.waitFor(() -> AppStart.find(album, "iv_delete") != null);
        // The counter shows the position plus one over the count, so index 1 of 2 reads "2/2".
        assertEquals("2/2", ((TextView) AppStart.find(album, "tv_count")).getText().toString());
        Screen.assertTappable(album, "iv_delete");
        AppStart.find(album, "iv_delete").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation shows over the preview; its delete is the newest view of that id.
        ViewGroup container = album.getBinding().rlContainer;
        // The preview and its confirmation both have a view with id iv_delete. The confirmation is
        // the container's newest child, so its button is looked up there rather than through the
        // whole album.
        View confirm = container.getChildAt(container.getChildCount() - 1).findViewById(R.id.iv_delete);
        int[] at = new int[2];
        confirm.getLocationInWindow(at);
        // Hit-tests the decor view at the button's centre in window coordinates; the result is the
        // button itself only if nothing covers it.
        assertSame("a tap reaches the confirmation's delete", confirm, Screen.tapTarget(album.getWindow().getDecorView(),
                at[0] + confirm.getWidth() / 2, at[1] + confirm.getHeight() / 2));
        confirm.performClick();
        // After the delete, 500 ms of main-looper time lets the preview rebuild its list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CameraAlbumPageContext page = PageNavigator.Holder.instance.findPage(CameraAlbumPageContext.class);
        // With the last item gone, the index moves back from 1 to 0, onto the red shot.
        assertEquals("the shot that is now last", 0, page.getPreviewGrid().getCurrentIndex());
        assertEquals(shot.getPath(), page.getPreviewGrid().getMediaList().get(0).getPath());
        // Spaces are stripped before comparing, so "1 / 1" and "1/1" both pass.
        assertEquals("1/1", ((TextView) AppStart.find(album, "tv_count")).getText().toString().replace(" ", ""));
        // The pager must follow the preview grid's index.
        assertEquals(0, ((ViewPager2) AppStart.find(album, "view_pager")).getCurrentItem());
        assertNotNull("its photo shows", AppStart.find(album, "iv"));
    }

    @Test
    public void tappingAPhotoOpensItsPreviewAndStaysOpen() {
        int position = tapTheShot();
        CameraAlbumPageContext page = PageNavigator.Holder.instance.findPage(CameraAlbumPageContext.class);
        // The preview index must equal the tile position that tapTheShot returned.
        assertEquals("the preview shows the tapped photo", position, page.getPreviewGrid().getCurrentIndex());
        // A long press would start selection editing; a single tap must not.
        assertFalse("a tap is no long press", page.getSelectionState().editing);
        assertFalse(album.isFinishing());
    }

    @Test
    public void theSavedExportsResultLeavesThePreviewWithoutTheLoading() {
        tapTheShot();
        CameraAlbumPageContext page = PageNavigator.Holder.instance.findPage(CameraAlbumPageContext.class);
        CameraMediaBean bean = page.getPreviewGrid().getMediaList().get(page.getPreviewGrid().getCurrentIndex());
        // Feeds the preview's current item and a null result straight to the consumer, outside any
        // real save.
        new com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.MediaResultConsumer(bean, false, page.getPreviewGrid()).accept(null);
        // Runs any UI work the consumer posted before the loading state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no loading once saved", page.getLoadingState().visible);
    }

    @Test
    public void aQuickSwipeLeftOverAPhotoOpensNoPreview() {
        View tile = album.getBinding().rvPhotoAndVideo.getChildAt(0);
        float slop = ViewConfiguration.get(album).getScaledTouchSlop();
        long down = SystemClock.uptimeMillis();
        // The press starts at x = 5 × slop and the lift ends at x = slop, a leftward move of 4 ×
        // slop, well past the touch slop, so the tile must not treat it as a tap.
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5 * slop, 5f, 0);
        MotionEvent lift = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, slop, 5f, 0);
        tile.dispatchTouchEvent(press);
        tile.dispatchTouchEvent(lift);
        // The same 400 ms a tap is given, so a delayed preview would have opened by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CameraAlbumPageContext page = PageNavigator.Holder.instance.findPage(CameraAlbumPageContext.class);
        // The swipe must not load a preview list.
        assertFalse("a swipe is no tap", page.getPreviewGrid().getListLoaded());
    }
}
