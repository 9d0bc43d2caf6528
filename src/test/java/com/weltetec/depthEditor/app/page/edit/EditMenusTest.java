package com.weltetec.depthEditor.app.page.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.aperture.ApertureMenuPage;
import app.entitlement.PayRecordManager;
import app.common2.EditModeController;
import app.depth.tune.TuneDetailPage;
import app.dispatch4.PortraitMenuBody;
import app.edit.opHistory.OpManager2;
import app.edit.tune.GrainTunePage;
import app.edit.tune.GrainValues;
import app.progress.ServerTaskStore;
import app.frame.config.FrameListConfig;
import app.page.panel.EditMenuHub;
import app.page.tune.FirstLevelMenuTunePage;
import app.tune2.TuneMenuView;
import app.toast.CustomToast;
import app.tune3.LightTunePage;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.album.AlbumActivity;
import com.weltetec.depthEditor.app.page.album.AlbumToEditTest;
import com.weltetec.depthEditor.app.page.album.DevicePhotos;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetMenuPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.ApertureSizeScrollRulerLayout;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuSelneTroBinding;
import com.weltetec.depthEditor.databinding.PageEditMainBottomMenuBinding;
import frame.menu.FrameMenuView;
import java.io.File;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import page.edit.portrait.PortraitFaceMenuView;

