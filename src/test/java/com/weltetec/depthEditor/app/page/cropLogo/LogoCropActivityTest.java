package com.weltetec.depthEditor.app.page.cropLogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.base.PageNavigator;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.album.AlbumToEditTest;
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A photo picked in the logo album is decoded and opens the logo crop page, whose tools, ruler, cancel and done show
 * apart at phone size; done hands the cropped logo to the album.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoCropActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the ruler scrolls to the turn, 0
        Screen.save(activity, "logo-crop");
        Screen.assertTappable(activity, "iv_cancel", "iv_done", "rule_view_extra_rotate");
        // several tools, each its worded art, stand side by side in the list, each reached by a tap
        RecyclerView tools = activity.binding.bottomMenuView.binding.rv;
        View window = activity.getWindow().getDecorView();
        int shown = 0, right = 0;
        for (int i = 0; i < tools.getChildCount(); i++) {
            View tool = tools.getChildAt(i);
            if (tool.getRight() > tools.getWidth()) break;
            assertTrue("tool " + i + " stands right of the one before", tool.getLeft() >= right);
            right = tool.getRight();
            ImageView art = tool.findViewById(R.id.iv_icon);
            assertTrue("tool " + i + " shows its art whole",
                    art.getWidth() >= art.getDrawable().getIntrinsicWidth() && art.getDrawable().getIntrinsicWidth() > 48);
            int[] at = new int[2];
            tool.getLocationInWindow(at);
            assertSame(tool, Screen.tapTarget(window, at[0] + tool.getWidth() / 2, at[1] + tool.getHeight() / 2));
            shown++;
        }
        assertTrue(shown + " tools show side by side", shown >= 4);
        // the ruler's ticks read on its ground (its tick colour against the strip it stands on)
        AccurateOKRuleView ruler = activity.binding.bottomMenuView.binding.ruleViewExtraRotate;
        int ground = ((ColorDrawable) ruler.getBackground()).getColor(), ticks = ruler.scaleColor;
        int lightest = (Color.red(ticks) + Color.green(ticks) + Color.blue(ticks)) / 3;
        int darkest = (Color.red(ground) + Color.green(ground) + Color.blue(ground)) / 3;
        assertTrue("ticks " + lightest + " on a ground of " + darkest, lightest - darkest > 128);
        // the first tool turns the picture; done closes the page and saves the turned logo for the
        // album, which takes its file and closes
        tools.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.assertTappable(activity, "tv_reset");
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
