/*
 * Builds the aperture bottom menu of the edit page and keeps it in step with the shared
 * DepthModeController. createView inflates the layout once. It sizes the five tabs on phones, sets
 * up the size ruler, the focus seek bar, the highlight, vivid and trick rulers and the shape list,
 * and sends every tab click to onMenuItemClick. That handler changes the controller's editState (1
 * size, 2 focus, 3 flare) or passes shape, depth-block and depth-mode actions to the controller.
 * handleEvent then reads editState and the models to show the matching panel. attachTo removes the
 * view and clears binding.
 */
package app.aperture;

import app.beauty.presets.ApertureShapeConfigLoader;
import app.callback2.EditCallbackAdapter;
import app.context.AppInfo;
import app.context.ScreenUtil;
import app.dispatch3.ListConsumerDispatcher;
import app.edit.lens.ApertureShapeAdapter;
import app.entitlement.PayRecordManager;
import app.page.panel.PanelState;
import app.toast.ToastUtils;
import analytics2.Analytics;
import util.MathUtil;
import checks.Checks;
import depth.util.DepthUtils;
import device.DeviceManager;
import geometry.PointMath;
import pagetool.DragToolBase;
import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import app.depth.SubmitDataNode;
import scroll.ApertureSizeSelectedListener;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.ApertureSizeScrollRulerLayout;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.RulerView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DepthPreviewGestureState;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthModel;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.PageEditBottomMenuApertureViewBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

public final class ApertureMenuPage extends DragToolBase {
    /**
     * Null until createView inflates the layout and again after attachTo; handleEvent and
     * onCollapsed check it before touching views.
     */
    public PageEditBottomMenuApertureViewBinding binding;
    public ApertureShapeAdapter apertureShapeAdapter;
    public CenterLayoutManager centerLayoutManager;

