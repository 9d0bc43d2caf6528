/*
 * Derives the magnifier's on-screen square from a RalriLioMagnifierModel and moves it off the
 * point being observed: the left edge depends on showPosType, the top edge is a fixed margin, and
 * the switch method flips sides when the observed point lies inside the square.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

public class RalriLioMagnifierModelUtil {

    /**
     * With canvasW 1000, showEdgeSize 300 and a margin of 45, the left side gives 45 and the right
     * side gives 1000 - 300 - 45 = 655.
     */
    public static float calcMagnifierShowLeft(RalriLioMagnifierModel ralriLioMagnifierModel, float canvasW) {
        int showPosType = ralriLioMagnifierModel.getShowPosType();
        switch (showPosType) {
            case RalriLioMagnifierModel.SHOW_POS_TYPE_LEFT_TOP:
                return RalriLioMagnifierModel.SHOW_POS_MARGIN_HOR;
            case RalriLioMagnifierModel.SHOW_POS_TYPE_RIGHT_TOP:
                return canvasW - ralriLioMagnifierModel.getShowEdgeSize() - RalriLioMagnifierModel.SHOW_POS_MARGIN_HOR;
            default:
                throw new RuntimeException("should not reach here.");
        }
    }

    public static float calcMagnifierShowTop(RalriLioMagnifierModel ralriLioMagnifierModel) {
        return RalriLioMagnifierModel.SHOW_POS_MARGIN_TOP;
    }

    public static boolean isObservePosObscuredByMagnifier(RalriLioMagnifierModel ralriLioMagnifierModel, float canvasW, float canvasH) {
        float observeX = ralriLioMagnifierModel.getObserveXRatioInCanvas() * canvasW;
        float observeY = ralriLioMagnifierModel.getObserveYRatioInCanvas() * canvasH;
        float magnifierShowLeft = calcMagnifierShowLeft(ralriLioMagnifierModel, canvasW);
        float magnifierShowTop = calcMagnifierShowTop(ralriLioMagnifierModel);
        float magnifierEdgeSize = ralriLioMagnifierModel.getShowEdgeSize();

        // Bounds are inclusive, so a point exactly on an edge of the square counts as covered.
        return observeX >= magnifierShowLeft && observeX <= (magnifierShowLeft + magnifierEdgeSize)
                && observeY >= magnifierShowTop && observeY <= (magnifierShowTop + magnifierEdgeSize);
    }

    /**
     * Only showPosType changes, and the new side is not tested again; a point covered by both
     * squares flips the side on every call.
     */
    public static void switchShowPosTypeIfObservePosObscuredByMagnifier(RalriLioMagnifierModel ralriLioMagnifierModel, float canvasW, float canvasH) {
        boolean obscured = isObservePosObscuredByMagnifier(ralriLioMagnifierModel, canvasW, canvasH);
        if (!obscured) return;

        int showPosType = ralriLioMagnifierModel.getShowPosType();
        switch (showPosType) {
            case RalriLioMagnifierModel.SHOW_POS_TYPE_LEFT_TOP:
                ralriLioMagnifierModel.setShowPosType(RalriLioMagnifierModel.SHOW_POS_TYPE_RIGHT_TOP);
                break;
            case RalriLioMagnifierModel.SHOW_POS_TYPE_RIGHT_TOP:
                ralriLioMagnifierModel.setShowPosType(RalriLioMagnifierModel.SHOW_POS_TYPE_LEFT_TOP);
                break;
            default:
                throw new RuntimeException("should not reach here.");
        }
    }
}
