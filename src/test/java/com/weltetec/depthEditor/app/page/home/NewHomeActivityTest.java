/*
 * Starts home as a returning user, taps its entries by view id name, and reads where each tap led.
 * It checks the next started activity from the shadow application and, for some entries, the
 * context pushed onto the page navigator. Config caches held in static fields of HomeBannerConfig
 * and UspGroupConfig outlive each activity, so the @After step stops the app and empties them. The
 * function panel test writes its own config files and restarts the app, the banner tests plant
 * banners in the config, and other tests check at a phone screen size that controls and panels
 * take their own taps.
 */
package com.weltetec.depthEditor.app.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.album.AlbumActivity;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent;
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity;
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext;
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner;
import com.weltetec.depthEditor.app.page.home.bottomPanel.UspGroupConfig;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroduceActivity;
import com.weltetec.depthEditor.app.page.vip.VipActivity;
import com.weltetec.depthEditor.app.serviceManager.config.AppConfigVersionManager;
import com.weltetec.depthEditor.databinding.PageHomeUpdateInfoViewBinding;
import com.weltetec.depthEditor.databinding.RvItemHomeFunctionBinding;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's bottom panel, built as the home page binds its views: its entries open their pages. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

    /**
     * The helper fails with the id in its message when no view with that id shows. It clicks the
     * view and idles the main looper so that the click's posted work runs, and it returns the same
     * activity.
     */
    private static Activity tap(Activity home, String id) {
        View view = AppStart.find(home, id);
        assertNotNull(id + " shows on home", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** A finger on the panel handle, as a user opens the function panel. */
    private static void openFunctionPanel(Activity home) {
        // This puts a finger on the handle through Screen.finger rather than calling performClick.
        Screen.finger(home, "iv_function_panel");
    }

    @Test
    public void shootEntryOpensTheCamera() throws Exception {
        Activity home = AppStart.returningStart();
        assertTrue(home instanceof NewHomeActivity);
        tap(home, "cl_panel_shoot");
        // getNextStartedActivity takes the next intent that was started from the shadow
        // application.
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(NewCameraActivity.class.getName(), next.getComponent().getClassName());
        // The shoot entry must also push a NewCameraPageContext onto the navigator.
        assertNotNull(PageNavigator.Holder.instance.findPage(NewCameraPageContext.class));
    }

    @Test
    public void editEntryOpensTheAlbum() throws Exception {
        Activity home = AppStart.returningStart();
        tap(home, "cl_panel_edit");
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(PageNavigator.Holder.instance.findPage(AlbumPageContext.class));
    }

    @Test
    public void dslrEntryOfTheUspRowOpensTheCameraInDslrMode() throws Exception {
        Activity home = AppStart.returningStart();
        tap(home, "cl_second_level_tab2");
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(NewCameraActivity.class.getName(), next.getComponent().getClassName());
        // The USP row's entry must hand the camera's page context the DslrMode jump intent.
        assertEquals(CameraJumpIntent.DslrMode.INSTANCE,
                PageNavigator.Holder.instance.findPage(NewCameraPageContext.class).getJumpIntent());
    }

    @Test
    public void memberPageEntryOpensTheMemberPage() throws Exception {
        Activity home = AppStart.returningStart();
        tap(home, "cl_third_panel_tab4");
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        // The member page must stay open once it is started, rather than finish straight away.
        assertFalse(AppStart.open(next).isFinishing());
    }

    /**
     * Builds the JSON for one group. The title serves as both groupId and English name, each id
     * also serves as its entry's English name, and every entry shares one thumbnail path. For
     * example, group("T", "a") gives
     * {"groupId":"T","groupName":{"en":"T"},"uspList":[{"id":"a",...}]}.
     */
    private static String group(String title, String... ids) {
        StringBuilder entries = new StringBuilder();
        for (String id : ids) {
            // A comma goes only before the second and later entries, so a single entry produces no
            // separator.
            entries.append(entries.length() == 0 ? "" : ",").append("{\"id\":\"").append(id)
                    .append("\",\"name\":{\"en\":\"").append(id).append("\"},\"thumbnailAssetPath\":\"home/usp/home_function_icon_vip.webp\"}");
        }
        return "{\"groupId\":\"" + title + "\",\"groupName\":{\"en\":\"" + title + "\"},\"uspList\":[" + entries + "]}";
    }

    /**
     * The function panel lists the groups of the config copy that the app saved under its config
     * version, also when the app starts in a new process (the version is read at that start), each
     * title above all its entries (a fifth on a second row); a pick opens its page.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void functionPanelListsTheSavedGroupsAndAPickOpensItsPage() throws Exception {
        File files = AppStart.phone().getFilesDir();
        // The version file records version 1, and the saved groups go under the "1/" directory
        // that matches it.
        File version = new File(files, "config/app_config_version.json");
        File saved = new File(files, "1/config/home_usp_group_config.json");
        saved.getParentFile().mkdirs();
        version.getParentFile().mkdirs();
        java.nio.file.Files.writeString(version.toPath(), "{\"version\":1}");
        java.nio.file.Files.writeString(saved.toPath(), "[" + group("Shoot", "DSLR Camera", "Portrait Camera") + ","
                + group("Edit", "album", "color lab", "Magic Enhance", "AI Remove", "VIP_PAGE") + "]");
        // The first start runs with these files already on the phone.
        AppStart.firstStart();
        // The user starts the app again in a new process: it knows no config version yet and
        // holds no groups.
        AppConfigVersionManager.instance = null;
        UspGroupConfig.configLoaded = false;
        UspGroupConfig.instance.items = null;
        // The launcher intent is opened first, and home is then opened from the intent that the
        // launcher starts.
        AppStart.open(AppStart.launcherIntent(App.instance));
        NewHomeActivity home = (NewHomeActivity) AppStart.open(AppStart.next(App.instance));
        openFunctionPanel(home);
        android.view.ViewGroup groups = (android.view.ViewGroup) AppStart.find(home, "rv_usp_group");
        // The test waits until both saved groups are bound, then advances the main looper 300 ms
        // so that delayed work runs.
        AppStart.waitFor(() -> groups.getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The sizes 2 and 5 are the entry counts of the Shoot and Edit groups written above.
        int[] sizes = {2, 5}, at = new int[2];
        groups.getLocationInWindow(at);
        // The bottom edge of the group list is the limit that each entry's name must fit above.
        int listBottom = at[1] + groups.getHeight();
        for (int g = 0; g < 2; g++) {
            RvItemHomeFunctionBinding item = RvItemHomeFunctionBinding.bind(groups.getChildAt(g));
            assertEquals(g == 0 ? "Shoot" : "Edit", item.tvGroupName.getText().toString());
            assertEquals(sizes[g], item.rvUsp.getChildCount());
            item.tvGroupName.getLocationInWindow(at);
            int titleBottom = at[1] + item.tvGroupName.getHeight();
            int[] tops = new int[sizes[g]];
            // An entry must start lower than the one before it exactly when its index is a
            // multiple of 4. In the Edit group, entries 1 to 3 share entry 0's top, and entry 4
            // starts a new row.
            for (int i = 0; i < sizes[g]; i++) {
                View name = item.rvUsp.getChildAt(i).findViewById(com.weltetec.depthEditor.R.id.tvName);
                name.getLocationInWindow(at);
                tops[i] = at[1];
                String where = item.tvGroupName.getText() + " entry " + i + " at " + at[0] + "," + at[1];
                assertTrue(where + " stands under its title", tops[i] >= titleBottom);
                assertTrue(where + " shows whole", name.isShown() && at[1] + name.getHeight() <= listBottom
                        && at[0] >= 0 && at[0] + name.getWidth() <= groups.getWidth());
                // four a row
                assertEquals(where, i % 4 == 0, i == 0 || tops[i] > tops[i - 1]);
            }
        }
        // The fifth entry of the Edit group is the VIP_PAGE entry.
        View member = RvItemHomeFunctionBinding.bind(groups.getChildAt(1)).rvUsp.getChildAt(4);
        Screen.finger(member);

        // The pick must collapse the function panel as well as start the member page.
        assertFalse(home.pageContext.getFunctionPanelState().getExpanded());
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The app is stopped first, and then the static banner and group caches and the pending
     * callback are cleared so that they cannot reach the next test.
     */
    @After
    public void emptyConfigCaches() throws InterruptedException {
        AppStart.stop();
        HomeBannerConfig.instance.dataList = null;
        UspGroupConfig.configLoaded = false;
        UspGroupConfig.instance.items = null;
        UspGroupConfig.pendingCallback = null;
    }

    @Test
    public void magicEnhanceBannerOpensItsIntroduction() throws Exception {
        NewHomeActivity home = (NewHomeActivity) AppStart.returningStart();
        // the start's loads of the banner list (a hidden config: empty here) finish
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list as the config would give it: one banner, its picture and button downloaded
        // to the phone. Home fetches it again when it resumes.
        HomeBanner banner = new HomeBanner("Magic Enhance", "MAGIC_ENHANCE", null, Map.of("zh", "home/banner/magic.webp"),
                Map.of("zh", "home/banner/magic_button.webp"), null, null, null, null, null, null, null, null, null);
        for (String path : List.of("home/banner/magic.webp", "home/banner/magic_button.webp")) {
            // Empty files are created at the banner's picture and button paths under
            // HomeBannerConfig.filesDirPath.
            File file = new File(HomeBannerConfig.filesDirPath + path);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        // The banner list is replaced, and onResumePage then makes home fetch the list again.
        HomeBannerConfig.instance.dataList = new ArrayList<>(List.of(banner));
        home.pageContext.onResumePage();
        shadowOf(Looper.getMainLooper()).idle();
        // One banner must yield one page and one indicator dot.
        assertEquals(1, home.binding.vpBanner.getAdapter().getCount());
        assertEquals(1, home.binding.llIndicator.getChildCount());

        home.binding.vpBanner.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(ElvoLiaIntroduceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void vipPageBannerOpensTheMemberPage() throws Exception {
        NewHomeActivity home = (NewHomeActivity) AppStart.returningStart();
        home.pageContext.onBannerClick(new HomeBanner("VIP_PAGE", "VIP_PAGE", null, Map.of(), Map.of(),
                null, null, null, null, null, null, null, null, null));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void swipeFromTheRightEdgeOpensTheCamera() throws Exception {
        NewHomeActivity home = (NewHomeActivity) AppStart.returningStart();
        HomeContainerConstraintLayout container = home.binding.clContainer;
        // x is the container's right-most pixel, clamped to 0 when the width is 0.
        float x = Math.max(container.getWidth() - 1, 0);
        // the finger crosses the whole camera panel from the right edge
        float distance = home.sideSlideView.getBinding().clCamera.getWidth() + 20f;
        long down = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10f, 0));
        // the container takes the touch as a side swipe after 30 ms of real time and 10 px of travel
        Thread.sleep(40);
        // The first two moves go 15 px left and the next two cover half and then all of the
        // distance. A camera panel that is W px wide therefore ends W+35 px left of x.
        float[] moves = {x - 15f, x - 15f, x - 15f - distance / 2, x - 15f - distance};
        for (int i = 0; i < moves.length; i++) {
            // The move times run from down+40 to down+70 in 10 ms steps, and the lift follows at
            // down+90.
            container.dispatchTouchEvent(MotionEvent.obtain(down, down + 40 + i * 10, MotionEvent.ACTION_MOVE, moves[i], 10f, 0));
        }
        container.dispatchTouchEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP, x - 15f - distance, 10f, 0));
        // the panel springs back, then the camera opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(NewCameraActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tapOnThePanelHandleOpensTheFunctionPanel() throws Exception {
        NewHomeActivity home = (NewHomeActivity) AppStart.returningStart();
        openFunctionPanel(home);

        assertTrue(home.pageContext.getFunctionPanelState().getExpanded());
        assertNotNull(AppStart.find(home, "rv_usp_group"));
    }

    /**
     * A finger on the update log icon opens the log over home; a drag down on its panel's title
     * row closes it, and so does a finger on the ground above the panel, after which home's shoot
     * entry takes the next finger.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void updateLogOpensAndClosesByFinger() throws Exception {
        NewHomeActivity home = (NewHomeActivity) AppStart.returningStart();
        // In round 0 the log is closed by dragging its title row, and in round 1 by touching the
        // ground above its panel.
        for (int ground = 0; ground < 2; ground++) {
            Screen.finger(home, "iv_update_info");
            AppStart.waitFor(() -> home.updateInfoView.getBinding() != null
                    && home.updateInfoView.getBinding().llContainer.getChildCount() > 0);
            shadowOf(Looper.getMainLooper()).idle();
            PageHomeUpdateInfoViewBinding log = home.updateInfoView.getBinding();
            assertTrue(log.getRoot().isShown());
            if (ground == 1) {
                // The y coordinate is half of the panel container's top, a point on the ground
                // above the panel.
                Screen.finger(log.getRoot(), log.getRoot().getWidth() / 2f, log.clContainer.getTop() / 2f, 0f);
            } else {
                Screen.finger(log.llTitle, log.llTitle.getWidth() / 2f, log.llTitle.getHeight() / 2f, 100f);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            // Closing must release the log's binding and detach its root view.
            assertNull(home.updateInfoView.getBinding());
            assertNull(log.getRoot().getParent());
        }
        Screen.finger(home, "cl_panel_shoot");
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(NewCameraActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The update log lists the bundled config's versions, one under another, each with its notes. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void updateLogShowsTheBundledVersions() throws Exception {
        NewHomeActivity home = (NewHomeActivity) AppStart.returningStart();
        tap(home, "iv_update_info");
        AppStart.waitFor(() -> home.updateInfoView.getBinding() != null
                && home.updateInfoView.getBinding().llContainer.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        View row = home.updateInfoView.getBinding().llContainer.getChildAt(0);
        android.widget.TextView version = row.findViewById(com.weltetec.depthEditor.R.id.tv_version_name);
        // The first row must be the bundled config's "2.9.0" entry, drawn with a height above
        // zero.
        assertEquals("2.9.0", version.getText().toString());
        assertTrue(version.isShown() && version.getHeight() > 0);
        View note = ((android.view.ViewGroup) row.findViewById(com.weltetec.depthEditor.R.id.ll_container)).getChildAt(0);
        assertTrue(note.isShown() && note.getWidth() > 0 && note.getHeight() > 0);
        Screen.assertTappable(home, "tv_rate");
    }

    /**
     * On a phone's screen home's controls stand apart, each taking a tap at its centre; the
     * function panel and the update log open on a ground of their own, their entries apart.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void homeAndItsPanelsStandApartOnAPhone() throws Exception {
        NewHomeActivity home = (NewHomeActivity) AppStart.returningStart();
        // the start's banner loads (empty here) finish; then a loaded banner shows, with its dot
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A banner is added to the live banner list, and showBanners then draws it together with
        // its dot.
        home.pageContext.getBannerList().add(new HomeBanner("Magic Enhance", "MAGIC_ENHANCE", null, Map.of(), Map.of(),
                null, null, null, null, null, null, null, null, null));
        home.showBanners();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.assertTappable(home, "iv_update_info", "vp_banner", "ll_indicator", "iv_lower_banner", "rl_recent_task",
                "iv_function_panel", "cl_panel_shoot", "tv_shoot_title", "cl_second_level_tab4", "cl_third_panel_tab1",
                "cl_third_panel_tab2", "cl_third_panel_tab3", "cl_third_panel_tab4");

        tap(home, "iv_update_info");
        AppStart.waitFor(() -> AppStart.find(home, "tv_rate") != null);
        // An opaque background means home cannot show through the update log.
        assertEquals(PixelFormat.OPAQUE, home.updateInfoView.getBinding().getRoot().getBackground().getOpacity());
        Screen.assertTappable(home, "tv_rate");
        // Clicking the log's root closes it, and the 500 ms idle lets the close finish before the
        // function panel is opened.
        home.updateInfoView.getBinding().getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        openFunctionPanel(home);
        // The panel is taken to be the group list's parent, and its background must be opaque.
        View panel = (View) AppStart.find(home, "rv_usp_group").getParent();
        assertEquals(PixelFormat.OPAQUE, panel.getBackground().getOpacity());
        Screen.assertTappable(home, "v_gesture_handler");
    }
}