    /**
     * Click dispatcher used by every listener set in createView. The page's panel state must be a
     * DepthModeController, and a null state makes the click a no-op. Size, focus and flare clicks
     * log an event and switch editState only when it differs, so tapping the tab that is already
     * active does nothing.
     */
    public static void onMenuItemClick(ApertureMenuPage page, View v) {
        DepthModeController state = (DepthModeController) page.page;
        if (state == null) {
            return;
        }
        PageEditBottomMenuApertureViewBinding binding = page.binding;
        if (v == binding.rlSize) {
            if (state.editState != 1) {
                Analytics.logEvent("底部栏功能_光圈_size");
                state.setEditState(1);
            }
        } else if (v == binding.rlFocus) {
            if (state.editState != 2) {
                Analytics.logEvent("底部栏功能_光圈_focus");
                state.setEditState(2);
            }
        }else if (v == binding.rlFlare) {
            if (state.editState != 3) {
                Analytics.logEvent("底部栏功能_光圈_flare");
                state.setEditState(3);
            }
        } else if (v == binding.rlShape) {
            state.onShapeClick();
        } else if (v == binding.rlDepth) {
            state.onDepthBlockClick();
        } else {
            // Views not matched above belong to the depth panel, and these branches use the
            // controller's page context.
            BaseEditPageContext pageContext = state.pageContext;
            if (v == binding.clDepthPro) {
                // The switch target is set to 0 before the mode check, so it is recorded even when
                // the depth model is already in mode 0.
                state.switchTarget = 0;
                DepthModel depthModel = state.depthModel;
                // Nothing is switched when the mode is already 0, but the click is still logged
                // below.
                if(depthModel.getMode() != 0 ){
                    // If no depth result exists yet for this image id and path, the depth map has
                    // to be produced through the pipeline first. Otherwise the mode can be
                    // switched right away.
                    if(!PointMath.isDepthReady(state.modelProvider.get().id, state.modelProvider.get().getCurUsedImagePath())){
                        boolean subjectSave = depthModel.isSubjectSave();
                        // The edit graph (the settings panel) saves the depth map of the current image.
                        boolean processInitialized = PageNavigator.isDebug;
                        PageNavigator processManager = PageNavigator.Holder.instance;
                        Checks.checkMainThread();
                        ReLensAppProcessContext pipeline = processManager.settingsPanel;
                        // Without a settings panel pipeline, the click does nothing beyond the
                        // analytics log.
                        if (pipeline != null) {
                            // The depth mode loading shows until the consumer switches the mode or fails.
                            pageContext.layerManager.depthModeLoadingState.start();
                            // The pipeline is primed in a fixed order: a flag on the HDR node, an
                            // empty subject path on the original-image node, then the image id and
                            // path on the depth save node.
                            pipeline.tuneHdrRenderNode2.submitFlag(true);
                            pipeline.origImageNode.submitSubjectPath("");
                            String id = state.modelProvider.get().id;
                            String curUsedImagePath = state.modelProvider.get().getCurUsedImagePath();
                            SubmitDataNode depthTask = pipeline.saveDepthImgNode;
                            depthTask.submitData(id, curUsedImagePath);
                            // The consumer gets the subjectSave flag read before submission, the
                            // node and pipeline, and the layer manager that owns the loading state
                            // started above.
                            depthTask.notifyUnknown(new DepthTaskConsumer(state, depthTask, pipeline, subjectSave,
                                    pageContext.layerManager));
                        }
                    }else if(depthModel.isSubjectSave()){
                        pageContext.layerManager.depthModeLoadingState.start();
                        state.switchSubjectSave(0,false);
                    }else {
                        state.switchDepthMode(0,false);
                    }
                }
                Analytics.logEvent("景深_专业模式_选中点击");
            } else if (v == binding.clDepthExtreme) {
                state.onDepthModeSelected();
            } else if (v == binding.btnPreview) {
                // The preview button toggles whether the preview gesture may adjust the canvas.
                DepthPreviewGestureState depthPreviewGestureState = pageContext.canvasArea.depthPreviewState;
                depthPreviewGestureState.allowAdjust = !depthPreviewGestureState.allowAdjust;
                if (depthPreviewGestureState.allowAdjust) {
                    Analytics.logEvent("景深_预览_开启");
                } else {
                    Analytics.logEvent("景深_预览_关闭");
                    // Turning preview off copies a freshly constructed PositionTransformModel into
                    // the render model. This resets its position values to their defaults.
                    depthPreviewGestureState.pageContext.renderModel.getPositionTransformModel().copyValueFrom(new PositionTransformModel());
                }
                // An update event is posted in both cases so the new preview state takes effect.
                depthPreviewGestureState.postUpdateEvent();
            }
        }
    }