/** The edit page's main menu bar opens each of its menus, and a tune change reaches the project. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditMenusTest {

    @After
    public void stop() throws Exception {
        AppStart.stop();
    }

    static EditActivity openEditPage() throws Exception {
        List<File> photos = DevicePhotos.install(1);
        return AlbumToEditTest.pickPhoto(AlbumToEditTest.openAlbum(), photos.get(0));
    }

    static void tap(View view) throws Exception {
        assertTrue(view.isShown());
        view.performClick();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.STEP);
            Thread.sleep(20);
        }
    }

    /** The menu that the first level of the bottom menu shows now. */
    static Object firstLevelMenu(BottomMenuContainer menu) {
        ViewGroup layer = menu.firstLevelLayer;
        return layer.getChildAt(layer.getChildCount() - 1).getTag();
    }

    /** The screen's frames for a second: a scroll animation runs as drawing runs it. */
    static void frames(View view) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
    }

    /** A finger drags across the view by dx pixels and lets go. */
    static void drag(View view, float dx) {
        frames(view);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        frames(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBarOpensEachMenu() throws Exception {
        EditActivity edit = openEditPage();
        BottomMenuContainer menu = edit.binding.bottomMenuContainer;
        EditModeController modes = edit.pageContext.serviceManager.toneCurveModule;
        PageEditMainBottomMenuBinding bar = menu.gradeMenuModel.binding;
        // the page opens on the aperture (depth) menu, with the bar below it
        assertEquals(1, modes.currentMode);
        assertTrue(firstLevelMenu(menu) instanceof ApertureMenuPage);

        tap(bar.rlTune);
        assertTrue(firstLevelMenu(menu) instanceof FirstLevelMenuTunePage);
        tap(bar.rlFrame);
        assertTrue(firstLevelMenu(menu) instanceof FrameMenuView);
        // the frame groups' load answered the menu, which then loaded the frame list: with no
        // server, both lists are empty
        assertTrue(FrameListConfig.getInstance().loaded);
        assertTrue(FrameListConfig.getInstance().items.isEmpty());
        tap(bar.rlPreset);
        assertTrue(firstLevelMenu(menu) instanceof PresetMenuPanel);
        tap(bar.rlFace);
        assertTrue(firstLevelMenu(menu) instanceof PortraitFaceMenuView);
        tap(bar.rlBody);
        assertTrue(firstLevelMenu(menu) instanceof PortraitMenuBody);
        assertEquals(13, modes.currentMode);
        // the lens needs the photo's depth map, which the host renders none of: the page asks
        // to analyse the depth first instead of switching
        tap(bar.rlLens);
        assertEquals(13, modes.currentMode);
        assertTrue(edit.pageContext.getEditPageController().jumpToMainConfirmController.getDialogShown());
        assertEquals(2, edit.pageContext.getEditPageController().jumpToMainConfirmController.getStep());
    }

    /** The aperture menu's size ruler shows its indicator over the ruler. */
    @Test
    public void theApertureSizeRulerShowsItsIndicator() throws Exception {
        EditActivity edit = openEditPage();
        ApertureMenuPage aperture = (ApertureMenuPage) firstLevelMenu(edit.binding.bottomMenuContainer);
        ApertureSizeScrollRulerLayout ruler = aperture.binding.scrollSizeRuler;
        assertTrue(ruler.isShown());
        assertTrue(ruler.indicator.isShown());
    }

    /** The tune menu holds position refreshing off while it shows, and gives it back once it hides. */
    @Test
    public void theTuneMenuHoldsPositionRefreshingOffOnlyWhileItShows() throws Exception {
        EditActivity edit = openEditPage();
        BottomMenuContainer menu = edit.binding.bottomMenuContainer;
        EditMenuHub.PositionRefresher refresher = edit.pageContext.serviceManager.positionRefresher;
        tap(menu.gradeMenuModel.binding.rlTune);
        assertTrue(firstLevelMenu(menu) instanceof FirstLevelMenuTunePage);
        assertFalse(refresher.enabled);
        tap(menu.gradeMenuModel.binding.rlFrame);
        assertTrue(refresher.enabled);
    }

    @Test
    public void aLightChangeInTheTuneMenuReachesTheProject() throws Exception {
        EditActivity edit = openEditPage();
        BottomMenuContainer menu = edit.binding.bottomMenuContainer;
        tap(menu.gradeMenuModel.binding.rlTune);
        RecyclerView tools = menu.vignetteMenuModel.getBinding().rvTuneParam;
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 1080, 300);
        // the first tool is "light"; it opens its parameter ruler on Brightness
        tap(tools.getChildAt(0));
        TuneMenuView ruler = menu.tuneMenuA;
        LightTunePage light = (LightTunePage) ruler.page;
        assertEquals("Brightness", light.getCurrentParamKey());
        java.util.Map<Long, Double> project = edit.pageContext.renderModel.getTuneModel().getAllAdjustRenderArgs().getAdjustValuesMap();
        assertEquals(50.0, light.getValuesWrapper().getValue(Double.class, "Brightness"), 0.0);
        // dragging the ruler to the left raises the value; the project's render arguments take it
        drag(ruler.getBinding().ruleTuneParams, -100);
        double brightness = project.get(0L);
        assertTrue(brightness > 50.0);
        assertEquals(brightness, light.getValuesWrapper().getValue(Double.class, "Brightness"), 0.0);
    }

    @Test
    public void theDetailToolShowsItsTabsAndItsRulerChangesTheValue() throws Exception {
        EditActivity edit = openEditPage();
        BottomMenuContainer menu = edit.binding.bottomMenuContainer;
        tap(menu.gradeMenuModel.binding.rlTune);
        RecyclerView tools = menu.vignetteMenuModel.getBinding().rvTuneParam;
        AlbumToEditTest.layOut(tools);
        // the fourth tool is "detail": its tabs come from the detail tab list
        tap(tools.getChildAt(3));
        TuneMenuView ruler = menu.tuneMenuB;
        TuneDetailPage detail = (TuneDetailPage) ruler.page;
        assertEquals("Sharpen", detail.getCurrentParamKey());
        assertEquals(4, ruler.getBinding().rvParams.getAdapter().getItemCount());
        // the ruler runs from Sharpen's 0 to its 100: a drag to the left raises it in the project
        drag(ruler.getBinding().ruleTuneParams, -100);
        double sharpen = detail.getAdjustValues().getValue(Double.class, "Sharpen");
        assertTrue(sharpen > 0.0);
        java.util.Map<Long, Double> project = edit.pageContext.renderModel.getTuneModel().getAllAdjustRenderArgs().getAdjustValuesMap();
        assertEquals(sharpen, project.get(4L), 0.0);
        // undo takes the drag back, redo brings it again
        tap(AppStart.find(edit, "btn_undo"));
        assertEquals(0.0, detail.getAdjustValues().getValue(Double.class, "Sharpen"), 0.0);
        tap(AppStart.find(edit, "btn_redo"));
        assertEquals(sharpen, detail.getAdjustValues().getValue(Double.class, "Sharpen"), 0.0);
    }

    /** The grain tool's reset puts the current parameter back to its default. */
    @Test
    public void theGrainResetPutsTheParameterBackToItsDefault() throws Exception {
        EditActivity edit = openEditPage();
        BottomMenuContainer menu = edit.binding.bottomMenuContainer;
        tap(menu.gradeMenuModel.binding.rlTune);
        RecyclerView tools = menu.vignetteMenuModel.getBinding().rvTuneParam;
        AlbumToEditTest.layOut(tools);
        // grain is the 18th tool
        tools.scrollToPosition(17);
        AlbumToEditTest.layOut(tools);
        tap(tools.findViewHolderForAdapterPosition(17).itemView);
        TuneMenuView ruler = menu.tuneMenuC;
        GrainTunePage grain = (GrainTunePage) ruler.page;
        String key = grain.getCurrentParamKey();
        double initial = (Double) GrainValues.getDefaultValue(key);
        drag(ruler.getBinding().ruleTuneParams, -100);
        assertNotEquals(initial, grain.getValues().getValue(Double.class, key), 0.0);
        tap(ruler.getBinding().tvReset);
        assertEquals(initial, grain.getValues().getValue(Double.class, key), 0.0);
    }

    /**
     * On a phone's screen a tune tool's menu stands at the bottom apart from the canvas: its region
     * tabs in a row, its top bar with reset, the ruler, the parameter list, cancel and done.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theTuneMenuStandsApartOnAPhone() throws Exception {
        EditActivity edit = openEditPage();
        BottomMenuContainer menu = edit.binding.bottomMenuContainer;
        tap(menu.gradeMenuModel.binding.rlTune);
        tap(menu.vignetteMenuModel.getBinding().rvTuneParam.getChildAt(0));
        Screen.save(edit, "edit-tune-light");
        Screen.assertTappable(edit, "btn_tab_region_all", "btn_tab_region_front", "btn_tab_region_back",
                "btn_tab_region_sky", "tv_reset", "rule_tune_params", "rv_params", "iv_cancel", "iv_done");
        // while the menu is open the page's top bar is folded away; done brings it back
        tap(AppStart.find(edit, "iv_done"));
        Screen.assertTappable(edit, "iv_back", "iv_export");
    }

    /** Home's AI Remove entry opens the album in its AI-remove mode; the picked photo opens the edit page on the AI remove menu. */
    static EditActivity openAiRemove() throws Exception {
        List<File> photos = DevicePhotos.install(3);
        Activity home = AppStart.returningStart();
        AppStart.find(home, "cl_third_panel_tab3").performClick();
        AlbumActivity album = (AlbumActivity) AppStart.open(AppStart.next(App.instance));
        AlbumToEditTest.settle();
        assertEquals(13, album.pageContext.getAlbumMode());
        EditActivity edit = AlbumToEditTest.pickPhoto(album, photos.get(1));
        assertTrue(edit.pageContext.serviceManager.selneTroPage.visible);
        return edit;
    }

    static PageEditSecondLevelMenuSelneTroBinding aiRemoveMenu(EditActivity edit) {
        return edit.binding.bottomMenuContainer.selneTroMenu.getBinding();
    }

    /** On a phone the AI remove menu's bar and tools stand apart; a tab shows its tools, a tool tap picks the tool. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aiRemovesTabsAndToolsStandApartAndTakeTheirTaps() throws Exception {
        EditActivity edit = openAiRemove();
        SelneTroPage page = edit.pageContext.serviceManager.selneTroPage;
        PageEditSecondLevelMenuSelneTroBinding menu = aiRemoveMenu(edit);
        // it opens on the AI removal tab
        assertEquals(2, page.getSelneTroModel().getCurrentTab());
        Screen.assertTappable(edit, "ivCancel", "rlBasicTab", "rlSelneTroTab", "rlDetectTab", "ivDone",
                "clSelnetroBrush", "clSelnetroErase", "clSelnetroFrame", "cvSelneTroApply", "acSelnetro");
        tap(menu.clSelnetroFrame);
        assertEquals(3, page.getDetectPaintSize());
        assertTrue(menu.clSelnetroFrame.isSelected());
        tap(menu.rlBasicTab);
        assertEquals(1, page.getSelneTroModel().getCurrentTab());
        Screen.assertTappable(edit, "clBrush", "clErase", "acBasic", "cvSelneTroApply");
        tap(menu.clErase);
        assertEquals(2, page.getDetectPaintSize());
        assertTrue(menu.clErase.isSelected());
        tap(menu.rlDetectTab);
        assertEquals(3, page.getSelneTroModel().getCurrentTab());
        Screen.assertTappable(edit, "ivAllMask", "ivPersonMask");
    }

    /** A detect type tap switches what the detection looks for, drops the old detection and is one undo step. */
    @Test
    public void aDetectTypeTapSwitchesWhatTheDetectionLooksFor() throws Exception {
        EditActivity edit = openAiRemove();
        TuneSelneTroModel model = edit.pageContext.serviceManager.selneTroPage.getSelneTroModel();
        PageEditSecondLevelMenuSelneTroBinding menu = aiRemoveMenu(edit);
        OpManager2 history = (OpManager2) edit.pageContext.prjFileModel.getOpManager();
        tap(menu.rlDetectTab);
        int steps = history.getUndoList().size();
        model.getDetectTaskIdMap().put(model.getApplyId(), 7);
        tap(menu.ivPersonMask);
        assertEquals(1, model.getCurDetectType());
        assertTrue(menu.ivPersonMask.isSelected());
        assertFalse(menu.ivAllMask.isSelected());
        // the old detection is dropped and one of the new type starts
        assertNotEquals(7, model.getDetectServerTaskId());
        assertNotNull(ServerTaskStore.INSTANCE.findTask(model.getDetectServerTaskId()));
        assertEquals(steps + 1, history.getUndoList().size());
        tap(menu.ivAllMask);
        assertEquals(0, model.getCurDetectType());
        assertTrue(menu.ivAllMask.isSelected());
        assertEquals(steps + 2, history.getUndoList().size());
    }

    /** Done with nothing removed closes the menu and leaves no step of it to undo. */
    @Test
    public void doneWithNothingRemovedClosesTheMenu() throws Exception {
        EditActivity edit = openAiRemove();
        SelneTroPage page = edit.pageContext.serviceManager.selneTroPage;
        PageEditSecondLevelMenuSelneTroBinding menu = aiRemoveMenu(edit);
        OpManager2 history = (OpManager2) edit.pageContext.prjFileModel.getOpManager();
        tap(menu.rlDetectTab);
        tap(menu.ivPersonMask);
        assertFalse(history.getUndoList().isEmpty());
        tap(menu.ivDone);
        assertTrue(page.getSelneTroModel().isSaveSuccess());
        assertFalse(page.visible);
        assertTrue(history.getUndoList().isEmpty());
        assertNull(edit.binding.bottomMenuContainer.selneTroMenu.getBinding());
    }

    /** Cancel asks first: "keep editing" stays in the menu, "discard" puts the model back and leaves it with no step. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void cancelAsksAndItsConfirmDropsTheChangesAndLeavesTheMenu() throws Exception {
        EditActivity edit = openAiRemove();
        SelneTroPage page = edit.pageContext.serviceManager.selneTroPage;
        PageEditSecondLevelMenuSelneTroBinding menu = aiRemoveMenu(edit);
        OpManager2 history = (OpManager2) edit.pageContext.prjFileModel.getOpManager();
        tap(menu.rlDetectTab);
        tap(menu.ivPersonMask);
        tap(menu.ivCancel);
        Screen.assertTappable(edit, "btn_cancel", "btn_ok");
        tap(edit.editUILayer.getCancelDialog().getBinding().btnCancel);
        assertNull(edit.editUILayer.getCancelDialog().getBinding());
        assertTrue(page.visible);
        tap(menu.ivCancel);
        tap(edit.editUILayer.getCancelDialog().getBinding().btnOk);
        assertFalse(page.visible);
        assertEquals(2, page.getSelneTroModel().getCurrentTab());
        assertEquals(0, page.getSelneTroModel().getCurDetectType());
        assertTrue(history.getUndoList().isEmpty());
    }

    /** The detect tab starts the detection; with no server it ends failed, and retry starts another. */
    @Test
    public void theDetectTabStartsTheDetectionWhoseFailureOffersRetry() throws Exception {
        EditActivity edit = openAiRemove();
        TuneSelneTroModel model = edit.pageContext.serviceManager.selneTroPage.getSelneTroModel();
        PageEditSecondLevelMenuSelneTroBinding menu = aiRemoveMenu(edit);
        tap(menu.rlDetectTab);
        ServerTask task = ServerTaskStore.INSTANCE.findTask(model.getDetectServerTaskId());
        assertNotNull(task);
        AppStart.waitFor(() -> menu.rlDetectFailed.isShown());
        assertTrue(task.isFailedState());
        assertFalse(menu.rlDetectProcessing.isShown());
        tap(menu.tvDetectFailedBtn);
        assertNotEquals(task.getId(), model.getDetectServerTaskId());
        assertNotNull(ServerTaskStore.INSTANCE.findTask(model.getDetectServerTaskId()));
    }

    /** Apply on the AI removal tab sends the removal to its server; with no server it ends failed and says so. */
    @Test
    public void applyOnTheAiTabSendsTheRemovalWhoseFailureIsToldAndFreesThePanel() throws Exception {
        EditActivity edit = openAiRemove();
        SelneTroPage page = edit.pageContext.serviceManager.selneTroPage;
        PageEditSecondLevelMenuSelneTroBinding menu = aiRemoveMenu(edit);
        tap(menu.cvSelneTroApply);
        List<ServerTask> tasks = ServerTaskStore.tasks;
        RemovalServerTask task = (RemovalServerTask) tasks.get(tasks.size() - 1);
        assertEquals(edit.pageContext.prjFileModel.origFile.path, task.getImagePath());
        AppStart.waitFor(task::isFailedState);
        AppStart.waitFor(() -> ShadowToast.getLatestToast() instanceof CustomToast
                && "Processing failed".equals(((CustomToast) ShadowToast.getLatestToast()).messageView.getText().toString()));
        assertFalse(edit.pageContext.layerManager.selneTroLoadingPresenter.active);
        assertTrue(page.visible);
        assertTrue(menu.cvSelneTroApply.isShown());
    }

    /** Back leaves the page, and the page leaves the pay records' subscribers with it. */
    @Test
    public void backLeavesThePageAndItsPayRecordSubscription() throws Exception {
        EditActivity edit = openEditPage();
        EditPageContext page = edit.pageContext;
        assertTrue(PayRecordManager.PayRecordManagerHolder.INSTANCE.helper.isRegistered(page));
        tap(edit.binding.topMenu.binding.ivBack);
        AlbumToEditTest.settle();
        assertTrue(edit.isFinishing());
        assertFalse(PayRecordManager.PayRecordManagerHolder.INSTANCE.helper.isRegistered(page));
    }
}
