package com.weltetec.depthEditor.app.page.cropLogo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import app.base.PageNavigator;
import app.dalnoza.DalnoZaUtils;
import app.media.ImageCache;
import app.media5.MediaInfo;
import app.media5.MediaType2;

import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The logo crop page, opened on a picked image as the logo album opens it: done closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.weltetec.depthEditor.app.page.splash", "com.prilaren.utils"})
public class LogoCropActivityTest {

    @Test
    public void doneClosesThePage() throws Exception {
        File image = new File(App.context.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the splash has run: it hands the app to DalnoZaUtils, and the pages below are closed
        DalnoZaUtils.application = App.instance;
        PageNavigator navigator = PageNavigator.Holder.instance;
        navigator.pageStack.clear();
        MediaInfo info = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, new FileLocation(image.getPath(), 0), 50L);
        LogoCropPageContext page = new LogoCropPageContext(navigator, info, new CropModel());
        navigator.pageStack.add(page);
        LogoCropActivity activity = Robolectric.buildActivity(LogoCropActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.binding.bottomMenuView.binding.ivDone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(navigator.pageStack.contains(page));
    }
}
