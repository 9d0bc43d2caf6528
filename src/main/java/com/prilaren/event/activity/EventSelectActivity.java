/*
 * Screen for choosing which recorded versions to watch, opened only while the debug trigger state
 * is enabled. Two toggles mirror the shared record manager's started and floatEnabled flags. The
 * list is filled by a sort task, and the screen offers a search box and a multi-select dialog.
 * Clicks are handled by separate listener classes that hold this activity and read its public view
 * fields, so those fields must be set before any listener runs. The dialog is dismissed in
 * onDestroy so its window does not outlive the activity.
 */
package com.prilaren.event.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.BaseActivity;

import app.event.listeners.EventNoopCallback;
import app.event.listeners.EventSelectBackListener;
import app.event.listeners.EventSelectDialogListener;
import app.event.listeners.EventSelectLoadCallback;
import app.event.listeners.EventSelectToggleListener;

import debug.dialog.DialogTriggerState;

import recorder.RecordManager;
import recorder.SortVersionsTask;

import adapters.EventSelectList;

import androidx.core.content.ContextCompat;

public class EventSelectActivity extends BaseActivity {
    public TextView backButton;
    public EventSelectList adapter;
    public RecyclerView listView;
    public EditText searchInput;
    public Button searchButton;

    public View overlayToggle;
    public View pushToggle;
    public TextView statusText;

    public SelectDialog selectDialog;

    /**
     * Colors each toggle from its selection state: green when selected, grey otherwise. Callers
     * change the selection first and then call this to repaint.
     */
    public final void updateToggleColors() {
        View view = this.overlayToggle;
        view.setBackgroundColor(Color.parseColor(view.isSelected() ? "#06B106" : "#838282"));

        View view2 = this.pushToggle;
        view2.setBackgroundColor(Color.parseColor(view2.isSelected() ? "#06B106" : "#838282"));

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558462);
        // When the trigger is off the screen closes before any view lookup or listener setup, so
        // none of the fields below are set.
        if (!DialogTriggerState.enabled) {
            finish();
            return;
        }

        backButton = (TextView) findViewById(2131364808);
        overlayToggle = findViewById(2131365826);
        pushToggle = findViewById(2131365829);
        statusText = (TextView) findViewById(2131365033);
        listView = (RecyclerView) findViewById(2131364378);
        searchInput = (EditText) findViewById(2131362591);
        searchButton = (Button) findViewById(2131362039);
        searchInput.clearFocus();

        backButton.setOnClickListener(new EventSelectBackListener(this));

        RecordManager instance = RecordManager.InstanceHolder.instance;

        // Both toggles start from the manager's flags, so reopening the screen shows the current
        // state rather than a default.
        overlayToggle.setSelected(instance.started);
        overlayToggle.setOnClickListener(new OverlayPermissionToggle(this));

        pushToggle.setSelected(instance.floatEnabled);
        pushToggle.setOnClickListener(new EventSelectToggleListener(this));

        updateToggleColors();

        adapter = new EventSelectList();
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // With change animations disabled, rows are not cross-faded when they are rebound after an
        // update.
        androidx.recyclerview.widget.SimpleItemAnimator animator = (androidx.recyclerview.widget.SimpleItemAnimator) listView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        listView.setAdapter(adapter);

        adapter.callback = new EventNoopCallback();

        EventSelectLoadCallback callback = new EventSelectLoadCallback(this);
        instance.executor.execute(new SortVersionsTask(instance, callback));
        // The null check keeps one dialog per activity instance, while its callback is reassigned
        // on every creation.
        if (this.selectDialog == null) {
            SelectDialog dialog = new SelectDialog(this, 2131951914);
            dialog.setOwnerActivity(this);
            this.selectDialog = dialog;
        }
        this.selectDialog.callback = new DialogSelectionCallback(this);
        statusText.setOnClickListener(new EventSelectDialogListener(this));

        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public final void onDestroy() {
        SelectDialog dialog = this.selectDialog;
        if (dialog != null && dialog.isShowing()) {
            this.selectDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null || permissions.length <= 0 || ContextCompat.checkSelfPermission(this, permissions[0]) != -1) {
            return;
        }
        Toast.makeText(this, "悬浮窗权限申请失败，请手动开启", Toast.LENGTH_LONG).show();
        startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
    }
}
