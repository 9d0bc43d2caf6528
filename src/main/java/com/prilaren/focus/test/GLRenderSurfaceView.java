/*
 * A SurfaceView that hands rendering parameter updates to a PreviewController. The constructor
 * builds the controller around a SurfaceRenderCallback bound to this view, and registers a
 * SurfaceHolderCallback on the view's holder. applyParams builds a separate FocusParams, copies
 * the caller's values into it and posts it to the controller as a named task.
 */
package com.prilaren.focus.test;

import egl.EglCore;

import app.focus.ui.SurfaceRenderCallback;
import app.focus.ui.SurfaceHolderCallback;

import app.preview.PreviewController;

import tracking.ByteBufferEncoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import dispatch.TaskRunnable;

import params.FocusParams;

import gl2.Texture;

public class GLRenderSurfaceView extends SurfaceView {
    public static final int DEFAULT_MODE = 0;
    public Texture renderer;
    public Texture touchController;
    public int frameDelayMs;
    public final PreviewController previewController;

    public GLRenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0 /* defStyle */);
        this.renderer = null;
        this.touchController = null;
        this.frameDelayMs = 500;
        // The controller is created once per view and is final. Its render callback holds this
        // view, and the second constructor argument is passed as null.
        this.previewController = new PreviewController(new SurfaceRenderCallback(this), null);
        // The holder callback is registered in the constructor, so it is already attached when the
        // surface is first created.
        getHolder().addCallback(new SurfaceHolderCallback(this));
    }

    public final void applyParams(FocusParams params) {
        // A new FocusParams is filled rather than posting the caller's object. Primitive fields
        // are therefore fixed at call time, and later changes to params do not reach the posted
        // task. params must be non-null; the first read of params.focusX would throw
        // NullPointerException.
        FocusParams c = new FocusParams(0);
        c.focusX = 0.5f;
        c.focusY = 0.0f;
        c.focusRange = 0.5f;
        c.blurAmount = 1.0f;
        c.aperture = 2.08f;
        c.rotation = 0.0f;
        c.bokehRadius = 12.0f;
        c.highlightThreshold = 0.8f;
        c.highlightBoost = 0.0f;
        c.exposure = 0.0f;
        c.contrast = 0.0f;
        c.saturation = 0.0f;
        c.brightness = 0.0f;
        c.temperature = 0.0f;
        c.tint = 0.0f;
        c.vignette = 0.0f;
        c.grain = 0.0f;
        c.sharpness = 0.0f;
        c.highlights = 0.0f;
        c.shadows = 0.0f;
        c.bokehShape = 0;
        c.bokehRotation = 0.0f;
        // The chip scale default comes from ByteBufferEncoder.resolveChipScale(). Like every other
        // default here, it is replaced by the matching field from params below.
        c.chipScale = ByteBufferEncoder.resolveChipScale();
        c.featherWidth = 0.1f;
        c.blurQuality = 1;
        c.sampleCount = 1;
        c.iterationCount = 1;
        c.blendMode = 0;
        c.focusMode = 0;
        c.tiltOffsetX = 0.0f;
        c.tiltOffsetY = 0.0f;
        c.edgeBlur = 0.05f;
        c.gradientCenter = 0.5f;
        c.gradientWidth = 0.05f;
        c.dispersion = 0.0f;
        c.opacity = 1.0f;
        c.fillMode = 0;
        // Each field given a default above is overwritten from params in this block. maskPath,
        // depthMap and lensProfile get no default and are carried over from params as they are.
        c.focusX = params.focusX;
        c.focusY = params.focusY;
        c.focusRange = params.focusRange;
        c.blurAmount = params.blurAmount;
        c.aperture = params.aperture;
        c.rotation = params.rotation;
        c.bokehRadius = params.bokehRadius;
        c.highlightThreshold = params.highlightThreshold;
        c.exposure = params.exposure;
        c.contrast = params.contrast;
        c.saturation = params.saturation;
        c.brightness = params.brightness;
        c.temperature = params.temperature;
        c.tint = params.tint;
        c.vignette = params.vignette;
        c.grain = params.grain;
        c.sharpness = params.sharpness;
        c.highlights = params.highlights;
        c.shadows = params.shadows;
        c.bokehShape = params.bokehShape;
        c.bokehRotation = params.bokehRotation;
        c.chipScale = params.chipScale;
        c.featherWidth = params.featherWidth;
        c.maskPath = params.maskPath;
        c.blurQuality = params.blurQuality;
        c.sampleCount = params.sampleCount;
        c.iterationCount = params.iterationCount;
        c.blendMode = params.blendMode;
        c.depthMap = params.depthMap;
        c.tiltOffsetX = params.tiltOffsetX;
        c.tiltOffsetY = params.tiltOffsetY;
        c.lensProfile = params.lensProfile;
        c.focusMode = params.focusMode;
        c.dispersion = params.dispersion;
        c.gradientCenter = params.gradientCenter;
        c.gradientWidth = params.gradientWidth;
        c.edgeBlur = params.edgeBlur;
        c.fillMode = params.fillMode;
        c.opacity = params.opacity;
        c.highlightBoost = params.highlightBoost;
        // The filled copy goes into the controller's queue under the name "updateParams" instead
        // of being applied on the calling thread.
        this.previewController.post(new TaskRunnable(28, this, c), "updateParams");
    }

    /**
     * Always returns null, so callers must handle a missing EglCore.
     */
    public EglCore getGlCore() {
        return null;
    }

    public PreviewController getPreviewController() {
        return this.previewController;
    }
}
