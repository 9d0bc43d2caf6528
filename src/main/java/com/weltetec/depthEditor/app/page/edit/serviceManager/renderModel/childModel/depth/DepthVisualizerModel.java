/*
 * Holds the depth visualizer's colour choice as one int, with the copy, compare and copy-in
 * methods that DepthModel calls.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

public class DepthVisualizerModel {

    /**
     * An annotation type used only to group the int constants and to mark colorType; nothing here
     * rejects other ints passed to setColorType.
     */
    public @interface DepthVisualColorType {
        int COLOR_TYPE_DEF = 0;
        int COLOR_TYPE_1 = 1;
        int COLOR_TYPE_2 = 2;
        int COLOR_TYPE_3 = 3;
    }

    @DepthVisualColorType
    private int colorType;

    public DepthVisualizerModel() {
        colorType = DepthVisualColorType.COLOR_TYPE_DEF;
    }

    /**
     * 深拷贝
     */
    public DepthVisualizerModel(DepthVisualizerModel from) {
        this.colorType = from.colorType;
    }

    public boolean isTheSameAsAno(DepthVisualizerModel another) {
        if (colorType != another.colorType) return false;
        return true;
    }

    public void copyValueFrom(DepthVisualizerModel another) {
        this.colorType = another.colorType;
    }

    @DepthVisualColorType
    public int getColorType() {
        return colorType;
    }

    public void setColorType(@DepthVisualColorType int colorType) {
        this.colorType = colorType;
    }
}
