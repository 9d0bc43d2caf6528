/*
 * Bottom menu of the logo crop page: a horizontal list of crop-type items, an extra-rotation
 * ruler, and cancel, done and reset buttons. Everything acts through the logo crop page context
 * given to setPageContext; until one is set, the ruler and buttons do nothing. Edits to the
 * working model are followed by a SCALE event dispatched on that context.
 */
package com.weltetec.depthEditor.app.page.cropLogo.bottomMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.cropLogo.LogoCropPageContext;
import com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuController.MenuItem2;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageCropBottomMenuViewContentBinding;
import com.weltetec.depthEditor.databinding.PageCropLogoRvItemBinding;

import java.util.ArrayList;

import album.MultiTaskRunnable;
import analytics2.Analytics;
import app.callback2.DispatchConsumer2;
import app.context.AppInfo;
import task.WatermarkLogoManager;
import util.MathUtil;

public class BottomMenuView extends FrameLayout {

    public final PageCropBottomMenuViewContentBinding binding;

    /**
     * Null until a LogoCropPageContext is passed in; other crop page contexts are ignored.
     */
    public BottomMenuController menu;
    public final ItemAdapter adapter;

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = PageCropBottomMenuViewContentBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new ItemAdapter();
        binding.rv.setAdapter(adapter);
        binding.rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The ruler's bounds are -45 and +45, so the extra rotation set from it stays within that
        // range.
        binding.ruleViewExtraRotate.setRange(-45, +45, 1, new AccurateOKRuleView.AccurateRuleListener() {
            @Override
            public void onValueChanged(AccurateOKRuleView v, int offset) {
                if (menu != null) {
                    final CropModel workingModel = menu.pageContext.workingModel;
                    final float extraRot = offset;
                    // The int offset is widened to float and compared through
                    // MathUtil.FloatCompare, so an unchanged value dispatches no further SCALE
                    // event.
                    if (!MathUtil.FloatCompare.isEqual(workingModel.getExtraRot(), extraRot)) {
                        workingModel.setExtraRot(extraRot);
                        menu.pageContext.dispatchEvent(Event.EventPresets.SCALE);
                    }
                }
            }

            @Override
            public void onTouchStart(AccurateOKRuleView v) {

            }

            @Override
            public void onValueChangeEnd(AccurateOKRuleView v, int offset) {

            }
        });

        // All three buttons share handleClick, which tells them apart by comparing the clicked
        // view with the binding's views.
        binding.ivCancel.setOnClickListener(v -> handleClick(this, v));
        binding.ivDone.setOnClickListener(v -> handleClick(this, v));
        binding.tvReset.setOnClickListener(v -> handleClick(this, v));
    }

    public void setPageContext(BaseCropPageContext pageContext) {
        if (!(pageContext instanceof LogoCropPageContext)) {
            return;
        }
        this.menu = ((LogoCropPageContext) pageContext).bottomMenu;
    }

    public static void handleClick(@NonNull BottomMenuView dialog, @NonNull View view) {
        if (dialog.menu == null) {
            return;
        }
        // Cancel drops edits by copying the base model back into the working model, and marks the
        // menu changed before closing the page.
        if (view == dialog.binding.ivCancel) {
            dialog.menu.pageContext.workingModel.copyValueFrom(dialog.menu.pageContext.baseModel);
            dialog.menu.changed = true;
            dialog.menu.pageContext.finish();
        } else if (view == dialog.binding.ivDone) {
            // Done logs an analytics event and saves only when the working model reports a crop;
            // it closes the page either way.
            Analytics.logEvent("底部栏功能_裁剪_完成");
            if (dialog.menu.pageContext.workingModel.isCropped()) {
                Context context = AppInfo.appContext;
                // The cropped picture is saved as a watermark logo on the logo manager's thread
                // (album.MultiTaskRunnable 2), and its file goes to the logo album below this page,
                // which takes it as the selected logo (DispatchConsumer2 2).
                final BaseCropPageContext<?> page = dialog.menu.pageContext;
                final WatermarkLogoManager logoManager = WatermarkLogoManager.Holder.INSTANCE;
                logoManager.executor.execute(new MultiTaskRunnable(2, logoManager, page.cropState.toFileLocation(),
                        page.workingModel, new DispatchConsumer2(page.pageManager.getParentPage(), 2)));
            }
            dialog.menu.pageContext.finish();
        } else if (view == dialog.binding.tvReset) {
            final CropModel workingModel = dialog.menu.pageContext.workingModel;
            final CropModel newCropModel = new CropModel();
            if (!workingModel.isTheSameAsAno(newCropModel)) {
                workingModel.copyValueFrom(newCropModel);
                dialog.menu.pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
        }
    }

    public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        public final BottomMenuView outer = BottomMenuView.this;
        /**
         * Copies of the controller's items, filled and diffed by LogoCropActivity; the adapter
         * itself only reads them.
         */
        public final ArrayList<MenuItem2> items = new ArrayList<>();

        @NonNull
        @Override
        public final ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Item views are inflated without attaching; the RecyclerView adds them itself.
            PageCropLogoRvItemBinding binding_ = PageCropLogoRvItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemViewHolder(binding_);
        }

        @Override
        public final void onBindViewHolder(@NonNull ItemViewHolder holder,
                                           int position) {
            // Binding sets the icon and its selected state and attaches a new click handler that
            // carries this item.
            final MenuItem2 item = items.get(position);
            final PageCropLogoRvItemBinding itemBinding = holder.binding;
            itemBinding.ivIcon.setImageResource(item.iconRes);
            itemBinding.ivIcon.setSelected(item.selected);
            itemBinding.getRoot().setOnClickListener(new BraviNorClickHandler(6, this, item));
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public final PageCropLogoRvItemBinding binding;

            public ItemViewHolder(@NonNull PageCropLogoRvItemBinding binding_) {
                super(binding_.getRoot());
                this.binding = binding_;
            }
        }
    }

}
