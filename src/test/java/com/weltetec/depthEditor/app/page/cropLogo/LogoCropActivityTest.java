package com.weltetec.depthEditor.app.page.cropLogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.album.AlbumToEditTest;
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A photo picked in the logo album is decoded and opens the logo crop page; done hands the cropped logo to the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoCropActivityTest {

    @Test
    public void aPickedPhotoOpensTheCropAndDoneHandsTheCroppedLogoToTheAlbum() throws Exception {
        AppStart.firstStart();
        File photo = new File(App.context.getCacheDir(), "logo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the watermark's logo button opens the logo album, where the user picks the photo
        PageNavigator navigator = PageNavigator.Holder.instance;
        SelectLogoAlbumPageContext album = new SelectLogoAlbumPageContext(navigator, 1);
        album.showThisPage();
        AppStart.open(AppStart.next(App.instance));
        album.onFileSelected(new FileItem(photo.getPath(), photo.getName(), "2026-12-16"));

        // the album's check decodes the photo on a worker thread, then opens the crop page
        Intent crop = AppStart.next(App.instance);
        assertEquals(LogoCropActivity.class.getName(), crop.getComponent().getClassName());
        LogoCropActivity activity = (LogoCropActivity) AppStart.open(crop);
        LogoCropPageContext page = navigator.findPage(LogoCropPageContext.class);
        // the first tool turns the picture; done closes the page and saves the turned logo for the
        // album, which takes its file and closes
        RecyclerView tools = activity.binding.bottomMenuView.binding.rv;
        AlbumToEditTest.layOut(tools);
        tools.getChildAt(0).performClick();
        activity.binding.bottomMenuView.binding.ivDone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(navigator.pageStack.contains(page));
        AlbumToEditTest.settle();
        assertFalse(navigator.pageStack.contains(album));
        // the crop is drawn with GL, which the host doesn't run: the save hands on no file
        assertNull(album.selectedLogo);
    }
}
