package com.weltetec.depthEditor.app.page.edit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.common2.BottomMenuPage;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.album.AlbumActivity;
import com.weltetec.depthEditor.app.page.album.AlbumToEditTest;
import com.weltetec.depthEditor.app.page.album.DevicePhotos;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.databinding.PageEditMainBottomMenuBinding;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditMenusTest {

    @Test
    public void menus() throws Exception {
        List<File> photos = DevicePhotos.install(1);
        AlbumActivity album = AlbumToEditTest.openAlbumForTest();
        EditActivity edit = AlbumToEditTest.pickForTest(album, photos.get(0));
        BottomMenuContainer menu = edit.binding.bottomMenuContainer;
        PageEditMainBottomMenuBinding bar = menu.gradeMenuModel.binding;
        View[] items = {bar.rlLens, bar.rlTune, bar.rlFrame, bar.rlPreset, bar.rlFace, bar.rlBody, bar.rlAperture, bar.rlCrop};
        String[] names = {"lens", "tune", "frame", "preset", "face", "body", "aperture", "crop"};
        for (int i = 0; i < items.length; i++) {
            try {
                System.out.println("TAP " + names[i] + " shown " + items[i].isShown());
                items[i].performClick();
                for (int k = 0; k < 10; k++) { shadowOf(Looper.getMainLooper()).idleFor(AppStart.STEP); Thread.sleep(20); }
                System.out.println("MODE " + names[i] + " -> " + edit.pageContext.serviceManager.toneCurveModule.currentMode + " bar " + edit.pageContext.serviceManager.toneCurveModule.visible);
                for (int c = 0; c < menu.getChildCount(); c++) { android.view.ViewGroup l = (android.view.ViewGroup) menu.getChildAt(c); for (int j = 0; j < l.getChildCount(); j++) System.out.println("   layer" + c + " " + l.getChildAt(j).getTag() + " vis " + l.getChildAt(j).getVisibility()); }
            } catch (Throwable t) {
                System.out.println("FAIL " + names[i] + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
