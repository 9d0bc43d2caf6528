/*
 * Lays out a 50-item RecyclerView by hand and checks where CenterLayoutManager lands after
 * scrollToPosition. The list is 500 by 1000 px and each row is 100 px tall, so ten rows show. Each
 * jump needs another measure and layout pass, since the list is never attached to a window that
 * would lay it out.
 */
package com.weltetec.depthEditor.utils.recyclerView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A jump to a list position brings the item near the middle of what shows, never past the ends. */
@RunWith(RobolectricTestRunner.class)
public class CenterLayoutManagerTest {
    private RecyclerView list;
    private CenterLayoutManager manager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        manager = new CenterLayoutManager();
        list.setLayoutManager(manager);
        // Rows are blank and of fixed height, so nothing needs binding and each row's place
        // follows from its index alone.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        layout();
    }

    private void layout() {
        // EXACTLY specs give the list its full size, whatever the rows ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
    }

    @Test
    public void positionBelowTheScreenScrollsHalfAScreenFurther() {
        assertEquals(0, manager.findFirstVisibleItemPosition());
        // 1000 / 100 = 10 rows, positions 0 to 9, show before any scroll.
        assertEquals(9, manager.findLastVisibleItemPosition());
        manager.scrollToPosition(15);
        layout();
        // 15 + (9 - 0) / 2 = 19 comes into view at the bottom, so 15 sits in the middle.
        assertEquals(10, manager.findFirstVisibleItemPosition());
        assertEquals(19, manager.findLastVisibleItemPosition());
    }

    @Test
    public void targetsPastTheEndsAreClamped() {
        manager.scrollToPosition(48);
        layout();
        // 48 + 4 = 52 would go past the last item, so the list stops with 49 at the bottom.
        assertEquals(49, manager.findLastVisibleItemPosition());
        manager.scrollToPosition(1);
        layout();
        // A target near the top leaves row 0 at the top, with nothing above it.
        assertEquals(0, manager.findFirstVisibleItemPosition());
    }
}
