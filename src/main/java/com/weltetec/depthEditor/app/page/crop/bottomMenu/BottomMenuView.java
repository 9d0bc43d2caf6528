/*
 * Renders the crop page's bottom menu and routes its input into a BottomMenuController taken from
 * the page context. The constructor inflates the layout into this view, sets up a horizontal list
 * of crop-type items, configures a rotation ruler and a perspective ruler, and attaches click
 * listeners to the cancel, done, reset, tab, mode, rotate and flip controls. The static
 * handleClick identifies the clicked view by comparing it with the binding's fields, then edits
 * the working crop model, the perspective model or the controller's tab and mode selection,
 * dispatching SCALE after changes. Until setPageContext supplies a controller, the rulers and
 * handleClick do nothing.
 */
package com.weltetec.depthEditor.app.page.crop.bottomMenu;


import app.camera.beauty.ClickHandler;

import app.context.AppInfo;
import app.context.ScreenUtil;

import app.imageutils.CommonUtils;

import app.listener2.ViewClickDispatcher;
import app.listener2.ViewClickListener;

import util.MathUtil;

import zebra.ZebraClickListener;

import analytics2.Analytics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler;
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener;
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener;
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher;
import com.weltetec.depthEditor.app.page.crop.BaseEditCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageCropBottomMenuViewContent2Binding;
import com.weltetec.depthEditor.databinding.PageCropRvItemBinding;

import java.util.ArrayList;

public class BottomMenuView extends FrameLayout {

    public BottomMenuController controller;

    public final PageCropBottomMenuViewContent2Binding binding;
    public final ItemAdapter adapter;

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Passing true attaches the inflated layout directly under this FrameLayout.
        binding = PageCropBottomMenuViewContent2Binding.inflate(LayoutInflater.from(context), this, true);

        adapter = new ItemAdapter();
        binding.rv.setAdapter(adapter);
        // Items are laid out left to right in a single horizontal row.
        binding.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Rotation ruler spans -45 to 45 in steps of 1; a tick is written to the working model's
        // extraRot only when it differs from the stored value, so dragging over the same tick
        // fires no extra SCALE event.
        binding.ruleViewExtraRotate.setRange(-45, 45, 1.0F, new AccurateOKRuleView.AccurateRuleListener() {
            @Override
            public final void onTouchStart(AccurateOKRuleView view) {
                // do nothing
            }

            @Override
            public final void onValueChanged(AccurateOKRuleView view, int value) {
                if (BottomMenuView.this.controller != null) {
                    CropModel model = BottomMenuView.this.controller.pageContext.workingModel;
                    if (!MathUtil.FloatCompare.isEqual(model.getExtraRot(), value)) {
                        model.setExtraRot(value);
                        BottomMenuView.this.controller.dispatchEvent(Event.EventPresets.SCALE);
                    }
                }
            }

            @Override
            public final void onValueChangeEnd(AccurateOKRuleView view, int value) {
                // do nothing
            }
        });
        // Both rulers share the same styling: grey scale, a long line every 5 ticks, 14dp tick
        // lines and a 24dp cursor line.
        binding.ruleViewExtraRotate.setScaleColor(0xFF555555);
        binding.ruleViewExtraRotate.setLongLineScaleInterval(5);
        binding.ruleViewExtraRotate.setLongLineHeight(ScreenUtil.dpToPx(14.0F));
        binding.ruleViewExtraRotate.setShortLineHeight(ScreenUtil.dpToPx(14.0F));
        binding.ruleViewExtraRotate.setCursorLineHeight(ScreenUtil.dpToPx(24.0F));

        // Perspective ruler spans -25 to 25, which setPerspectiveFromRule divides by 250 to give
        // -0.1 to 0.1. Both the change and the end callbacks forward the value, and the equality
        // check there makes the end call a no-op when the last change already stored it.
        binding.ruleViewPerspective.setRange(-25, 25, 1.0F, new AccurateOKRuleView.AccurateRuleListener() {
            @Override
            public final void onTouchStart(AccurateOKRuleView view) {
                // do nothing
            }

            @Override
            public final void onValueChanged(AccurateOKRuleView view, int value) {
                if (BottomMenuView.this.controller != null) {
                    BottomMenuView.this.controller.setPerspectiveFromRule(value);
                }
            }

            @Override
            public final void onValueChangeEnd(AccurateOKRuleView view, int value) {
                if (BottomMenuView.this.controller != null) {
                    BottomMenuView.this.controller.setPerspectiveFromRule(value);
                }
            }
        });
        binding.ruleViewPerspective.setScaleColor(0xFF555555);
        binding.ruleViewPerspective.setLongLineScaleInterval(5);
        binding.ruleViewPerspective.setLongLineHeight(ScreenUtil.dpToPx(14.0F));
        binding.ruleViewPerspective.setShortLineHeight(ScreenUtil.dpToPx(14.0F));
        binding.ruleViewPerspective.setCursorLineHeight(ScreenUtil.dpToPx(24.0F));

