/*
 * Hosts the FAQ screen, a vertical list built by FaqAdapter from a fixed int array, tied to an
 * FAQPageContext from PageNavigator. onCreate binds to that context or finishes when none exists.
 * Lifecycle steps forward to it: resume goes to onResumePage, stop to onHidePage and back to
 * finish. The view is inflated on the first received event.
 */
package com.weltetec.depthEditor.app.page.faq;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.PageNavigator;
import app.clicks.ClickDispatcher;
import app.faq.ui.FaqAdapter;
import app.navbar.BasePageActivity;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityFaqactivityBinding;

public class FAQActivity extends BasePageActivity {
    public ActivityFaqactivityBinding binding;
    public FAQPageContext pageContext;

    @Override
    public void onBackPressed() {
        if (!pageContext.finished) {
            pageContext.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.Holder.instance.findPage(FAQPageContext.class);
        // Calling finish inside onCreate makes Android skip onResume and onStop, so those
        // callbacks never see a null pageContext.
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.bindActivity(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageContext.onResumePage();
    }

    @Override
    public void onStop() {
        super.onStop();
        pageContext.onHidePage();
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (binding == null) {
            binding = ActivityFaqactivityBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            setupUi();
        }

        // Every event type falls into the empty default branch, so events have no effect beyond
        // the first-time setup.
        switch (event.type) {
            default:
                break;
        }
    }

    private void setupUi() {
        binding.btnBack.setOnClickListener(new ClickDispatcher(this, 12));

        FaqAdapter adapter = new FaqAdapter(new int[]{0, 5, 19, 1, 2, 3, 4, 6, 7, 10, 11, 12, 13, 14, 15, 17, 18});

        binding.rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(layoutManager);
    }
}
