/*
 * Builds the bokeh flare bottom menu: a horizontal list of flare options and an opacity ruler,
 * both driven by the BokehFlareController held in page. createView inflates the layout once and
 * wires up the adapter, the layout manager and a BokehOpacityListener. handleEvent then syncs the
 * ruler with the model, rebinds the visible rows through payloads, and scrolls to the current
 * flare once per show. FlareAdapter reads its rows from the controller's flareConfigs and reports
 * no rows while page is null.
 */
package app.bokeh;

import app.page.panel.PanelState;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.ParamsClickListener;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig;
import com.weltetec.depthEditor.databinding.PageEditBottomMenuEvlaVelViewBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuTuneFilterBinding;

import java.util.List;

import pagetool.DragToolBase;

public final class BokehMenuPanel extends DragToolBase {

    /**
     * Null until createView runs and again after attachTo; methods that use it return early on
     * null.
     */
    public PageEditBottomMenuEvlaVelViewBinding binding;
    public FlareAdapter adapter;
    public LinearLayoutManager layoutManager;

    @Override
    public final void attachTo(ViewGroup container) {
        if (this.binding == null) return;
        container.removeView(this.binding.getRoot());
        this.binding = null;
    }

    @Override
    public final View createView(FrameLayout container) {
        // Reuses the existing layout instead of inflating a second copy into the container.
        if (this.binding != null) return this.binding.getRoot();
        // attachToParent is true, so the inflated root is already added to the container.
        PageEditBottomMenuEvlaVelViewBinding inflated =
                PageEditBottomMenuEvlaVelViewBinding.inflate(
                        LayoutInflater.from(container.getContext()), container, true);
        this.binding = inflated;
        ImageView ivTouchBar = inflated.ivTouchBar;
        FlareAdapter flareAdapter = new FlareAdapter();
        this.adapter = flareAdapter;
        binding.rv.setAdapter(flareAdapter);
        // Orientation 0 is horizontal, and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext(), 0, false);
        this.layoutManager = layoutManager;
        binding.rv.setLayoutManager(layoutManager);
        // The ruler spans 0 to 100; its touch and value callbacks go to BokehOpacityListener.
        binding.ruleView.setRange(0, 100, 1.0F, new BokehOpacityListener(this));
        return binding.getRoot();
    }

