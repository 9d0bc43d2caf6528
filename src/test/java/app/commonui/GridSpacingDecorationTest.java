/*
 * Tests GridSpacingDecoration's per-item offsets in a three-column grid of six plain views laid
 * out at 300 by 600. Spacing is split so that each column's left and right offsets add to the same
 * total. topSpacing applies only from the second row on. The decoration's fields are set directly,
 * and it is asked for each child's offsets rather than attached to the list.
 */
package app.commonui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {

    private static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    @Test
    public void spacingIsSharedAcrossColumnsAndTopSpacingStartsOnTheSecondRow() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new Holder(new View(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(Holder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        GridSpacingDecoration decoration = new GridSpacingDecoration();
        // With spacing 30 over 3 columns, each item gets 30*2/3 = 20 in total. The first column
        // gets 0 left and 20 right, the middle column 10 and 10, and the last column 20 and 0, so
        // each gap between neighbours is 20 + 10 = 30.
        decoration.spanCount = 3;
        decoration.spacing = 30;
        decoration.topSpacing = 12;
        // Measuring and laying out the list creates its children, so getChildAt returns the views
        // the offsets are computed for.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);

        Rect first = new Rect();
        decoration.getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
        assertEquals(new Rect(0, 0, 20, 0), first);

        Rect middle = new Rect();
        decoration.getItemOffsets(middle, list.getChildAt(1), list, new RecyclerView.State());
        assertEquals(new Rect(10, 0, 10, 0), middle);

        Rect secondRow = new Rect();
        // Child 5 is the last column of the second row, so it gets 20 left, 0 right and 12 on top.
        decoration.getItemOffsets(secondRow, list.getChildAt(5), list, new RecyclerView.State());
        assertEquals(new Rect(20, 12, 0, 0), secondRow);
    }
}
