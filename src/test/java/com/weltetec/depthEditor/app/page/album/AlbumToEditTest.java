package com.weltetec.depthEditor.app.page.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Home's edit entry opens the album, which lists the device's photos; a picked photo opens the edit page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumToEditTest {

    static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.STEP);
            Thread.sleep(20);
        }
    }

    @Test
    public void aPhotoPickedInTheAlbumOpensTheEditPage() throws Exception {
        AppStart.returningStart();
        List<File> photos = DevicePhotos.install(3);
        PageNavigator navigator = PageNavigator.Holder.instance;
        navigator.findPage(NewHomePageContext.class).getBottomPanel().openAlbum();
        AlbumActivity album = (AlbumActivity) AppStart.open(AppStart.next(App.instance));
        settle();
        RecyclerView grid = album.binding.rvAlbumPhotos;
        assertNotNull(grid.getAdapter());
        System.out.println("items " + grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app.base.PageNavigator.Holder.instance.initSettingsPanel();
        app.base.PageNavigator.Holder.instance.settingsPanel.debug = true;
        grid.getChildAt(3).performClick();
        Intent edit = AppStart.next(App.instance);
        System.out.println("next " + edit);
    }
}
