package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region;

import java.util.ArrayList;
import java.util.List;

/**
 * A region mask painted with brush strokes: the strokes in order, the one being edited, whether
 * the mask is inverted or shown, and how soft its edge is.
 */
public class LanvaVoModel {
    private List<LanvaVoRecordModel> lanvaVoRecordModelList = new ArrayList<>();
    private long curLanvaVoMaskId = -1;
    private boolean maskInvert;
    private boolean showMask;
    private float feather = 0.5f;
    private int curTab;
    /** Where the brush magnifier shows while painting; display state, not part of the mask. */
    private final LanvaVoMagnifierModel lanvaVoMagnifierModel = new LanvaVoMagnifierModel();

    public LanvaVoModel() {
    }

    public LanvaVoModel(LanvaVoModel another) {
        copyValueFrom(another);
    }

    /** Takes another's values, with copies of its strokes. */
    public void copyValueFrom(LanvaVoModel another) {
        lanvaVoRecordModelList = new ArrayList<>();
        for (LanvaVoRecordModel record : another.lanvaVoRecordModelList) {
            lanvaVoRecordModelList.add(new LanvaVoRecordModel(record));
        }
        curLanvaVoMaskId = another.curLanvaVoMaskId;
        maskInvert = another.maskInvert;
        showMask = another.showMask;
        feather = another.feather;
        curTab = another.curTab;
    }

    /** The mask's values (isTheSameMaskValue), the stroke being edited and whether it shows. */
    public boolean isTheSameAsAno(LanvaVoModel another) {
        return another != null && curLanvaVoMaskId == another.curLanvaVoMaskId
                && showMask == another.showMask && isTheSameMaskValue(another);
    }

    /** Compares only what shapes the mask: the strokes, the inversion and the edge. */
    public boolean isTheSameMaskValue(LanvaVoModel another) {
        if (another == null || maskInvert != another.maskInvert || feather != another.feather
                || lanvaVoRecordModelList.size() != another.lanvaVoRecordModelList.size()) {
            return false;
        }
        for (int i = 0; i < lanvaVoRecordModelList.size(); i++) {
            if (!lanvaVoRecordModelList.get(i).isTheSameAsAno(another.lanvaVoRecordModelList.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Clears the painted mask back to a new one's; showMask, a display flag, stays. */
    public void resetMaskData() {
        lanvaVoRecordModelList = new ArrayList<>();
        curLanvaVoMaskId = -1;
        maskInvert = false;
        feather = 0.5f;
    }

    public LanvaVoMagnifierModel getLanvaVoMagnifierModel() {
        return lanvaVoMagnifierModel;
    }

    public List<LanvaVoRecordModel> getLanvaVoRecordModelList() {
        return lanvaVoRecordModelList;
    }

    public void setLanvaVoRecordModelList(List<LanvaVoRecordModel> lanvaVoRecordModelList) {
        this.lanvaVoRecordModelList = lanvaVoRecordModelList;
    }

    public long getCurLanvaVoMaskId() {
        return curLanvaVoMaskId;
    }

    public void setCurLanvaVoMaskId(long curLanvaVoMaskId) {
        this.curLanvaVoMaskId = curLanvaVoMaskId;
    }

    public boolean getMaskInvert() {
        return maskInvert;
    }

    public void setMaskInvert(boolean maskInvert) {
        this.maskInvert = maskInvert;
    }

    public boolean getShowMask() {
        return showMask;
    }

    public void setShowMask(boolean showMask) {
        this.showMask = showMask;
    }

    public float getFeather() {
        return feather;
    }

    public void setFeather(float feather) {
        this.feather = feather;
    }

    public int getCurTab() {
        return curTab;
    }

    public void setCurTab(int curTab) {
        this.curTab = curTab;
    }
}
