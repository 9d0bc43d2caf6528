/*
 * Debug page that inflates a single-button layout. When the global dialog-trigger switch is on, it
 * registers that button as the trigger view and attaches the trigger click listener. The page
 * ignores events it receives.
 */
package com.weltetec.depthEditor.app.page.debugCrashANRGA;

import debug.dialog.DialogTriggerState;
import debug.dialog.DialogTriggerClickListener;
import app.navbar.BasePageActivity;

import android.os.Bundle;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityDebugCrashAnrgaactivityBinding;

import java.lang.ref.WeakReference;

public class DebugCrashANRGAActivity extends BasePageActivity {

    public ActivityDebugCrashAnrgaactivityBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDebugCrashAnrgaactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        View btn = binding.btn;
        // The button is wired only when the trigger state is enabled and the binding actually has
        // the view.
        if (DialogTriggerState.enabled && btn != null) {
            // The static field holds the button weakly, so the shared state does not keep the
            // button or this activity alive after the page is gone.
            DialogTriggerState.triggerView = new WeakReference<>(btn);
            btn.setOnClickListener(new DialogTriggerClickListener());
        }
    }

    @Override
    public final void onReceiveEvent(Event e) {

    }

}
