/*
 * Holds one entry of a color list: its kind (custom or other), an int color and a selection flag.
 * Through BufferItem, entries can be copied field by field and identified by a key.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame;

import pool.Pair2;

import app.doublebuffer.BufferItem;

public class ColorListItemUIModel implements BufferItem<Pair2<Integer, Integer>, ColorListItemUIModel> {

    public static final int TYPE_CUSTOM = 0;
    public static final int TYPE_OTHER = 1;

    /**
     * TYPE_CUSTOM, TYPE_OTHER
     */
    private int type;
    private int colorInt;
    private boolean selected;

    public ColorListItemUIModel() {
    }

    /**
     * Copies all three fields, including selected, so the copy starts with the same selection
     * state.
     */
    public ColorListItemUIModel(ColorListItemUIModel other) {
        this.type = other.type;
        this.colorInt = other.colorInt;
        this.selected = other.selected;

    }

    public int getColorInt() {
        return colorInt;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setColorInt(int colorInt) {
        this.colorInt = colorInt;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void copyValueFromAnoUtilItem(ColorListItemUIModel another) {
        this.type = another.type;
        this.colorInt = another.colorInt;
        this.selected = another.selected;
    }

    /**
     * The id pairs type with color, so a custom entry and an other entry of the same color get
     * different pairs. Two entries with one type and color get the same pair whatever their
     * selection, and each call builds a new Pair2.
     */
    @Override
    public Pair2<Integer, Integer> getUtilItemId() {
        return new Pair2<>(type, colorInt);
    }
}
