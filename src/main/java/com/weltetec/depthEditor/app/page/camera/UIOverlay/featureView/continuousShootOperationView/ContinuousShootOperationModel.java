package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView;

import java.util.List;

/**
 * One continuous-shoot option table (timer, speed or number): the values applied, the labels
 * shown at the same positions, and the texts of its page.
 */
public class ContinuousShootOperationModel {
    public String id;
    public String Title;
    public String describe;
    public String tip;
    public List<Float> applyValues;
    public List<String> showValues;
}
