/*
 * Carries a crash-log query result onto the UI thread and applies it to the activity's first
 * adapter only while the Latest tab is still selected. Results that arrive after the user has
 * switched tabs are therefore dropped.
 */
package com.prilaren.crash.acitivity;

import java.util.List;

/**
 * 异步更新崩溃日志列表的 Runnable
 * 用于在 UI 线程中更新崩溃日志列表
 */
public final class CrashListUpdater implements Runnable {
    public final CrashBrowseActivity activity;
    public final List list;

    public CrashListUpdater(CrashBrowseActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        // 只有当当前选中的是 "Latest" 标签时才更新 UI
        if (activity.tabLatest.isSelected()) {
            // setAdapter runs on every update, so the list is re-bound to the first adapter even
            // if another adapter was shown before.
            List logs = list;
            if (logs != null) {
                // 更新适配器数据
                activity.adapter.crashLogs = logs;
                // 通知数据集变化
                activity.adapter.notifyDataSetChanged();
                // 设置适配器到列表视图
                activity.listView.setAdapter(activity.adapter);
            }
        }

    }
}
