/*
 * Keeps the page stack of BasePageContext entries and drives navigation. openPage pushes a page
 * and starts its activity, popUntil and resetToPage finish pages from the top, and findPage reads
 * only the top entry. Holder keeps the shared instance. The navigator also owns the
 * ReLensAppProcessContext settings panel, whose node processes are switched on or off from the
 * unlock flag.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import analytics2.Analytics;

import app.depth.ReLensAppProcessContext;
import app.logocrop.LogoCropContext;
import app.preference.PreferenceStore;
import util.MainThread;
import app.toast.ToastUtils;
import app.util.ListUtils;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import java.util.ArrayList;

/**
 * 页面跳转管理, 控制返回逻辑
 */
public final class PageNavigator {
    /**
     * Always false, since Integer 0 never equals 1.
     */
    public static final boolean isDebug = Integer.valueOf(0).equals(1);

    public static final class Holder {
        public static final PageNavigator instance = new PageNavigator();
    }

    /** 页面栈 */
    public final ArrayList<BasePageContext<?>> pageStack = new ArrayList<>();
    public Application application;
    public LogoCropContext overlayView;
    public BasePageContext<?> currentPage;
    /** 上一次操作的页面 */
    public BasePageContext<?> previousPage;
    public ReLensAppProcessContext settingsPanel;

    /**
     * Sends the SCALE preset event to the top page and does nothing when the stack is empty.
     */
    public static void dispatchCloseEvent() {
        BasePageContext<?> page = Holder.instance.findPage(BasePageContext.class);
        if (page == null) return;
        page.dispatchEvent(Event.EventPresets.SCALE);
    }


    /**
     * Pending MainThread tasks are cancelled on every call, even when the panel already exists and
     * the method returns early.
     */
    public final void initSettingsPanel() {
        MainThread.cancelAll();
        // 已经初始化过了
        if (settingsPanel != null) return;
        settingsPanel = new ReLensAppProcessContext();
        settingsPanel.start();
        // 根据不同版本，定制流程
        {
            // Unlocked builds enable only the default-parameter manager and disable the node,
            // glass and tinted managers; locked builds do the reverse.
            boolean isUnlock = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
            settingsPanel.lensDefaultParameterProcManager.setRenderEnabled("根据是否低配版决定一些结点的开关", isUnlock);

            settingsPanel.addLensNodeProcess.setRenderEnabled("根据是否低配版决定一些结点的开关", !isUnlock);
            settingsPanel.deleteLensNodeProcess.setRenderEnabled("根据是否低配版决定一些结点的开关", !isUnlock);
            settingsPanel.adjustDepthNodeProcess.setRenderEnabled("根据是否低配版决定一些结点的开关", !isUnlock);
            settingsPanel.moveLensNodeProcess.setRenderEnabled("根据是否低配版决定一些结点的开关", !isUnlock);
            settingsPanel.scaleRotateLensNodeProcess.setRenderEnabled("根据是否低配版决定一些结点的开关", !isUnlock);
            settingsPanel.adjustFocusNodeProcess.setRenderEnabled("根据是否低配版决定一些结点的开关", !isUnlock);

            settingsPanel.glassLensParameterProcManager.setRenderEnabled("根据是否低配版决定一些结点的开关", !isUnlock);
            settingsPanel.glassParameterProcManager.setRenderEnabled("根据是否低配版决定一些结点的开关", !isUnlock);
            settingsPanel.tintedLensParameterProcManager.setRenderEnabled("根据是否低配版决定一些结点的开关", !isUnlock);
            settingsPanel.tintedParameterProcManager.setRenderEnabled("根据是否低配版决定一些结点的开关", !isUnlock);
        }
    }

