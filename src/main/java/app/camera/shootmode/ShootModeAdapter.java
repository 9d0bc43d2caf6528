/*
 * Shows the entries of ShootModeList in a RecyclerView, one row per mode, and marks as selected
 * the row whose mode is the controller's current one. Each bound row gets a ClickDispatcher that
 * carries its holder and mode. The holder exposes this adapter, so the controller field must be
 * assigned before any row is bound.
 */
package app.camera.shootmode;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickDispatcher;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode;
import com.weltetec.depthEditor.databinding.RecycleItemCameraChangeShootModeBinding;

public final class ShootModeAdapter extends RecyclerView.Adapter {
    public ShootModeController controller;

    public final class ShootModeViewHolder extends RecyclerView.ViewHolder {
        public final RecycleItemCameraChangeShootModeBinding binding;
        /** The adapter that binds this row; a row click reads its controller. */
        public final ShootModeAdapter adapter = ShootModeAdapter.this;

        public ShootModeViewHolder(RecycleItemCameraChangeShootModeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        // The count comes straight from the shared list, so rows follow its fixed order and
        // nothing here is cached.
        return ShootModeList.instance.modes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Passing false leaves attaching the row to the RecyclerView itself, as the adapter
        // contract requires.
        RecycleItemCameraChangeShootModeBinding b =
                RecycleItemCameraChangeShootModeBinding.inflate(
                LayoutInflater.from(recyclerView.getContext()),
                recyclerView,
                false
        );

        return new ShootModeViewHolder(b);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ShootModeViewHolder holder = (ShootModeViewHolder) vh;
        ShootMode shootMode = (ShootMode) ShootModeList.instance.modes.get(position);

        final RecycleItemCameraChangeShootModeBinding b = holder.binding;


        // Selection compares references, so a row is selected only when currentMode is the very
        // ShootMode object stored in ShootModeList, not an equal copy.
        b.clShootMode.setSelected(
                controller.currentMode != null &&
                        controller.currentMode == shootMode);
        b.tvModeTip.setText(shootMode.modeTip);
        b.tvMode.setText(shootMode.modeName);
        b.getRoot().setOnClickListener(new ClickDispatcher(2, holder, shootMode));
    }

}
