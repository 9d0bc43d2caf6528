/*
 * Drives the crop page from the edit page. Each test opens the edit page through EditMenusTest,
 * taps the bar's crop entry, takes the started intent from AppStart and builds the CropActivity
 * from it. One test rotates once, taps done, and checks the page stack, the project's crop list
 * and its undo history. The other lays the page out on a 360 by 780 dp screen. It checks the first
 * four ratio rows, then sends a real touch to 16:9 and checks that the pick moves there. The
 * helpers item and drawn read a row's binding and render a view into a bitmap.
 */
package com.weltetec.depthEditor.app.page.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.crop.CropActivity;
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext;
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView;
import com.weltetec.depthEditor.databinding.PageCropBottomMenuViewContent2Binding;
import com.weltetec.depthEditor.databinding.PageCropRvItemBinding;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The bar's crop opens the crop page; a rotation done there becomes the project's crop, one undo step; each ratio reads
 * once and the picked one is marked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditCropTest {

    @After
    public void stop() throws Exception {
        // Runs after each test, whether it passed or failed, so no app state carries into the next
        // test.
        AppStart.stop();
    }

    @Test
    public void aRotationDoneOnTheCropPageReachesTheProject() throws Exception {
        EditActivity edit = EditMenusTest.openEditPage();
        EditMenusTest.tap(edit.binding.bottomMenuContainer.gradeMenuModel.binding.rlCrop);
        // The crop tap only started an intent; the crop page exists once AppStart.open builds it.
        Intent intent = AppStart.next(App.instance);
        assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
        CropActivity crop = (CropActivity) AppStart.open(intent);
        PageCropBottomMenuViewContent2Binding menu = crop.getBinding().bottomMenuView.binding;
        // The rotate tab is picked first because tap asserts that rlRotate is shown before
        // clicking it.
        EditMenusTest.tap(menu.btnTabRotate);
        EditMenusTest.tap(menu.rlRotate);
        EditMenusTest.tap(menu.ivDone);

        assertTrue(crop.isFinishing());
        // The navigator is back on the edit page's context, and the crop page's context is gone
        // from it.
        assertSame(edit.pageContext, PageNavigator.Holder.instance.findPage(EditPageContext.class));
        assertEquals(null, PageNavigator.Holder.instance.findPage(MainCropPageContext.class));
        // A single rotation leaves exactly one entry in the crop action list.
        assertEquals(List.of(1), edit.pageContext.renderModel.getCropModel().getCropActionList());
        // The cast to OpManager2 is needed to reach canUndo.
        assertTrue(((app.edit.opHistory.OpManager2) edit.pageContext.prjFileModel.getOpManager()).canUndo());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void eachRatioReadsOnceAndThePickedOneIsMarked() throws Exception {
        EditActivity edit = EditMenusTest.openEditPage();
        EditMenusTest.tap(edit.binding.bottomMenuContainer.gradeMenuModel.binding.rlCrop);
        CropActivity crop = (CropActivity) AppStart.open(AppStart.next(App.instance));
        EditMenusTest.tap(crop.getBinding().bottomMenuView.binding.btnTabCrop);
        RecyclerView ratios = crop.getBinding().bottomMenuView.binding.rv;
        Screen.save(crop, "edit-crop");
        // the label under each ratio says its word; the icon above is one plain shape, no word of its own
        for (int i = 0; i < 4; i++) {
            PageCropRvItemBinding item = item(ratios, i);
            // A right edge within the list's width means the row is not cut off on this narrow
            // screen.
            assertTrue("ratio " + i + " shows whole", item.getRoot().getRight() <= ratios.getWidth());
            assertTrue(item.tvName.isShown() && item.tvName.getText().length() > 0);
            Bitmap icon = drawn(item.ivIcon);
            // Samples the icon's middle row, from 4 px inside the left padding to the same
            // distance from the right edge. With a 100 px icon and 8 px padding, left is 12 and x
            // runs from 12 to 87. Each pixel must equal the first, so nothing is drawn across the
            // middle.
            int y = icon.getHeight() / 2, left = item.ivIcon.getPaddingLeft() + 4;
            for (int x = left; x < icon.getWidth() - left; x++) {
                assertEquals("ratio " + i + "'s icon at " + x, icon.getPixel(left, y), icon.getPixel(x, y));
            }
        }
        // Free is the pick at first; a finger on 16:9 marks it, and Free no longer
        assertEquals("Free", item(ratios, 0).tvName.getText().toString());
        assertTrue(item(ratios, 0).ivIcon.isSelected());
        View sixteenByNine = item(ratios, 2).getRoot();
        int[] at = new int[2];
        sixteenByNine.getLocationInWindow(at);
        // The centre of the 16:9 row in window coordinates, because the touch is sent to the decor
        // view rather than to the row.
        float x = at[0] + sixteenByNine.getWidth() / 2f, y = at[1] + sixteenByNine.getHeight() / 2f;
        View window = crop.getWindow().getDecorView();
        // Confirms that nothing lies over the row at that point, so the touch reaches it.
        assertSame(sixteenByNine, Screen.tapTarget(window, (int) x, (int) y));
        long t = SystemClock.uptimeMillis();
        // A real down and an up 50 ms later, rather than performClick, so the list's own touch
        // handling decides the tap.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        EditMenusTest.frames(window);
        // Rows are read again after the frames, since the list may have rebound its holders.
        PageCropRvItemBinding picked = item(ratios, 2), former = item(ratios, 0);
        assertEquals("16:9", picked.tvName.getText().toString());
        assertTrue(picked.ivIcon.isSelected() && picked.tvName.isSelected());
        assertFalse(former.ivIcon.isSelected() || former.tvName.isSelected());
        assertNotEquals(former.tvName.getCurrentTextColor(), picked.tvName.getCurrentTextColor());
        // Pixel (1,1) differs, so the selected state changes what the icon draws.
        assertNotEquals(drawn(former.ivIcon).getPixel(1, 1), drawn(picked.ivIcon).getPixel(1, 1));
    }

    private static PageCropRvItemBinding item(RecyclerView list, int position) {
        // A position that is not laid out gives a null holder, and reading its binding then
        // throws.
        return ((BottomMenuView.ItemAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    private static Bitmap drawn(View view) {
        // Renders the view at its current size into a new ARGB bitmap; a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
