/*
 * Hooks two panels and a loading cover into the base enhance activity's event handling. After the
 * base class handles each event, both panels copy their state from the page context and redraw
 * against the root view, and the cover's visibility follows the page context's censor-pending
 * flag.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage;

import android.view.View;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.Event;

import app.page.aigc.TermsTipsView;
import app.enhance.actions.ImageEnhanceActivity2;
import app.pagecontrol.ImageDetectFeedbackPanel;

public class ImageEnhanceActivity extends ImageEnhanceActivity2 {
    public final @NonNull TermsTipsView termsTipsView = new TermsTipsView();
    public final @NonNull ImageDetectFeedbackPanel feedbackPanel = new ImageDetectFeedbackPanel();

    @Override
    public final void onReceiveEvent(Event event) {
        // The base class handles the event first, so the panels and the cover are refreshed after
        // it.
        super.onReceiveEvent(event);
        termsTipsView.state = pageContext.termsTipsState;
        termsTipsView.updateView(binding.getRoot());
        feedbackPanel.state = pageContext.feedbackState;
        feedbackPanel.updateView(binding.getRoot());
        // The loading cover shows while the censor config is fetched (censorPending).
        binding.rlLoading.setVisibility(pageContext.getCensorPending() ? View.VISIBLE : View.GONE);
    }
}