    @Override
    public final void handleEvent(Event event, PanelState panelState) {
        // The cast throws ClassCastException if panelState is any other type.
        BokehFlareController controller = (BokehFlareController) panelState;
        if (this.binding == null) return;
        // With the "None" flare selected, the opacity label and ruler are hidden; otherwise the
        // ruler shows the model's opacity.
        if (TextUtils.equals(controller.bokehModel.getFlareId(), "None")) {
            binding.tvOpacityLabel.setVisibility(View.INVISIBLE);
            binding.ruleView.setVisibility(View.INVISIBLE);
        } else {
            binding.tvOpacityLabel.setVisibility(View.VISIBLE);
            binding.ruleView.setVisibility(View.VISIBLE);
            binding.ruleView.setValue(controller.bokehModel.getOpacity());
        }
        // Before the first layout these return RecyclerView.NO_POSITION (-1), which leads to the
        // full-list fallback below.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        FlareAdapter flareAdapter;
        // Falls back to the whole list, from 0 to getItemCount(), when either reported position is negative
        // or at or beyond the item count. The narrower range is used only when both positions are
        // in bounds.
        if (first < 0 || first >= adapter.getItemCount() || last < 0 || last >= adapter.getItemCount()) {
            flareAdapter = this.adapter;
            flareAdapter.notifyItemRangeChanged(0, flareAdapter.getItemCount(), flareAdapter.downloadPayload);
            FlareAdapter flareAdapter2 = this.adapter;
            flareAdapter2.notifyItemRangeChanged(0, flareAdapter2.getItemCount(), flareAdapter2.selectPayload);
        } else {
            flareAdapter = this.adapter;
            // E.g. first 3 and last 7 rebind positions 3 to 7, a count of 5, with only selection
            // and download-icon updates instead of a full bind.
            flareAdapter.notifyItemRangeChanged(first, last - first + 1, flareAdapter.selectPayload);
            FlareAdapter flareAdapter3 = this.adapter;
            flareAdapter3.notifyItemRangeChanged(first, last - first + 1, flareAdapter3.downloadPayload);
        }
        BokehFlareController controller2 = (BokehFlareController) this.page;
        if (controller2 == null) return;
        // scroll to the selected flare only once after the panel is shown
        boolean firstSync = !controller2.needsScrollSync;
        controller2.needsScrollSync = true;
        if (!firstSync) return;
        String currentFlareId = controller2.bokehModel.getFlareId();
        FlareConfigRepository repo = FlareConfigRepository.Holder.INSTANCE;
        int index = -1;
        if (repo.flareConfigs == null) {
            // No configs yet: start loading with no listener and leave index at -1, so no scroll
            // happens.
            repo.addListenerAndLoad(null);
        } else {
            // An id missing from the map also leaves index at -1.
            Integer mapIndex = repo.flareIndexById.get(currentFlareId);
            if (mapIndex != null) {
                index = mapIndex;
            }
        }
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Skip when there is no target or it is already on screen; e.g. index 12 with rows 3 to 7
        // visible scrolls, while index 5 does not.
        if (index < 0 || (index >= firstVisible && index <= lastVisible)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        View view = binding.rv;
        LinearSmoothScroller scroller = new LinearSmoothScroller(view.getContext());
        scroller.setTargetPosition(index);
        linearLayoutManager.startSmoothScroll(scroller);
    }

    /**
     * Rows come from the controller's flareConfigs by position; the two payload objects let
     * handleEvent ask for partial rebinds.
     */
    public final class FlareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Two distinct plain objects compared by identity, each marking one kind of partial
         * update.
         */
        public final Object selectPayload = new Object();
        public final Object downloadPayload = new Object();

        /**
         * Full bind: selection state, name, thumbnail or the None placeholder, download icons, and
         * a new click listener built from this controller and flare. The controller is reached
         * through the holder's adapter and panel.
         */
        public static void bindItem(FlareViewHolder holder, int position) {
            BokehFlareController controller = (BokehFlareController) holder.getAdapter().getPanel().page;
            if (controller == null) return;
            EvlaVelFlareConfig flare = (EvlaVelFlareConfig) controller.flareConfigs.get(position);
            holder.updateSelection(position);
            RvItemPageEditSecondLevelMenuTuneFilterBinding binding = holder.binding;
            binding.tvName.setText(flare.getDisplayName());
            if (flare.isNone()) {
                binding.ivThumb.setVisibility(View.INVISIBLE);
                binding.ivThumbNone.setVisibility(View.VISIBLE);
            } else {
                binding.ivThumbNone.setVisibility(View.INVISIBLE);
                binding.ivThumb.setVisibility(View.VISIBLE);
                Glide.with(binding.ivThumb).load(flare.getGlidePath()).into(binding.ivThumb);
            }
            holder.updateDownloadState(position);
            // Set on every full bind, replacing the listener left by the flare this holder showed
            // before.
            View.OnClickListener listener = new ParamsClickListener(5, controller, flare);
            binding.getRoot().setOnClickListener(listener);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RvItemPageEditSecondLevelMenuTuneFilterBinding inflated =
                    RvItemPageEditSecondLevelMenuTuneFilterBinding.inflate(
                            LayoutInflater.from(parent.getContext()), parent, false);
            return new FlareViewHolder(inflated);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FlareViewHolder) holder, position);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            FlareViewHolder flareViewHolder = (FlareViewHolder) holder;
            // An empty payload list asks for a full bind.
            if (payloads.isEmpty()) {
                bindItem(flareViewHolder, position);
                return;
            }
            // RecyclerView can merge several notifications into one list, so each payload is
            // applied in turn and unknown ones are ignored.
            for (int i = 0; i < payloads.size(); i++) {
                Object payload = payloads.get(i);
                if (this.selectPayload.equals(payload)) {
                    flareViewHolder.updateSelection(position);
                } else if (this.downloadPayload.equals(payload)) {
                    flareViewHolder.updateDownloadState(position);
                }
            }
        }

        @Override
        public final int getItemCount() {
            // With no page the list is empty instead of failing on a null controller.
            BokehFlareController controller = (BokehFlareController) BokehMenuPanel.this.page;
            if (controller == null) return 0;
            return controller.flareConfigs.size();
        }

        private BokehMenuPanel getPanel() {
            return BokehMenuPanel.this;
        }

        public final class FlareViewHolder extends RecyclerView.ViewHolder {
            public final RvItemPageEditSecondLevelMenuTuneFilterBinding binding;

            public FlareViewHolder(RvItemPageEditSecondLevelMenuTuneFilterBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            FlareAdapter getAdapter() {
                return FlareAdapter.this;
            }

            /**
             * The None flare and downloaded flares show neither icon, a downloading flare shows
             * the downloading icon, and any other flare shows the download icon. Downloading is
             * checked before downloaded, so a flare reporting both shows the downloading icon.
             */
            public void updateDownloadState(int position) {
                BokehFlareController controller = (BokehFlareController) BokehMenuPanel.this.page;
                if (controller == null) return;
                EvlaVelFlareConfig flare = (EvlaVelFlareConfig) controller.flareConfigs.get(position);
                RvItemPageEditSecondLevelMenuTuneFilterBinding b = this.binding;
                if (flare.isNone()) {
                    b.ivIconDownload.setVisibility(View.GONE);
                    b.ivIconDownloading.setVisibility(View.GONE);
                } else if (flare.isDownloading()) {
                    b.ivIconDownloading.setVisibility(View.VISIBLE);
                    b.ivIconDownload.setVisibility(View.GONE);
                } else if (flare.isDownloaded()) {
                    b.ivIconDownload.setVisibility(View.GONE);
                    b.ivIconDownloading.setVisibility(View.GONE);
                } else {
                    b.ivIconDownload.setVisibility(View.VISIBLE);
                    b.ivIconDownloading.setVisibility(View.GONE);
                }
            }

            public void updateSelection(int position) {
                BokehFlareController controller = (BokehFlareController) BokehMenuPanel.this.page;
                if (controller == null) return;
                EvlaVelFlareConfig flare = (EvlaVelFlareConfig) controller.flareConfigs.get(position);
                String id = flare.getId();
                // TextUtils.equals treats two nulls as equal and null against a value as unequal.
                boolean selected = TextUtils.equals(id, controller.bokehModel.getFlareId());
                RvItemPageEditSecondLevelMenuTuneFilterBinding b = this.binding;
                b.vSelectedIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                b.tvName.setSelected(selected);
                // The selected state goes on whichever thumbnail view bindItem made visible; the
                // real thumbnail is reloaded through Glide first.
                if (flare.isNone()) {
                    b.ivThumbNone.setSelected(selected);
                } else {
                    Glide.with(b.ivThumb).load(flare.getGlidePath()).into(b.ivThumb);
                    b.ivThumb.setSelected(selected);
                }
            }
        }
    }
}
