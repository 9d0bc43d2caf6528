package com.weltetec.depthEditor.app.page.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import androidx.exifinterface.media.ExifInterface;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.base.PageNavigator;
import app.prjfile.save.ProjectFileManager;
import app.watermark3.WatermarkExifModel;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroduceActivity;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity;
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity;
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;
import com.weltetec.wechat.login.WxDataManager;
import java.util.Map;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Home's edit entry opens the album, which lists the device's photos; a tapped photo goes through
 * the depth analysis (a new project built from it) to the edit page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumToEditTest {

    @After
    public void stop() throws Exception {
        AppStart.stop();
    }

    /** Moves the clock on while the app's workers (media loader, render graph) finish. */
    public static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.STEP);
            Thread.sleep(20);
        }
    }

    /** Lays the list out on a phone's screen, so its cells exist to be tapped. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Home, then the album as home's edit entry opens it, with the device's photos listed. */
    public static AlbumActivity openAlbum() throws Exception {
        AppStart.returningStart();
        PageNavigator.Holder.instance.findPage(NewHomePageContext.class).getBottomPanel().openAlbum();
        AlbumActivity album = (AlbumActivity) AppStart.open(AppStart.next(App.instance));
        settle();
        return album;
    }

    /** Picks the photo in the album's grid and opens the edit page that the app starts. */
    public static EditActivity pickPhoto(AlbumActivity album, File photo) throws Exception {
        RecyclerView grid = album.binding.rvAlbumPhotos;
        layOut(grid);
        List<FileItem> items = album.pageContext.currentFolder.getFileItems();
        grid.getChildAt(items.indexOf(itemOf(items, photo))).performClick();
        Intent edit = AppStart.next(App.instance);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        EditActivity activity = (EditActivity) AppStart.open(edit);
        settle();
        return activity;
    }

    static int cameraTileIndex(List<FileItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCamera()) return i;
        }
        throw new AssertionError("the album shows no camera tile");
    }

    static FileItem itemOf(List<FileItem> items, File photo) {
        for (FileItem item : items) {
            if (item.getType() != null && item.fileLocation.path.equals(photo.getPath())) return item;
        }
        throw new AssertionError("the album does not list " + photo);
    }

    @Test
    public void aPhotoPickedInTheAlbumOpensTheEditPageOnIt() throws Exception {
        List<File> photos = DevicePhotos.install(3);
        AlbumActivity album = openAlbum();
        // the "all" folder shows, listing the three photos after the album's own tiles
        List<String> listed = new ArrayList<>();
        for (FileItem item : album.pageContext.currentFolder.getFileItems()) {
            if (item.getType() != null) listed.add(item.fileLocation.path);
        }
        assertEquals(List.of(photos.get(0).getPath(), photos.get(1).getPath(), photos.get(2).getPath()), listed);
        assertEquals(album.pageContext.currentFolder.getFileItems().size(), album.binding.rvAlbumPhotos.getAdapter().getItemCount());

        ExifInterface exif = new ExifInterface(photos.get(1).getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2026:12:16 10:00:00");
        exif.saveAttributes();
        EditActivity edit = pickPhoto(album, photos.get(1));
        // the edit page read the photo's EXIF for the watermark
        assertEquals("2026:12:16 10:00:00", WatermarkExifModel.Holder.INSTANCE.exifInfo.getDatetime());
        // the edit page works on a new project made from the picked photo: its own copy of it
        PrjFileModel project = PageNavigator.Holder.instance.findPage(EditPageContext.class).prjFileModel;
        assertArrayEquals(Files.readAllBytes(photos.get(1).toPath()), Files.readAllBytes(new File(project.origFile.path).toPath()));
        assertEquals(project.id, ProjectFileManager.InstanceHolder.INSTANCE.getPrjIdOf(new FileLocation(photos.get(1).getPath(), 0)));
        assertFalse(album.pageContext.getMediaLoader().loading);
        assertTrue(edit.binding.bottomMenuContainer.isShown());
    }

    @Test
    public void aPhotoPickedForMagicEnhanceOpensTheElvoLiaPage() throws Exception {
        List<File> photos = DevicePhotos.install(1);
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        // a user who agreed to magic enhance's privacy terms and signed in with WeChat before
        SpHelper.prefs.edit().putBoolean("SP_KEY_HAS_AGREE_PRIVACY_DIALOG_IN_MAGIC_ENHANCE", true).apply();
        WxDataManager.getInstance().setUserWeixinUnionId("union-id");
        home.pageContext.onBannerClick(new HomeBanner("Magic Enhance", "MAGIC_ENHANCE", null, Map.of(), Map.of(),
                null, null, null, null, null, null, null, null, null));
        ElvoLiaIntroduceActivity intro = (ElvoLiaIntroduceActivity) AppStart.open(AppStart.next(App.instance));
        // the free-try server is out of reach here: the page gets the one free try it would answer
        intro.getPageContext().setFreeTryCount(1);
        intro.getPageContext().dispatchEvent(Event.EventPresets.SCALE);
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.find(intro, "tv_try").performClick();
        AlbumActivity album = (AlbumActivity) AppStart.open(AppStart.next(App.instance));
        settle();
        AppStart.waitFor(() -> !album.pageContext.getMediaLoader().loading);
        assertEquals(12, album.pageContext.getAlbumMode());
        RecyclerView grid = album.binding.rvAlbumPhotos;
        layOut(grid);
        List<FileItem> items = album.pageContext.currentFolder.getFileItems();
        grid.getChildAt(items.indexOf(itemOf(items, photos.get(0)))).performClick();
        // the censor switch can't be fetched here, so the photo goes on to the magic-enhance page
        settle();
        Intent page = AppStart.next(App.instance);
        assertEquals(ElvoLiaActivity.class.getName(), page.getComponent().getClassName());
        AppStart.open(page);
        settle();
    }

    /**
     * On a phone's screen the album's top bar and tabs stand apart, the grid fills the screen
     * below them with square cells, three a row, and the folder list's rows take a tap each.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void albumStandsApartOnAPhone() throws Exception {
        DevicePhotos.install(3);
        AlbumActivity album = openAlbum();
        Screen.assertTappable(album, "iv_back", "ll_top_folder", "tv_draft", "tv_relens", "tv_get_permission",
                "rv_album_photos");
        RecyclerView grid = album.binding.rvAlbumPhotos;
        View cell = grid.getChildAt(grid.getChildCount() - 1);
        assertEquals(grid.getWidth() / 3, cell.getWidth());
        assertEquals(cell.getWidth(), cell.getHeight());
        assertEquals(album.getWindow().getDecorView().getHeight(), grid.getBottom() + ((View) grid.getParent()).getTop());
        // the camera tile shows its picture (the indigo placeholder) at its centre
        Screen.save(album, "album-phone");
        View tile = grid.getChildAt(cameraTileIndex(album.pageContext.currentFolder.getFileItems()));
        Bitmap drawn = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(drawn));
        boolean indigo = false;
        for (int y = 0; y < tile.getHeight() && !indigo; y++) indigo = drawn.getPixel(tile.getWidth() / 2, y) == 0xFF5C6BC0;
        assertTrue(indigo);

        album.binding.llTopFolder.performClick();
        settle();
        Screen.assertTappable(album, "iv_folder_thumb", "tv_folder_photo_number");
    }
}
