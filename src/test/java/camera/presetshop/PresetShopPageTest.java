/*
 * Reproduces a tab switch followed at once by a scroll. The test fills the shooting-mode adjust
 * state with three presets, binds a PresetShopPage into a ConstraintLayout, picks the pro tab and
 * scrolls straight away. It then pumps the main looper until the adapter holds one item and checks
 * that the laid-out list shows exactly one row.
 */
package camera.presetshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.base.PageNavigator;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;
import com.weltetec.depthEditor.app.page.camera.model.BraviNorShopBean;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The preset shop lists the presets of the tab the user picks. */
@RunWith(RobolectricTestRunner.class)
public class PresetShopPageTest {

    @After
    public void stop() throws Exception {
        // Undoes the AppStart.firstStart the test makes, so no app state carries over into the
        // next test.
        AppStart.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theListScrolledAsTheProTabIsPickedListsTheProPresets() throws Exception {
        AppStart.firstStart();
        PresetFilterState state = new CameraPageContext(PageNavigator.Holder.instance).getShootModeController().getAdjustState();
        for (int id = 1; id <= 3; id++) {
            // Only id 2 gets true as the fourth argument, and the one row expected at the end is
            // that preset.
            state.beans.add(new BraviNorShopBean(id, null, null, id == 2, null, null, null, null, false, false));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstraintLayout parent = new ConstraintLayout(activity);
        activity.setContentView(parent);
        PresetShopPage shop = new PresetShopPage();
        // The state is attached and enabled before the first updatePage, which shows the default
        // tab.
        shop.setState(state);
        state.enabled = true;
        shop.updatePage(parent);
        // the pro tab is picked and the list is scrolled at once
        state.setTabIndex(PresetFilterStateKt.TAB_PRO);
        // A second updatePage after the tab change, with no layout or looper idle in between.
        shop.updatePage(parent);
        RecyclerView list = shop.getBinding().rv;
        // With no item animator, rows that were removed are not kept as animating children, which
        // would raise getChildCount.
        list.setItemAnimator(null);
        // Lays the list out before scrolling so that the scroll acts on a sized list.
        layOut(parent);
        list.scrollBy(0, 3000);
        // Polls up to 30 times at 20 ms, idling the main looper each time, until the adapter holds
        // one item; the final count below still fails if it never does.
        for (int i = 0; i < 30 && shop.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layOut(parent);
        assertEquals("one pro preset listed", 1, list.getChildCount());
    }

    private static void layOut(View view) {
        // 720 by 1560 pixels is the w360dp-h780dp screen of the Config at xhdpi's factor of 2.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1560, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1560);
    }
}
