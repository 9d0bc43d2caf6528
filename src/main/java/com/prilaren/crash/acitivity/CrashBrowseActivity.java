/*
 * Shows crash logs in a vertical list under four text tabs. On creation it wires the tabs, selects
 * the Latest tab and starts an asynchronous log query. The query result comes back through a
 * CrashListUpdater posted to the UI thread, which reads the tab selection, the list view and the
 * first adapter from this activity, so those fields form the state shared with it. Two adapters
 * are created, each with its own action listener. A selected tab is drawn in orange and the others
 * in black.
 */
package com.prilaren.crash.acitivity;

import app.dispatch2.BaseActivity;
import app.crash.browse.BackClickListener;
import app.crash.browse.CrashActionListener;
import app.crash.browse.CrashLogDialog;
import app.crash.browse.FirstTabClickListener;
import app.crash.browse.FourthTabClickListener;
import app.crash.browse.SecondCrashActionListener;
import app.crash.browse.SecondTabClickListener;
import app.crash.browse.ThirdTabClickListener;
import app.crash.ui.CrashLogAdapter;
import crash.Callback2;
import crash.CrashRecorder;

import com.prilaren.crash.R;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

public class CrashBrowseActivity extends BaseActivity {

    public RecyclerView listView;
    public TextView tabCrashes;
    public TextView tabLatest;
    public TextView tabOther;
    public TextView tabSlow;
    public CrashLogAdapter adapter;
    public CrashLogAdapter secondAdapter;
    /**
     * Only onDestroy touches this field here: it dismisses the dialog if it is showing.
     */
    public CrashLogDialog loadingDialog;

    /**
     * 清除所有选项卡的选择状态
     */
    public static void deselectAllTabs(CrashBrowseActivity activity) {
        // Clears selection only; colours stay stale until updateTabColors runs.
        activity.tabLatest.setSelected(false);
        activity.tabCrashes.setSelected(false);
        activity.tabOther.setSelected(false);
        activity.tabSlow.setSelected(false);
    }

    /**
     * Derives each colour from the tab's current selection state, so call it after changing
     * selection. It requires all four tab fields to be assigned.
     */
    public final void updateTabColors() {
        tabCrashes.setTextColor(tabCrashes.isSelected() ? Color.parseColor("#FF5722") : Color.parseColor("#000000"));
        tabLatest.setTextColor(tabLatest.isSelected() ? Color.parseColor("#FF5722") : Color.parseColor("#000000"));
        tabSlow.setTextColor(tabSlow.isSelected() ? Color.parseColor("#FF5722") : Color.parseColor("#000000"));
        tabOther.setTextColor(tabOther.isSelected() ? Color.parseColor("#FF5722") : Color.parseColor("#000000"));
    }

    /**
     * The callback may arrive on another thread, so it hands the list to runOnUiThread instead of
     * touching views directly.
     */
    public final void loadCrashLogs() {
        // 异步加载
        CrashRecorder.getInstance().queryLogs(new Callback2() {
            @Override
            public final void onResult(Object list) {
                // The result is cast to a raw List; the updater ignores a null result.
                CrashListUpdater updater = new CrashListUpdater(CrashBrowseActivity.this, (List) list);
                CrashBrowseActivity.this.runOnUiThread(updater);
            }
        }, false, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_browse);

        listView = findViewById(R.id.list_view);
        // The cast that follows assumes the default item animator, which is a SimpleItemAnimator;
        // turning off change animations stops items flashing when they are rebound. A null or
        // different animator would make that line throw.
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);

        // 返回按钮
        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));

        // 标签页按钮
        tabLatest = findViewById(R.id.home_tab_latest);
        // Latest starts selected, which the updater requires before it will show the first query
        // result.
        tabLatest.setSelected(true);
        tabLatest.setOnClickListener(new FirstTabClickListener(this));

        tabCrashes = findViewById(R.id.home_tab_crashes);
        tabCrashes.setSelected(false);
        tabCrashes.setOnClickListener(new SecondTabClickListener(this));

        tabOther = findViewById(R.id.home_tab_other);
        tabOther.setSelected(false);
        tabOther.setOnClickListener(new ThirdTabClickListener(this));

        tabSlow = findViewById(R.id.home_tab_slow);
        tabSlow.setSelected(false);
        tabSlow.setOnClickListener(new FourthTabClickListener(this));

        // Must come after all four tabs are looked up and given their selection state, or it would
        // dereference a null field.
        updateTabColors();

        adapter = new CrashLogAdapter();
        // The query starts before either adapter has its listener. Those fields are set
        // synchronously within onCreate, while the result is applied through the posted updater.
        loadCrashLogs();
        adapter.listener = new CrashActionListener(this);
        secondAdapter = new CrashLogAdapter();
        secondAdapter.listener = new SecondCrashActionListener(this);
    }

    @Override
    public final void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids a
        // leaked-window error. The reference is cleared only in that case.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }

        super.onDestroy();
    }
}
