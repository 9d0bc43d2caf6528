/*
 * Debug page for editing four render parameters held by the shared RenderDebugManager instance.
 * Each field is filled from the manager's current value, and then a text watcher is attached that
 * is given the same manager.
 */
package com.weltetec.depthEditor.app.page.debugDepthDetectionParam;

import android.os.Bundle;

import app.dispatch2.BaseActivity;
import app.valdetia.ValdeTiaWatcherA;
import app.valdetia.ValdeTiaWatcherB;
import app.valdetia.ValdeTiaWatcherC;
import app.valdetia.ValdeTiaWatcherD;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.databinding.ActivityDepthDetectionParamBinding;

public class DebugDepthDetectionParamActivity extends BaseActivity {

    public ActivityDepthDetectionParamBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityDepthDetectionParamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // All four watchers share this single instance, so values edited here are read from the
        // same object that was shown.
        RenderDebugManager rdm = RenderDebugManager.Holder.INSTANCE;
        // The current values are written before any watcher is attached, so this initial setText
        // does not trigger the watchers.
        binding.etDepthGp10DetectorInputMaxEdgeSize.setText(String.valueOf(rdm.maxThreads));
        binding.etGp13DepthDetectorInnerProcessEdgeSize.setText(String.valueOf(rdm.depthDetectorInnerProcessEdgeSize));
        binding.etDepthGp13DetectorOutputDepthImageAreaSize.setText(String.valueOf(rdm.depthOutputAreaSize));
        binding.etExportResolution.setText(String.valueOf(rdm.exportResolution));

        // Each watcher receives the manager, and a separate watcher class is used for each field.
        binding.etDepthGp10DetectorInputMaxEdgeSize.addTextChangedListener(new ValdeTiaWatcherA(rdm));
        binding.etGp13DepthDetectorInnerProcessEdgeSize.addTextChangedListener(new ValdeTiaWatcherB(rdm));
        binding.etDepthGp13DetectorOutputDepthImageAreaSize.addTextChangedListener(new ValdeTiaWatcherC(rdm));
        binding.etExportResolution.addTextChangedListener(new ValdeTiaWatcherD(rdm));
    }

}