    /**
     * Stops the panel and clears the field, so a later initSettingsPanel creates and starts a new
     * one.
     */
    public final void releaseSettingsPanel() {
        MainThread.cancelAll();
        if (settingsPanel == null) return;
        settingsPanel.stop();
        settingsPanel = null;
    }
    /**
     * Throws on an empty stack and returns if the root's getActivity() is not an Activity. The
     * loop ends only when finish() drops the top entry from pageStack. Afterwards the stack holds
     * only startPage, the new activity is started from the old root activity, and a delayed
     * MainThread task then finishes that root.
     */
    public final void resetToPage(BasePageContext<?> startPage) {
        if (pageStack.isEmpty()) {
            throw new RuntimeException("??? should not reach here.\n ");
        }
        BasePageContext<?> rootPage = pageStack.get(0);
        if (rootPage.getActivity() == null || !(rootPage.getActivity() instanceof Activity)) return;
        // 关闭多余的页面
        while (pageStack.size() > 1) {
            BasePageContext<?> last = findPage(BasePageContext.class);
            last.finish();
        }
        Activity activity = (Activity) rootPage.getActivity();
        // 清空页面栈
        pageStack.clear();
        // 添加新的页面
        pageStack.add(startPage);
        rootPage.onEnterPage();
        // 启动新的页面
        Intent intent = new Intent(activity, startPage.getActivityClass());
        activity.startActivity(intent);
        MainThread.postDelayed(30, () -> {
            activity.finish();
        });
    }

    /**
     * Does nothing unless a matching page is on the stack. Otherwise it finishes top pages until
     * the top is an instance of clazz, and it likewise depends on finish() removing each entry.
     */
    public final void popUntil(Class<? extends BasePageContext<?>> clazz) {
        if (!hasPage(clazz)) return;
        while (pageStack.size() > 0) {
            BasePageContext<?> top = findPage(BasePageContext.class);
            if (clazz.isInstance(top)) break;
            top.finish();
        }
    }

    public final boolean hasPage(Class<? extends BasePageContext<?>> clazz) {
        for (BasePageContext<?> item : pageStack) {
            if (clazz.isInstance(item)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the entry just below the top: with three pages that is index 1, and with one page or
     * none it is null.
     */
    @Nullable
    public final BasePageContext<?> getParentPage() {
        int parentIndex = pageStack.size() - 2;
        if (parentIndex >= 0) {
            return (BasePageContext<?>) (BasePageContext.class.cast(pageStack.get(parentIndex)));
        }
        return null;
    }

    /**
     * Checks only the entry that ListUtils.getFromEnd returns at offset 1, which callers treat as
     * the top, so a match deeper in the stack gives null.
     */
    @Nullable
    public final <P extends BasePageContext<?>> P findPage(Class<P> clazz) {
        if (pageStack.isEmpty()) return null;
        BasePageContext<?> item = (BasePageContext<?>) ListUtils.getFromEnd(pageStack, 1);
        if (clazz.isInstance(item)) {
            return clazz.cast(item);
        }
        return null;
    }

    /**
     * Does nothing on an empty stack. Overlay pages are pushed without starting an activity. Other
     * pages are pushed and their activity started only if the top page's activity is at least
     * STARTED. In that case withAnim first calls finishPage(300) on the displayed page, and the
     * displayed page is kept in previousPage.
     */
    public final void openPage(BasePageContext<?> enablePage, boolean withAnim) {
        // 获取栈顶的界面
        BasePageContext<?> displaying = findPage(BasePageContext.class);
        if (displaying == null) {
            return;
        }
        if(enablePage.isOverlay()) {
            // 浮层页面直接入栈
            pageStack.add(enablePage);
        } else {
            Activity act = (Activity) displaying.getActivity();
            PageEventSubscriber page = displaying.getActivity();
            if (page != null) {
                Lifecycle.State state = page.getLifecycleState();
                if (state != null && state.isAtLeast(Lifecycle.State.STARTED)) {
                    if (withAnim) {
                        displaying.finishPage(300);
                    }
                    pageStack.add(enablePage);
                    // 记录上一个页面
                    this.previousPage = displaying;
                    Class<? extends Activity> cls = enablePage.getActivityClass();
                    act.startActivity(new Intent(act, cls));
                    Analytics.logEvent("打开页面_" + "【" + enablePage.getClass().getSimpleName() + "】");
                } else {
                    // 当前界面不可见时不跳转
                    Log.e("AppContext", "openPage: 页面不可见， 不能跳其他页面");
                    int toastState = ToastUtils.maxWidth;
                }
            } else {
                int toastState = ToastUtils.maxWidth;
            }
        }
    }
}
