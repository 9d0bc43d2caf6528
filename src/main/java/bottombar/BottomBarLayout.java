/*
 * Extends FrameMenuView with a bottom bar that shows the export/cancel group. After base setup it
 * folds the parent's bottom margin into its height, wires the cancel and export buttons to click
 * handlers built with this view, and raises the optional cl_bottom view with a 60dp bottom margin.
 */
package bottombar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

import app.context.DisplayUtil;
import frame.menu.FrameMenuView;
import app.page.result.ClickActionRouter;
import app.valvovel.ui.ClickDispatcher;

public final class BottomBarLayout extends FrameMenuView {

    @Override
    public final void setupViews(Context context, ConstraintLayout parent) {
        super.setupViews(context, parent);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        // Keeps the parent's total footprint while removing the gap below it; for a fixed height
        // of 200px with a 40px margin, the result is 240px high with no margin.
        layoutParams.height += layoutParams.bottomMargin;
        layoutParams.bottomMargin = 0;
        // Layout params are reassigned so the changed height and margin take effect.
        parent.setLayoutParams(layoutParams);
        View exportCancel = parent.findViewById(R.id.cl_export);
        exportCancel.setVisibility(View.VISIBLE);
        exportCancel.findViewById(R.id.btn_cancel).setOnClickListener(new ClickDispatcher(this, 18));
        exportCancel.findViewById(R.id.btn_export).setOnClickListener(new ClickActionRouter(this, 1));

        View clBottom = parent.findViewById(R.id.cl_bottom);
        // cl_bottom may be absent from the parent layout; in that case only the export group setup
        // applies.
        if (clBottom != null) {
            ConstraintLayout.LayoutParams clBottomParams = (ConstraintLayout.LayoutParams) clBottom.getLayoutParams();
            clBottomParams.bottomMargin = DisplayUtil.dpToPx(60f);
            clBottom.setLayoutParams(clBottomParams);
            clBottom.invalidate();
        }
    }
}
