/*
 * Checks that DrabeRoView.updateView replaces the adapter's items when the controller's list
 * changes but keeps the same count. The test builds an anonymous IntroduceController over a
 * one-item list and marks it expanded. It binds the controller to the view and calls updateView
 * twice on one FrameLayout. Between the two calls it swaps the only item, so the adapter's first
 * item must then carry the new id.
 */
package drabero;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrabeRoViewTest {

    /**
     * Only filterId is set; the adapter's getId is expected to report it.
     */
    private static FilterIntroduceBean bean(String id) {
        FilterIntroduceBean bean = new FilterIntroduceBean();
        bean.filterId = id;
        return bean;
    }

    @Test
    public void aNewListOfTheSameCountReplacesTheShownItems() {
        // As the splash does before anything reads the stores.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ArrayList<FilterIntroduceBean> items = new ArrayList<>();
        items.add(bean("1"));
        // The controller is built with null, reports every item as purchased and no enjoy-all
        // entry, and its callbacks do nothing. Any change the test sees therefore comes from
        // updateView.
        IntroduceController<FilterIntroduceBean> controller = new IntroduceController<FilterIntroduceBean>(null) {
            // Returns a copy, so each updateView receives a new list object rather than the one
            // the test mutates.
            @Override public ArrayList<FilterIntroduceBean> getItems() { return new ArrayList<>(items); }
            @Override public boolean isItemPurchased(String id) { return true; }
            @Override public boolean shouldShowEnjoyAll() { return false; }
            @Override public void onExpand() {}
            @Override public void onItemClicked(String id) {}
            @Override public void onItemUsed(String id) {}
            @Override public void onItemsChanged() {}
            @Override public void onDetailsChanged() {}
            @Override public void onSelectionChanged() {}
        };
        controller.expanded = true;
        DrabeRoView<FilterIntroduceBean> view = new DrabeRoView<>();
        view.setController(controller);
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        // The first call fills the adapter with the item whose id is "1".
        view.updateView(root);

        // The other tab's list, or a refreshed one, with as many items.
        items.set(0, bean("2"));
        // The list size is still one, so a count comparison alone could not tell the lists apart.
        view.updateView(root);

        // Reads the adapter's own list, not the controller's, to see what is actually shown.
        assertEquals("2", view.adapter.items.get(0).getId());
    }
}
