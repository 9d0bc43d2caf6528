/*
 * Handles canvas gestures for the tune filter editing. When the filter page is visible and the
 * image scale is exactly 1, a horizontal swipe steps to the previous or next collected filter or
 * imported LUT; otherwise one-finger drags pan the image through the base class. onTouchDown
 * rearms the swipe at the start of each press, so a press switches filters at most once.
 * isPreviewEnabled and isDefaultGesture report availability based on the tone curve mode, the
 * depth preview state and the overlay tune page.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import android.graphics.RectF;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import app.frame.FrameResCache;
import app.context.ThreadUtil;
import app.ixvatec.TuneFilterPage;
import util.MathUtil;

import java.util.ArrayList;

public class TuneFilterGestureHandler extends GestureViewService {

    public static final int DEFAULT_VALUE = 0;

    public final BaseEditPageContext pageContext;

    public boolean filterChangedInSwipe;
    public boolean initialFlag;

    public TuneFilterGestureHandler(BaseEditPageContext pageContext) {
        // The lambda reads pageContext.prjFileModel each time it runs, so it returns the field's
        // current value rather than the value at construction.
        super(() -> pageContext.prjFileModel);
        this.pageContext = pageContext;
    }

    @Override
    public final RectF getPreviewRect() {
        return pageContext.canvasArea.getDisplayRect(null);
    }

    @Override
    public boolean isPreviewEnabled() {
        // Availability depends on the edit mode, and unlisted modes disable it. Id 1 is
        // off while the depth preview gesture is active, and id 2 is off while fish-eye is enabled.
        switch (pageContext.serviceManager.toneCurveModule.currentMode) {
            case 0:
            case 4:
            case 6:
            case 7:
            case 9:
            case 10:
            case 12:
            case 13:
                return true;
            case 1:
                return !pageContext.canvasArea.depthPreviewState.active;
            case 2:
                return !modelProvider.get().getRenderModel().getLensModel().getFishEyeModel().isEnabled();
            // Mode 8 is enabled only when the current frame has no cached resource and its id is
            // neither "w13" nor "w10".
            case 8:
                String frameId = modelProvider.get().getRenderModel().getFrameModel().getFrameId();
                return !FrameResCache.Holder.INSTANCE.hasResource(frameId)
                        && !"w13".equals(frameId)
                        && !"w10".equals(frameId);
            default:
                return false;
        }
    }

    @Override
    public final float[] toViewPoint(float x, float y) {
        return pageContext.canvasArea.mapPointToScreen(x, y);
    }

    @Override
    public final boolean isDefaultGesture() {
        // With the overlay hidden, the depth preview able to take gestures and allowAdjust false,
        // this returns false; setting allowAdjust makes it true again.
        return !pageContext.serviceManager.overlayTunePage.visible
                && (!pageContext.canvasArea.depthPreviewState.canDoGesture()
                || pageContext.canvasArea.depthPreviewState.allowAdjust);
    }

    @Override
    public void onTouchDown() {
        super.onTouchDown();
        // Rearms the one-switch-per-press swipe and records whether the filter page was visible
        // when the press began.
        filterChangedInSwipe = false;
        initialFlag = pageContext.serviceManager.tuneFilterPage.visible;
    }

    @Override
    public void onOnePointerOp(float dx, float dy, float transX, float transY) {
        // Set before the animating check, so a drag during an animation still counts as an active
        // gesture for scheduleDelayedAction.
        gestureActive = true;
        if (animating) {
            return;
        }
        // Swiping applies only at scale exactly 1; a zoomed image falls through to panning even
        // with the filter page open.
        if (pageContext.serviceManager.tuneFilterPage.visible && positionModel.getScale() == 1f) {
            final TuneFilterPage page = pageContext.serviceManager.tuneFilterPage;
            // 横向滑动切换滤镜, 每次按下只切换一次
            if (!filterChangedInSwipe) {
                TuneFilterModel tuneModel = page.tuneModel;
                // A dx above 50 steps backward and one below -50 steps forward; values in between
                // change nothing and leave filterChangedInSwipe false, so a larger dx later in the
                // same press can still switch.
                if (dx > 50) {
                    // Position 0 walks the collected filters: the first one steps back to no
                    // filter, a later one steps to its predecessor, and a filter outside the
                    // collection falls back to selectPreviousFilter.
                    if (page.selectedPosition == 0) {
                        _2ndLMenuTuneFilterParamsConfigModel filterModel;
                        FilterCollectManager manager = FilterCollectManager.getInstance();
                        filterModel  = manager.findById(tuneModel.getFilterId());
                        int index = -1;
                        if (filterModel != null) {
                            index = manager.collectList.indexOf(filterModel);
                        }
                        if (index >= 0) {
                            if (index == 0) {
                                page.clearFilter();
                            } else {
                                FilterCollectManager managerTemp = FilterCollectManager.getInstance();
                                _2ndLMenuTuneFilterParamsConfigModel filterModelTemp = null;
                                final int pos = index - 1;
                                ArrayList collectList = managerTemp.collectList;
                                if (collectList != null && pos < collectList.size()) {
                                    filterModelTemp = managerTemp.collectList.get(pos);
                                }
                                if (filterModelTemp != null) {
                                    page.onFilterClick(filterModelTemp);
                                }
                            }
                        } else {
                            page.selectPreviousFilter();
                        }
                    } else if (page.selectedPosition == 1) {
                        int index = -1;
                        _2ndLMenuTuneImportedLutModel lutModel = ImportedLutManager.findImportedLutById(tuneModel.getFilterId());
                        if (lutModel != null) {
                            index = ImportedLutManager.getImportedLuts().indexOf(lutModel);
                        }
                        if (index > 0) {
                            final int pos = index - 1;
                            if (pos < ImportedLutManager.getImportedLuts().size() && pos >= 0) {
                                lutModel = ImportedLutManager.getImportedLuts().get(pos);
                            } else {
                                lutModel = null;
                            }
                            if (lutModel != null) {
                                page.onLutClick(lutModel);
                            }
                        } else if(index == 0){
                            page.clearFilter();
                        }
                        page.requestRender();
                    } else {
                        // Other positions step back unless the filter id is -1.
                        if (tuneModel.getFilterId() != -1) {
                            page.selectPreviousFilter();
                        }
                    }
                    // Blocks further switches until the next onTouchDown, even when the branch
                    // above selected nothing.
                    filterChangedInSwipe = true;
                } else if (dx < -50) {
                    if (page.selectedPosition == 0) {
                        FilterCollectManager manager = FilterCollectManager.getInstance();
                        final _2ndLMenuTuneFilterParamsConfigModel model  = manager.findById(tuneModel.getFilterId());
                        int index = -1;
                        if (model != null) {
                            index = manager.collectList.indexOf(model);
                        }
                        // A filter outside the collection uses selectNextFilter, while a filter id
                        // of -1 gives index -1 and pos 0, which selects the first collected
                        // filter; at the last collected filter, pos equals the size and nothing is
                        // selected.
                        if (tuneModel.getFilterId() != -1 && index == -1) {
                            page.selectNextFilter();
                        } else {
                            FilterCollectManager managerTemp = FilterCollectManager.getInstance();
                            _2ndLMenuTuneFilterParamsConfigModel temp = null;
                            final int pos = index + 1;
                            ArrayList collectList = managerTemp.collectList;
                            if (collectList != null && pos < collectList.size()) {
                                temp = managerTemp.collectList.get(pos);
                            }
                            if (temp != null) {
                                page.onFilterClick(temp);
                            }
                        }
                    } else if (page.selectedPosition == 1) {
                        int index = -1;
                        _2ndLMenuTuneImportedLutModel lutModel = ImportedLutManager.findImportedLutById(tuneModel.getFilterId());
                        if (lutModel != null) {
                            index = ImportedLutManager.getImportedLuts().indexOf(lutModel);
                        }
                        // index -1 with a non-empty LUT list gives pos 0, the first LUT; with an
                        // empty list, size - 1 is -1 and the branch is skipped; at the last LUT
                        // nothing changes.
                        if (index < ImportedLutManager.getImportedLuts().size() - 1) {
                            final int pos = index + 1;
                            if (pos < ImportedLutManager.getImportedLuts().size() && pos >= 0) {
                                lutModel = ImportedLutManager.getImportedLuts().get(pos);
                            } else {
                                lutModel = null;
                            }
                            if (lutModel != null) {
                                page.onLutClick(lutModel);
                            }
                        }
                        page.requestRender();
                    } else {
                        page.selectNextFilter();
                    }
                    filterChangedInSwipe = true;
                }
            }
        } else {
            // Panning is suppressed while displayOrigImage is set.
            if (!displayOrigImage) {
                moveImageOnPreview(dx, dy, transX, transY);
            }
        }
    }

    @Override
    public final void scheduleDelayedAction() {
        // After 500 ms, previewState is reset only if the first touch is still down
        // (gestureActive) at that moment.
        ThreadUtil.postDelayed(500L, () -> {
            if (gestureActive) {
                pageContext.canvasArea.previewState.reset();
            }
        });
    }

    @Override
    public void scaleImageOnTwoPointer(float dScale, float centerX, float centerY) {
        super.scaleImageOnTwoPointer(dScale, centerX, centerY);
        // After the base class has scaled the image, any pinch factor other than 1 clears
        // previewGuard.moved.
        if (MathUtil.FloatCompare.notEqual(dScale, 1f)) {
            pageContext.canvasArea.previewGuard.moved = false;
        }
    }
}
