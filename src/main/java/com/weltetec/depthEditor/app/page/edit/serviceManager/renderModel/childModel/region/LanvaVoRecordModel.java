/*
 * Holds one stroke's id, type, brush size, opacity, hardness and point list. The copy constructor
 * and copyValueFrom make a deep copy, and isTheSameAsAno compares every field and every point in
 * order. LanvaVoModel relies on both when it copies or compares its stroke list.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One brush stroke of a region mask: its points as fractions of the mask size, and how it was
 * painted. Type 0, 1 and 2 mark the subject, back and sky masks, 4 and 5 erase and paint.
 */
public class LanvaVoRecordModel {
    private long id;
    private int type;
    private float size;
    /**
     * Opacity and hardness start at 1f; size starts at 0.
     */
    private float opacity = 1f;
    private float hardness = 1f;
    private List<PointF> pointList = new ArrayList<>();

    public LanvaVoRecordModel() {
    }

    public LanvaVoRecordModel(LanvaVoRecordModel another) {
        copyValueFrom(another);
    }

    public void copyValueFrom(LanvaVoRecordModel another) {
        id = another.id;
        type = another.type;
        size = another.size;
        opacity = another.opacity;
        hardness = another.hardness;
        // A new list of new PointF objects, so moving a point in the copy leaves the source stroke
        // unchanged.
        pointList = new ArrayList<>();
        for (PointF point : another.pointList) {
            pointList.add(new PointF(point.x, point.y));
        }
    }

    /**
     * Floats are compared exactly, and point order matters: the same two points given in reverse
     * order make the strokes differ.
     */
    public boolean isTheSameAsAno(LanvaVoRecordModel another) {
        if (another == null || id != another.id || type != another.type
                || size != another.size || opacity != another.opacity
                || hardness != another.hardness || pointList.size() != another.pointList.size()) {
            return false;
        }
        for (int i = 0; i < pointList.size(); i++) {
            if (!pointList.get(i).equals(another.pointList.get(i))) {
                return false;
            }
        }
        return true;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getHardness() {
        return hardness;
    }

    public void setHardness(float hardness) {
        this.hardness = hardness;
    }

    /**
     * Returns the live list, so adding points here changes this stroke.
     */
    public List<PointF> getPointList() {
        return pointList;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setPointList(List<PointF> pointList) {
        this.pointList = pointList;
    }
}
