/*
 * Shows the export settings screen as a vertical list of setting groups, driven by an
 * ExportSettingPageContext fetched from PageNavigator. onCreate binds the activity to that
 * context, or finishes at once when none is registered. The layout is inflated lazily on the first
 * event the context delivers, not in onCreate. Back presses and resumes are forwarded to the
 * context.
 */
package com.weltetec.depthEditor.app.page.exportSetting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.navbar.BasePageActivity;
import app.base.PageNavigator;
import app.export.ExportSettingGroupListAdapter;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopClickListener;
import com.weltetec.depthEditor.databinding.ActivityExportSettingBinding;

public class ExportSettingActivity extends BasePageActivity {
    public ExportSettingPageContext pageContext;
    public ActivityExportSettingBinding binding;

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity directly; closing goes
        // through the context, and the finished flag keeps finish from running twice.
        if (!pageContext.finished) {
            pageContext.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.Holder.instance.findPage(ExportSettingPageContext.class);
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
    public void onReceiveEvent(Event event) {
        // Inflate and wire the UI only once; later events pass through without touching the views.
        if (binding == null) {
            binding = ActivityExportSettingBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            setupUi();
        }
    }

    private void setupUi() {
        ExportSettingGroupListAdapter exportSettingGroupListAdapter = new ExportSettingGroupListAdapter();
        binding.rvSettingGroup.setAdapter(exportSettingGroupListAdapter);
        binding.rvSettingGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        binding.ivBack.setOnClickListener(new FilterShopClickListener(this, 10));
    }
}
