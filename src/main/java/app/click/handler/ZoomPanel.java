/*
 * Provides a RecyclerView adapter that shows one zoom-level button for each entry in a
 * position-to-zoom map. Binding reads the shared ZoomState to select the button whose slot index
 * equals currentLevel. Each button's clicks go to a DispatchClickListener that carries the item
 * position. The zoomState field must be assigned before the list binds, because onBindViewHolder
 * reads it for every row.
 */
package app.click.handler;

import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuosShootZoomViewBinding;
import com.weltetec.depthEditor.databinding.RecycleItemPageCamreaOverlayContinuousShootZoomBinding;

import java.util.HashMap;
import java.util.Map;

public final class ZoomPanel {
    public PageCameraOverlayFeatureContinuosShootZoomViewBinding binding;
    public ZoomAdapter adapter;
    public ZoomState zoomState;

    public final class ZoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * getItemCount uses the map size, so the keys must be exactly 0 to size-1 for every bound
         * position to find a value.
         */
        public final Map<Integer, Float> zoomLevels;

        public ZoomPanel getOuter() {
            return ZoomPanel.this;
        }

        public ZoomAdapter(HashMap<Integer, Float> zoomLevels) {
            this.zoomLevels = zoomLevels;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecycleItemPageCamreaOverlayContinuousShootZoomBinding binding = RecycleItemPageCamreaOverlayContinuousShootZoomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new ZoomViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ZoomViewHolder holder = (ZoomViewHolder) viewHolder;
            float currentZoom = zoomState.currentZoom();
            RecycleItemPageCamreaOverlayContinuousShootZoomBinding binding = holder.binding;
            // Selection goes by slot index, not by zoom value: with currentLevel 1, only the
            // second button is selected.
            binding.tvZoom.setSelected(zoomState.currentLevel == position);
            // The label is the float's string form followed by X, so 2.0f shows as "2.0X".
            binding.tvZoom.setText(zoomLevels.get(position) + "X");
            // Every bind installs a new listener with this row's position, so a recycled holder
            // never keeps the click target of its previous row.
            binding.tvZoom.setOnClickListener(new DispatchClickListener(position, 0, holder));
        }

        @Override
        public final int getItemCount() {
            return zoomLevels.size();
        }

        public final class ZoomViewHolder extends RecyclerView.ViewHolder {
            public final RecycleItemPageCamreaOverlayContinuousShootZoomBinding binding;

            public ZoomViewHolder(RecycleItemPageCamreaOverlayContinuousShootZoomBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public ZoomAdapter getOuter() {
                return ZoomAdapter.this;
            }
        }
    }
}
