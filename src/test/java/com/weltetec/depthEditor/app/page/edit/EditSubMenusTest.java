/*
 * Drives three second-level edit menus under Robolectric with native graphics: the HSL saturation
 * ruler, the body menu's cancel and the makeup pen's colour swatch. Each test opens its own edit
 * page through EditMenusTest.openEditPage and reaches the menus through that page's bottom menu
 * container. Taps, drags and layout passes go through the helpers of EditMenusTest and
 * AlbumToEditTest. AppStart.stop runs after each test.
 */
package com.weltetec.depthEditor.app.page.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.dispatch4.PortraitMenuBody;
import app.dispatch4.PortraitMenuState;
import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.album.AlbumToEditTest;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.ColorItemDiffCallback;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupColorAdapter;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupColorBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupColorType;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.TuneHslPage;
import com.weltetec.depthEditor.app.serviceManager.BodyModelDownloader;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitBodyBinding;
import java.io.File;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Second-level edit menus: HSL's rulers, the body menu's cancel and the makeup pen's swatches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditSubMenusTest {

    /**
     * JUnit runs this after every test, including a failing one, so each test begins with the app
     * stopped.
     */
    @After
    public void stop() throws Exception {
        AppStart.stop();
    }

    /** The HSL saturation ruler changes the selected colour's saturation and leaves its lightness. */
    @Test
    public void theHslSaturationRulerChangesSaturation() throws Exception {
        EditActivity edit = EditMenusTest.openEditPage();
        BottomMenuContainer menu = edit.binding.bottomMenuContainer;
        // Tapping the tune entry opens the tool list, which the next line reads from
        // vignetteMenuModel's binding rather than from gradeMenuModel's.
        EditMenusTest.tap(menu.gradeMenuModel.binding.rlTune);
        RecyclerView tools = menu.vignetteMenuModel.getBinding().rvTuneParam;
        // hsl is the 8th tool
        AlbumToEditTest.layOut(tools);
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder.
        // The list is therefore laid out, scrolled to position 7 and laid out again, so that the
        // tap below finds a view.
        tools.scrollToPosition(7);
        AlbumToEditTest.layOut(tools);
        EditMenusTest.tap(tools.findViewHolderForAdapterPosition(7).itemView);
        TuneHslPage hsl = (TuneHslPage) menu.tuneHSLModel.page;
        // The test needs only a saturation above zero after this drag of -100, not a particular
        // value.
        EditMenusTest.drag(menu.tuneHSLModel.getBinding().ruleHslS, -100);
        // The colour is looked up in the HSL args' defaultColors by the selected colour model's
        // paramKey, so this reads the entry the ruler has just edited.
        HSLSingleColorItemModel colour = hsl.getHslArgs().model.defaultColors.get(hsl.getSelectedColorModel().paramKey);
        assertTrue(colour.saturation > 0f);
        // A tolerance of 0 means the lightness must still be exactly 0, so the drag reached no
        // other channel.
        assertEquals(0f, colour.lightness, 0f);
    }

    /** The body menu's cancel takes back what its ruler changed. */
    @Test
    public void theBodyMenusCancelTakesTheRulersChangeBack() throws Exception {
        EditActivity edit = EditMenusTest.openEditPage();
        // the body model is on the phone already
        File models = BodyModelDownloader.INSTANCE.getBodyModelDir();
        // mkdirs comes first because createNewFile throws an IOException when the parent directory
        // does not exist.
        models.mkdirs();
        // createNewFile returns false if the file already exists, so a file left over from an
        // earlier run fails this assert. The two files are created empty.
        assertTrue(new File(models, "5b83d4869250b4f8.dat").createNewFile());
        assertTrue(new File(models, "edb6e7ba9215272f.dat").createNewFile());
        BottomMenuContainer menu = edit.binding.bottomMenuContainer;
        EditMenusTest.tap(menu.gradeMenuModel.binding.rlBody);
        PortraitMenuBody first = (PortraitMenuBody) EditMenusTest.firstLevelMenu(menu);
        // This is a linear scan for the "body_manual" entry. If no entry has that id, get throws
        // IndexOutOfBoundsException rather than the loop running forever.
        int manual = 0;
        while (!"body_manual".equals(((PortraitMenuState) first.page).getParamsList().get(manual).paramsId)) manual++;
        RecyclerView items = first.getBinding().rvTuneParam;
        AlbumToEditTest.layOut(items);
        EditMenusTest.tap(items.findViewHolderForAdapterPosition(manual).itemView);
        BodyEditState body = edit.pageContext.serviceManager.bodyEditState;
        assertTrue(body.visible);
        ViewGroup layer = menu.secondLevelLayer;
        // The body panel is taken to be the last child of the second-level layer, the one most
        // recently added, and is bound with its generated binding.
        PageEditSecondLevelMenuPortraitBodyBinding panel = PageEditSecondLevelMenuPortraitBodyBinding.bind(layer.getChildAt(layer.getChildCount() - 1));
        EditMenusTest.tap(panel.rlExpand);
        EditMenusTest.drag(panel.ruleBodyParams, -100);
        assertNotEquals(0, body.paramValue(BodyEditState.MANUAL_EXPAND));
        // Cancel must both hide the body edit state and reset MANUAL_EXPAND to 0, which the next
        // two asserts check.
        EditMenusTest.tap(panel.ivCancel);
        assertFalse(body.visible);
        assertEquals(0, body.paramValue(BodyEditState.MANUAL_EXPAND));
    }

    /** A skin swatch of the makeup pen draws the skin-smoothing picture that the page loads for it. */
    @Test
    public void aSkinSwatchDrawsTheSmoothingPicture() throws Exception {
        EditActivity edit = EditMenusTest.openEditPage();
        // The adapter is built on its own, outside any menu, with a list of one white swatch of
        // type ColorTypeA. It is then bound by hand at position 0.
        MakeupColorAdapter adapter = new MakeupColorAdapter(new ColorItemDiffCallback());
        adapter.submitList(Collections.singletonList(new MakeupColorBean("#FFFFFF", MakeupColorType.ColorTypeA.INSTANCE, false)));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(edit), 0);
        adapter.bindViewHolder(holder, 0);
        Bitmap drawn = ((MakeupColorAdapter.ColorViewHolder) holder).getBinding().makeupMixView.getBitmap();
        Bitmap smooth = BitmapFactory.decodeResource(edit.getResources(), R.drawable.img_skin_smooth);
        // Each bitmap is sampled at its own centre, so the check holds even when the drawn view
        // and the decoded resource differ in size.
        assertEquals(smooth.getPixel(smooth.getWidth() / 2, smooth.getHeight() / 2), drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }
}
