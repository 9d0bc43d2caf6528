package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.model;

/**
 * The saved continuous-shoot settings: countdown and interval in seconds and the number of shots.
 * A new model holds the defaults, values that both speed tables offer: 3 s, 1 s and 10 shots.
 */
public class ContinuousOperationModel {
    public float timer = 3F;
    public float speed = 1F;
    public float number = 10F;
}
