/*
 * Tests that PortraitParamsAdapter ignores a click on a row whose holder was never bound to a
 * position. The page host is an anonymous EditPageHost with state 0, no page context, and a toast
 * method that records each message. The test passes when no toast is recorded.
 */
package app.camera.ui;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.editor.EditPageHost;
import app.editor.PortraitParamsAdapter;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {

    @Test
    public void aTapOnAPortraitRowThatHasNoPositionIsIgnored() {
        List<String> toasts = new ArrayList<>();
        PortraitParamsAdapter adapter = new PortraitParamsAdapter();
        adapter.state = new EditPageHost() {
            @Override
            public int getCurrentState() {
                return 0;
            }

            @Override
            public BaseEditPageContext getPageContext() {
                return null;
            }

            @Override
            public void showToast(String str) {
                toasts.add(str);
            }
        };
        // One portrait item, Makeup, sits in the adapter's list, so the list is not empty when the
        // click arrives.
        PortraitParamsListItemInfo item = new PortraitParamsListItemInfo();
        item.paramsId = "Makeup";
        adapter.items.add(item);
        // A row whose item is gone (removed, or the list not laid out again yet) has no position.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The holder is created but never bound or attached, so its adapter position is
        // RecyclerView.NO_POSITION.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(0, list);

        row.itemView.performClick();

        assertTrue(toasts.isEmpty());
    }
}