    @Override
    public final View createView(FrameLayout parentView) {
        // A view that already exists is reused, so repeated calls return the same tree without
        // inflating again.
        if (binding != null) {
            return binding.getRoot();
        }
        // Inflating with attachToParent true adds the root to parentView directly.
        binding = PageEditBottomMenuApertureViewBinding.inflate(LayoutInflater.from(parentView.getContext()), parentView, true);
        ImageView ivTouchBar = binding.ivTouchBar;
        // Size the menu items relative to the screen width
        if (!DeviceManager.Holder.INSTANCE.isTablet()) {
            // On phones each unit is (screen width − 60 dp) / 9, and each of the five tabs gets
            // two units. For example, 1080 px with 60 dp = 180 px gives 100 px per unit and 200 px
            // tabs. Tablets keep the layout's widths.
            float itemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(60.0F)) / 9.0F;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rlDepth.getLayoutParams();
            float doubleWidth = itemWidth * 2.0F;
            layoutParams.width = Math.round(doubleWidth);
            binding.rlDepth.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) binding.rlSize.getLayoutParams();
            layoutParams1.width = Math.round(doubleWidth);
            binding.rlSize.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.rlFlare.getLayoutParams();
            layoutParams2.width = Math.round(doubleWidth);
            binding.rlFlare.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) binding.rlShape.getLayoutParams();
            layoutParams3.width = Math.round(doubleWidth);
            binding.rlShape.setLayoutParams(layoutParams3);
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) binding.rlFocus.getLayoutParams();
            layoutParams4.width = Math.round(doubleWidth);
            binding.rlFocus.setLayoutParams(layoutParams4);
        }

        // Scroll the size ruler to its default index
        ApertureSizeScrollRulerLayout scrollSizeRuler = binding.scrollSizeRuler;
        // The size ruler starts at index 33. The offset is read back from the selected label and
        // equals index × (lineSpacing + lineWidth). For example, index 33 with spacing 20 and
        // width 2 scrolls to 726.
        int defaultIndex = (int) 33.0F;
        RulerView rulerView = scrollSizeRuler.ruler;
        if (rulerView != null) {
            rulerView.valueSelector.selectIndex(defaultIndex);
            int currentIndex = rulerView.valueSelector.labels.indexOf(rulerView.valueSelector.selected);
            int lineOffset = rulerView.lineWidth * currentIndex;
            rulerView.scroller.setFinalX(currentIndex * rulerView.lineSpacing + lineOffset);
            rulerView.invalidate();
        }
        binding.scrollSizeRuler.setABTest(true);
        // The size tab is marked selected at creation, before handleEvent runs.
        binding.rlSize.setSelected(true);
        binding.rlSize.setOnClickListener(v -> onMenuItemClick(this, v));
        binding.scrollSizeRuler.setScrollSelectedListener(new ApertureSizeSelectedListener(this));
        
        binding.scrollSizeRuler.setTouchCallback(new RulerListener(this));
        binding.rlFocus.setOnClickListener(v -> onMenuItemClick(this, v));
        binding.sbApertureFocus.setOnSeekBarChangeListener(new SeekBarListener(this));
        //透亮
        binding.ruleViewVivid.setRange(0,100,2.0F,new VividRuleListener(this));
        binding.ruleViewVivid.setLineValueBase(0);
        binding.ruleViewVivid.setLongLineScaleInterval(10);
        binding.ruleViewVivid.setShortLineHeight(ScreenUtil.dpToPx(10.0F));
        binding.ruleViewVivid.setLongLineHeight(ScreenUtil.dpToPx(10.0F));
        binding.ruleViewVivid.setScaleColor(Color.parseColor("#555555"));
        binding.ruleViewVivid.setCursorLineHeight(ScreenUtil.dpToPx(14.0F));
        binding.ruleViewVivid.setStartPointValue(20);
        binding.ruleViewVivid.setDrawStartPoint(true);
        //高光
        binding.ruleViewHighLight.setRange(0,100,2.0F,new HighLightRuleListener(this));
        binding.ruleViewHighLight.setLineValueBase(0);
        binding.ruleViewHighLight.setLongLineScaleInterval(10);
        binding.ruleViewHighLight.setShortLineHeight(ScreenUtil.dpToPx(10.0F));
        binding.ruleViewHighLight.setScaleColor(Color.parseColor("#555555"));
        binding.ruleViewHighLight.setLongLineHeight(ScreenUtil.dpToPx(10.0F));
        binding.ruleViewHighLight.setCursorLineHeight(ScreenUtil.dpToPx(14.0F));
        binding.ruleViewHighLight.setStartPointValue(20);
        binding.ruleViewHighLight.setDrawStartPoint(true);

        binding.rlFlare.setOnClickListener(v -> {
            onMenuItemClick(this, v);
        });

        apertureShapeAdapter = new ApertureShapeAdapter();
        centerLayoutManager = new CenterLayoutManager();
        centerLayoutManager.setOrientation(0);
        // With an 8 dp left padding and clipToPadding false, shape items scroll into the padding
        // instead of being cut at its edge.
        binding.rvApertureShape.setPadding(ScreenUtil.dpToPx(8.0F), 0, 0, 0);
        binding.rvApertureShape.setLayoutManager(centerLayoutManager);
        binding.rvApertureShape.setAdapter(apertureShapeAdapter);
        binding.rvApertureShape.setClipToPadding(false);
        // All item animation durations are set to zero and change animations are turned off. This
        // way the notifyDataSetChanged in handleEvent redraws the shape items without animating
        // them.
        RecyclerView.ItemAnimator itemAnimator = binding.rvApertureShape.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
            itemAnimator.setAddDuration(0L);
            itemAnimator.setMoveDuration(0L);
            itemAnimator.setRemoveDuration(0L);
            if (itemAnimator instanceof SimpleItemAnimator) {
                SimpleItemAnimator linear = (SimpleItemAnimator) itemAnimator;
                linear.setSupportsChangeAnimations(false);
            }
        }
        apertureShapeAdapter.callback = new EditCallbackAdapter(this);
        binding.rlShape.setOnClickListener(v -> {
            onMenuItemClick(this, v);
        });
        // Starts loading the shape presets and hands the result to a ListConsumerDispatcher bound
        // to this page with the integer 1.
        ApertureShapeConfigLoader.INSTANCE.loadDataList((ResultCallback) new ListConsumerDispatcher(this, 1));

        binding.rlDepth.setOnClickListener(v -> {
            onMenuItemClick(this, v);
        });
        binding.clDepthExtreme.setOnClickListener(v -> {
            onMenuItemClick(this, v);
        });
        binding.clDepthPro.setOnClickListener(v -> {
            onMenuItemClick(this, v);
        });
        binding.btnPreview.setOnClickListener(v->{
            onMenuItemClick(this, v);
        });
        // The trick ruler also covers 0 to 100, but with 5.0 as the third argument, long lines
        // every 5 values and the start marker at 50.
        binding.ruleTrick.setLineValueBase(0);
        binding.ruleTrick.setDrawStartPoint(true);
        binding.ruleTrick.setLongLineScaleInterval(5);
        binding.ruleTrick.setShortLineHeight(ScreenUtil.dpToPx(10.0F));
        binding.ruleTrick.setLongLineHeight(ScreenUtil.dpToPx(10.0F));
        binding.ruleTrick.setScaleColor(Color.parseColor("#555555"));
        binding.ruleTrick.setCursorLineHeight(ScreenUtil.dpToPx(14.0F));
        binding.ruleTrick.setRange(0,100,5.0F,new TrickRuleListener(this));
        binding.ruleTrick.setStartPointValue(50);
        // Stores a VisibilityListener for this page in the inherited callback field once all views
        // are wired.
        callback = new VisibilityListener(this);
        return binding.getRoot();
    }

    @Override
    public final void handleEvent(Event event, PanelState state) {
        DepthModeController state1 = (DepthModeController) state;
        if (binding != null) {
            if (state1.editState == 1) {
                binding.rlSize.setSelected(true);
                binding.scrollSizeRuler.setVisibility(View.VISIBLE);
                float size = state1.apertureModel.getSize();
                // The size ruler is positioned by label text, so the size is truncated to int
                // first: 12.7 selects "12".
                binding.scrollSizeRuler.setCurrentItem(String.valueOf((int) size));
            } else {
                binding.rlSize.setSelected(false);
                binding.scrollSizeRuler.setVisibility(View.GONE);
            }
            if (state1.editState == 2) {
                binding.rlFocus.setSelected(true);
                binding.rlFocusContainer.setVisibility(View.VISIBLE);
                // While a restore is pending, the focus stored on the controller is shown in place
                // of the model's value.
                float focus = state1.hasPendingRestore ? state1.apertureFocus :state1.apertureModel.getFocus();
                // Focus is clamped to 0–100 and then scaled by the seek bar's max. For example,
                // focus 0.5 with max 100 gives progress 50.
                binding.sbApertureFocus.setProgress((int)(MathUtil.clamp(focus,0.0F,100.0F) * binding.sbApertureFocus.getMax()));
            } else {
                binding.rlFocus.setSelected(false);
                binding.rlFocusContainer.setVisibility(View.GONE);
            }
            if (state1.editState == 3) {
                binding.rlFlare.setSelected(true);
                binding.rlFlareContainer.setVisibility(View.VISIBLE);

                ApertureModel apertureModel = state1.apertureModel;

                // Highlight and vivid are truncated to int for both the number label and the ruler
                // position.
                binding.tvHighlightNumber.setText(String.valueOf((int) apertureModel.getHighLight()));
                binding.ruleViewHighLight.setValue((int) apertureModel.getHighLight());
                binding.tvVividNumber.setText(String.valueOf((int) apertureModel.getVivid()));
                binding.ruleViewVivid.setValue((int) apertureModel.getVivid());
            } else {
                binding.rlFlare.setSelected(false);
                binding.rlFlareContainer.setVisibility(View.GONE);
            }
            if (state1.editState == 4) {
                binding.rlShape.setSelected(true);
                binding.rvApertureShape.setVisibility(View.VISIBLE);
                // The controller is handed to the adapter as shapeHost before the refresh, so
                // rebound items read its current shape state.
                apertureShapeAdapter.shapeHost = state1;
                apertureShapeAdapter.notifyDataSetChanged();
            } else {
                binding.rlShape.setSelected(false);
                binding.rvApertureShape.setVisibility(View.GONE);
            }
            if (state1.editState == 5) {
                binding.rlDepth.setSelected(true);
                binding.rlDepthContainer.setVisibility(View.VISIBLE);
                // The pro and extreme cards are always selected as opposites of the same
                // isExtremeMode value.
                binding.clDepthPro.setSelected(!state1.depthModel.isExtremeMode());
                binding.clDepthExtreme.setSelected(state1.depthModel.isExtremeMode());
                NewUserBenefitManager benefitManager = NewUserBenefitManager.INSTANCE;
                // The VIP badge on depth mode is hidden when the camera benefit is active or a
                // valid "vip" pay record exists.
                binding.ivDepthModeVip.setVisibility(NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ? View.GONE : View.VISIBLE);
                binding.btnPreview.setSelected(state1.pageContext.canvasArea.depthPreviewState.allowAdjust);
                binding.tvTrickValue.setText(String.valueOf(state1.depthModel.getTrickValue()));
                binding.ruleTrick.setValue(state1.depthModel.getTrickValue());
                // The trick ruler is only shown in extreme mode
                boolean showTrick = true;
                if (!state1.depthModel.isExtremeMode()) {
                    if (DepthUtils.isTrickAvailable() &&
                            !state1.pageContext.prjFileModel.isVersionBelowCN_3_9()) {
                        Context context = AppInfo.context;
                    }
                    showTrick = false;
                }
                binding.rlTrick.setVisibility(showTrick ? View.VISIBLE : View.GONE);
            } else {
                binding.rlDepth.setSelected(false);
                binding.rlDepthContainer.setVisibility(View.GONE);
                // The VIP badge is also hidden whenever the depth panel is closed.
                binding.ivDepthModeVip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void attachTo(ViewGroup parentView) {
        // Removes the inflated root from parentView and clears binding, so the next createView
        // inflates a fresh layout. A second call does nothing.
        if (binding == null) {
            return;
        }
        parentView.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public final void onCollapsed() {
        DepthModeController state = (DepthModeController) page;
        if(state != null && state.hasPendingSwitch){
            int toastDuration = ToastUtils.duration;
        }
        if(state != null && state.hasPendingSave){
            int toastDuration = ToastUtils.duration;
        }
        // When the panel collapses, any scrolling still running on the vivid and highlight rulers
        // is stopped, provided the view exists.
        if (binding != null) {
            binding.ruleViewVivid.stopScrolling();
            binding.ruleViewHighLight.stopScrolling();
        }
    }
}
