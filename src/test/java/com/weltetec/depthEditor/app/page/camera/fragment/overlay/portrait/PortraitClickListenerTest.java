/*
 * Builds the portrait colour panel's adapter with one unselected red item, creates a row holder
 * that is never bound or laid out, and clicks it. The test passes if the click listener returns
 * without throwing for a row that has no adapter position.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.camera.mvi.ColorItem;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PortraitClickListenerTest {

    @Test
    public void tapOnAColorRowWithoutPositionIsIgnored() {
        PortraitColorPanel panel = new PortraitColorPanel();
        // ColorAdapter is an inner class, so a panel instance is needed to create it.
        PortraitColorPanel.ColorAdapter adapter = panel.new ColorAdapter(new ColorDiffCallback());
        adapter.submitList(Collections.singletonList(new ColorItem(0xFFFF0000, false)));
        PortraitColorPanel.ColorAdapter.ColorViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // The row is not laid out yet, so its layout position is NO_POSITION.
        assertEquals(-1, holder.getLayoutPosition());
        // No assertion follows: the check is that this click does not throw.
        holder.itemView.performClick();
    }
}
