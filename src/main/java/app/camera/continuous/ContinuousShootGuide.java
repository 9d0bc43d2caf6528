/*
 * Drives the paged continuous-shoot guide: it owns the page views, the row of indicator images and
 * the pager adapter, and creates its own ContinuousShootState for the selections. refreshPages
 * marks the indicator at the position held in cameraModel. When there are exactly four pages, it
 * also reloads the option lists and descriptions of pages 1 to 3, which must be
 * ContinuousShootGuideView instances. GuidePagerAdapter hands the prepared pages to the pager one
 * by one.
 */
package app.camera.continuous;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousGuideViewState;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinousShootGuideViewBinding;

import java.util.ArrayList;
import java.util.List;

public final class ContinuousShootGuide {
    public ContinuousShootGuide.GuidePagerAdapter pagerAdapter;
    public ArrayList<ImageView> indicators;
    public ArrayList<View> pages;
    public PageCameraOverlayFeatureContinousShootGuideViewBinding binding;
    public final ContinuousShootState state;
    public CameraContinuousGuideViewState cameraModel;
    public CameraViewModel cameraPresenter;

    public ContinuousShootGuide() {
        this.state = new ContinuousShootState();
    }

    /**
     * Deselects every indicator so a caller can then select a single one; a null list makes this a
     * no-op.
     */
    public final void clearIndicators() {
        if (this.indicators == null) {
            return;
        } else {
            int i = 0;

            for (int s = this.indicators.size(); i < s; ++i) {
                ImageView imageView = this.indicators.get(i);
                imageView.setSelected(false);
            }

        }
    }

    /**
     * The indicators list and cameraModel must be set, and its position must be a valid indicator
     * index, because neither is checked here; page 0 is never refreshed.
     */
    public final void refreshPages() {
        this.clearIndicators();
        this.indicators.get(this.cameraModel.getPosition()).setSelected(true);
        // The size check guards the casts and the get(1) to get(3) calls below; with any other
        // page count only the indicator changes.
        if (this.pages != null && this.pages.size() == 4) {
            ContinuousShootGuideView unlimitedGuide = (ContinuousShootGuideView)this.pages.get(1);
            RecyclerView.Adapter<?> adapter = unlimitedGuide.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            unlimitedGuide.updateDescription();
            ContinuousShootGuideView secondGuide = (ContinuousShootGuideView)this.pages.get(2);
            adapter = secondGuide.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            secondGuide.updateDescription();
            ContinuousShootGuideView thirdGuide = (ContinuousShootGuideView)this.pages.get(3);
            adapter = thirdGuide.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            thirdGuide.updateDescription();
        }

    }

    /**
     * Serves views in creation order rather than by adapter position, so the n-th holder created
     * wraps views.get(n).
     */
    public final class GuidePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<View> views;
        public int nextIndex;

        @Override
        public final int getItemCount() {
            ContinuousShootGuide.this.state.getClass();
            // Fixed at four pages, the same count refreshPages checks for before touching pages 1
            // to 3.
            return 4;
        }

        // Page views are prepared up front; nothing to bind.
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            GuidePageHolder holder = (GuidePageHolder) viewHolder;
        }

        // Hands out the prepared page views in order.
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // nextIndex is never reset, so views needs one entry for every holder the pager
            // creates; one more holder throws IndexOutOfBoundsException.
            View pageView = this.views.get(this.nextIndex);
            ++this.nextIndex;
            GuidePageHolder holder = new GuidePageHolder(pageView);
            holder.view = pageView;
            return holder;
        }

        public final class GuidePageHolder extends RecyclerView.ViewHolder {
            public View view;

            public GuidePageHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