        // handleClick tells the controls apart by comparing the clicked view with the binding
        // fields, so the listener class and int passed here are not what selects the branch there.
        binding.ivCancel.setOnClickListener(new PromotionClickHandler(this, 11));

        binding.ivDone.setOnClickListener(new ViewClickDispatcher(this, 0));

        binding.tvReset.setOnClickListener(new ViewClickListener(this, 0));

        binding.btnTabRotate.setOnClickListener(new ClickDispatcher(this, 8));

        binding.btnTabCrop.setOnClickListener(new app.watermark.ClickDispatcher(this, 5));

        binding.btnTabPerspective.setOnClickListener(new app.clicklistener.ClickDispatcher(this, 9));

        binding.rlHorizontal.setOnClickListener(new CameraAlbumClickListener(this, 10));
        binding.rlVertical.setOnClickListener(new CameraAlbumActionClickListener(this, 8));

        // The rotate button goes to handleClick like its siblings (ZebraClickListener kind 1).
        binding.rlRotate.setOnClickListener(new ZebraClickListener(this, 1));

        binding.rlHFlip.setOnClickListener(new EditClickListener(this, 8));
        // rlVFlip uses the same listener kind as rlRotate; handleClick still separates the two by
        // view identity.
        binding.rlVFlip.setOnClickListener(new ZebraClickListener(this, 1));
    }

    /**
     * Does nothing without a controller. Branches are tested in order and only the first matching
     * view runs; tab and mode buttons dispatch SCALE only when the selection actually changes.
     */
    public static void handleClick(BottomMenuView view, View v) {
        BottomMenuController state = view.controller;
        if (state == null) {
            return;
        }

        PageCropBottomMenuViewContent2Binding binding = view.binding;

        if (v == binding.ivCancel) {
            BaseEditCropPageContext pageContext = state.pageContext;
            // Cancel first puts the perspective back to originalPerspective and dispatches SCALE,
            // then restores workingModel from baseModel before finishing, which discards every
            // edit made on this page.
            pageContext.perspective.copyValueFrom(pageContext.originalPerspective);
            state.dispatchEvent(Event.EventPresets.SCALE);

            CropModel baseModel = pageContext.baseModel;
            pageContext.workingModel.copyValueFrom(baseModel);
            pageContext.finish();
        } else if (v == binding.ivDone) {
            // Done leaves the edited models as they are and finishes. The loop walks
            // state.menuItems, so that list must be set before done is clicked, and finish runs
            // whether or not a crop type matches.
            Analytics.logEvent("底部栏功能_裁剪_完成");

            BaseEditCropPageContext pageContext = state.pageContext;
            if (pageContext.workingModel.isCropped()) {
                Context appContext = AppInfo.appContext;
            }
            if (!pageContext.perspective.isDefaultValue()) {
                Context appContext = AppInfo.appContext;
            }
            for (BottomMenuController.MenuItem2 item : state.menuItems) {
                if (item.type != 3) {
                    continue;
                }
                if (item.cropTypeId == pageContext.workingModel.getCropTypeId()) {
                    CommonUtils.application.getString(item.labelRes);
                    Context appContext = AppInfo.appContext;
                    break;
                }
            }

            pageContext.finish();
        } else if (v == binding.tvReset) {
            // Reset acts on the selected tab only. On the rotate tab it clears every crop action
            // and the extra rotation, and dispatches SCALE even if both were already empty.
            if (state.selectedTab == 3) {
                state.pageContext.workingModel.getCropActionList().clear();
                state.pageContext.workingModel.setExtraRot(0);
                state.dispatchEvent(Event.EventPresets.SCALE);
            } else if (state.selectedTab == 1) {
                // reset the crop area but keep rotations, flips and the extra rotation
                CropModel workingModel = state.pageContext.workingModel;
                // The actions are copied into a new list and extraRot is saved before
                // copyValueFrom, so both can be put back onto the defaults afterwards; only the
                // crop area itself returns to a fresh CropModel.
                ArrayList<Integer> oldActionList = new ArrayList<>(workingModel.getCropActionList());
                float oldExtraRot = workingModel.getExtraRot();
                CropModel baseModel = new CropModel();
                // When workingModel already equals a default CropModel, nothing is written and no
                // event fires.
                if (!workingModel.isTheSameAsAno(baseModel)) {
                    workingModel.copyValueFrom(baseModel);
                    workingModel.getCropActionList().addAll(oldActionList);
                    workingModel.setExtraRot(oldExtraRot);
                    state.dispatchEvent(Event.EventPresets.SCALE);
                }
            } else if (state.selectedTab == 2) {
                PerspectiveModel perspective = state.pageContext.perspective;
                // isDefaultValue checks the whole perspective, but only the selected axis is
                // zeroed. For example, with horizontal 0.1, vertical 0 and mode 1, vertical is set
                // to 0 again and SCALE is still dispatched.
                if (!perspective.isDefaultValue()) {
                    if (state.selectedMode == 2) {
                        perspective.setHorizontal(0);
                    } else if (state.selectedMode == 1) {
                        perspective.setVertical(0);
                    }
                    state.dispatchEvent(Event.EventPresets.SCALE);
                }
            }
        } else if (v == binding.btnTabCrop) {
            if (1 != state.selectedTab) {
                state.selectedTab = 1;
                state.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.btnTabPerspective) {
            if (2 != state.selectedTab) {
                state.selectedTab = 2;
                state.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.btnTabRotate) {
            if (3 != state.selectedTab) {
                state.selectedTab = 3;
                state.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.rlHorizontal) {
            if (2 != state.selectedMode) {
                state.selectedMode = 2;
                state.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.rlVertical) {
            if (1 != state.selectedMode) {
                state.selectedMode = 1;
                state.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.rlRotate) {
            // crop actions: 1 rotate, 2 horizontal flip, 3 vertical flip
            state.pageContext.workingModel.getCropActionList().add(1);
            // applyCrop runs after the action is appended and before SCALE is dispatched, so
            // listeners see the refitted crop area; the flip branches below keep the same order.
            state.applyCrop();
            state.dispatchEvent(Event.EventPresets.SCALE);
        } else if (v == binding.rlHFlip) {
            state.pageContext.workingModel.getCropActionList().add(2);
            state.applyCrop();
            state.dispatchEvent(Event.EventPresets.SCALE);
        } else if (v == binding.rlVFlip) {
            state.pageContext.workingModel.getCropActionList().add(3);
            state.applyCrop();
            state.dispatchEvent(Event.EventPresets.SCALE);
        }
    }

    /**
     * A null context is ignored and any previous controller is kept. The controller is the
     * context's own bottomMenuState, so the view and the page share one selection state.
     */
    public void setPageContext(BaseEditCropPageContext pageContext) {
        if (pageContext == null) {
            return;
        }

        controller = pageContext.bottomMenuState;
    }

    /**
     * Adapter for the horizontal crop-type list; it reads from its own items list, which starts
     * empty.
     */
    public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final ArrayList<BottomMenuController.MenuItem2> items = new ArrayList<>();

        public final BottomMenuView getBottomMenuView() {
            return BottomMenuView.this;
        }

        // item count
        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        // binds an item to its holder
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Selection is shown on both icon and label through setSelected. A new ClickHandler
            // carrying this adapter and the bound item is attached on every bind, so a recycled
            // holder always acts on its current item.
            ItemViewHolder vh = (ItemViewHolder) holder;
            BottomMenuController.MenuItem2 item = items.get(position);
            PageCropRvItemBinding binding = vh.binding;
            binding.ivIcon.setImageResource(item.iconRes);
            binding.ivIcon.setSelected(item.selected);
            binding.tvName.setSelected(item.selected);
            binding.tvName.setText(item.labelRes);
            binding.getRoot().setOnClickListener(new ClickHandler(3, this, item));
        }

        // creates a holder
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because the RecyclerView adds the row itself.
            PageCropRvItemBinding binding = PageCropRvItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemViewHolder(binding);
        }

        /**
         * Keeps the row binding so onBindViewHolder can reach the icon and label without lookups.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {

            public final PageCropRvItemBinding binding;

            public ItemViewHolder(PageCropRvItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
