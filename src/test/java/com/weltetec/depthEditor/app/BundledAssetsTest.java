/*
 * Each test starts the app as a returning user through AppStart.returningStart, waits until one of
 * the program's loaders has read its bundled asset, and then checks what that loader holds. The
 * waiting steps the main looper's clock while real background threads post their results. The
 * @After step empties the navigator's page stack between tests. The two picture tests run under
 * native graphics, so BitmapFactory really decodes the bytes.
 */
package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import app.base.PageNavigator;
import app.beauty.presets.TuneLightConfigRepository;
import app.bitmap.BitmapUtil;
import app.task.dispatch.TuneParamsManager;
import app.tune3.TuneParamValues;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity;
import com.weltetec.depthEditor.app.page.home.bottomPanel.UspGroupConfig;
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean;
import com.weltetec.depthEditor.app.page.home.updateinfoview.manager.VersionUpdateInfoCache;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The plain assets that ship in src/main/assets, read by the program's own loaders as the start
 * runs them, or by the view that a user taps.
 */
@RunWith(RobolectricTestRunner.class)
public class BundledAssetsTest {

    /**
     * The page stack sits in a static holder, so each test empties it rather than leave its pages
     * to the next test.
     */
    @After
    public void clearStack() {
        PageNavigator.Holder.instance.pageStack.clear();
    }

    /** Lets the app's background loaders finish: they run on real threads and post to the main looper. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Each step moves the clock 100 ms and sleeps 20 ms of real time so loader threads can
        // post; after 100 steps it gives up without throwing, and the assertion that follows is
        // what fails.
        for (int step = 0; step < 100 && !done.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.STEP);
            Thread.sleep(20);
        }
    }

    @Test
    public void theEditPagesTuneMenuListsTheParamsItsTabsOpen() throws Exception {
        AppStart.returningStart();
        TuneParamsManager manager = TuneParamsManager.INSTANCE;
        // The param list is read only once the manager marks itself ready.
        until(() -> manager.ready);
        List<String> ids = new ArrayList<>();
        for (TuneParamsListItemInfo item : manager.paramItems) ids.add(item.paramsId);
        // List equality compares element by element, so this checks the menu's order as well as
        // its ids.
        assertEquals(Arrays.asList("light", "color", "white balance", "detail", "filter", "auto tone",
                "local toning", "hsl", "color grading", "curve", "ai remove", "hd enhance", "hdr", "denoise",
                "flash", "glow", "vignette", "grain", "motion", "dispersion", "flare", "overlay"), ids);
        // The map is keyed by the same paramsId as the list, so "light" names the first menu item.
        assertEquals("Exposure", manager.paramItemMap.get("light").getLensName());
    }

    @Test
    public void theLightPagesTabsStartWithAiRetouchAndEachOtherKeyHasADefault() throws Exception {
        AppStart.returningStart();
        TuneLightConfigRepository repository = TuneLightConfigRepository.instance;
        // configs stays null until the repository has loaded, so non-null marks the load as done.
        until(() -> repository.configs != null);
        List<? extends _2ndLMenuTuneBaseParamsTabConfigModel> tabs = repository.configs;
        // The first tab is checked apart from the others because the default check below skips it.
        assertEquals("AIRetouch", tabs.get(0).paramKey);
        // subList(1, size) skips the first tab; on a one-tab list it is empty and nothing is
        // checked.
        for (_2ndLMenuTuneBaseParamsTabConfigModel tab : tabs.subList(1, tabs.size())) {
            // the page's value table throws on a key it does not know
            assertEquals(50.0, (Double) TuneParamValues.defaultValue(tab.paramKey), 0.0);
        }
    }

    @Test
    public void homesUpdateLogReadsItsFileWhenTapped() throws Exception {
        // The cast fails if the start page that the splash opens is not home.
        BaseNewHomeActivity home = (BaseNewHomeActivity) AppStart.returningStart();
        // The tap on the update-info icon is what starts the load of the update log.
        home.binding.ivUpdateInfo.performClick();
        until(() -> VersionUpdateInfoCache.INSTANCE.getVersionUpdateInfos() != null);
        // the loader read the list and handed it on; the update panel (open while loading is set)
        // stays open over it. A file that could not be read leaves the cache empty.
        assertNotNull(VersionUpdateInfoCache.INSTANCE.getVersionUpdateInfos());
        assertTrue(home.pageContext.getUpdateInfoState().getLoading());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homesEntryIconsAreBundledPictures() throws Exception {
        App app = (App) AppStart.returningStart().getApplication();
        List<USPBean> entries = new ArrayList<>();
        entries.addAll(UspGroupConfig.topUspItems);
        entries.addAll(UspGroupConfig.bottomUspItems);
        // An empty list would let the loop below pass without checking anything.
        assertFalse(entries.isEmpty());
        for (USPBean entry : entries) {
            // open throws for a path that is missing from the assets, which fails the test;
            // try-with-resources closes each stream.
            try (InputStream in = app.getAssets().open(entry.getThumbnailAssetPath())) {
                // decodeStream answers null for bytes it cannot decode, and the asset path is the
                // failure message.
                assertNotNull(entry.getThumbnailAssetPath(), BitmapFactory.decodeStream(in));
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDemoPhotoDecodesAsTheEditorReadsIt() throws Exception {
        AppStart.returningStart();
        // The first argument is a pixel limit: the check below holds the decoded photo to width
        // times height of at most 1000000, so 1000x1000 passes and 1001x1000 fails.
        Bitmap photo = BitmapUtil.decodeAssetFileLimit(1000000, NewUserBenefitManager.DEMO_IMAGE_PATH);
        assertNotNull(photo);
        assertTrue(photo.getWidth() * photo.getHeight() <= 1000000);
    }
}
