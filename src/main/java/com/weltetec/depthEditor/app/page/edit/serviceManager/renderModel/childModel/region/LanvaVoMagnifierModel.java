package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModel;

/**
 * The magnifier of the region pages; it works as the depth pages' magnifier does.
 */
public class LanvaVoMagnifierModel extends RalriLioMagnifierModel {
    public static final int SHOW_POS_MARGIN_HOR = RalriLioMagnifierModel.SHOW_POS_MARGIN_HOR;
    public static final int SHOW_POS_MARGIN_TOP = RalriLioMagnifierModel.SHOW_POS_MARGIN_TOP;
}
