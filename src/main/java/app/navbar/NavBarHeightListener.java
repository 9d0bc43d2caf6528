/*
 * Global layout listener that derives a top offset for the owner page and stores it in both
 * SharedCounter.count and ScreenUtil.cachedValue. It takes the visible frame's top inset when that
 * is positive; otherwise it subtracts the content height and an estimated navigation bar height
 * from the real screen height. The listener stored in the owner is then removed.
 */
package app.navbar;

import app.context.ScreenUtil;
import app.state4.SharedCounter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * 布局完成后计算并缓存顶部偏移高度，计算一次后移除监听
 */
public final class NavBarHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BasePageActivity owner;
    public final View rootView;

    public NavBarHeightListener(BasePageActivity owner, View view) {
        this.owner = owner;
        this.rootView = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Returns without removing the listener, so it runs again on later layouts until the
        // container exists.
        if (owner.contentContainer == null) {
            return;
        }
        final Rect inset = new Rect();
        rootView.getWindowVisibleDisplayFrame(inset);
        // A positive top inset is stored as is and skips the navigation bar estimate.
        if (inset.top > 0) {
            SharedCounter.count = inset.top;
            ScreenUtil.cachedValue = inset.top;
        } else {
            boolean hasNavigationBar = false;
            int heightRealScreen = ScreenUtil.getRealScreenHeight();
            int heightContent = owner.contentContainer.getHeight();
            int navBarHeight = 0;
            // 通过config_showNavigationBar判断是否显示导航栏
            Resources resources = owner.getResources();
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            // getIdentifier returns 0 for an unknown name, so the resource value is read only when
            // it exists.
            if (id > 0) {
                hasNavigationBar = resources.getBoolean(id);
            }

            try {
                @SuppressLint("PrivateApi") Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method getMethod = systemPropertiesClass.getMethod("get", String.class);
                // The system property overrides the resource result only for "1" or "0"; any other
                // value keeps it, and a reflection failure is printed and ignored.
                String mainKeys = (String) getMethod.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                if ("1".equals(mainKeys)) {
                    // 存在物理按键，无导航栏
                    hasNavigationBar = false;
                } else if ("0".equals(mainKeys)) {
                    // 不存在物理按键，显示导航栏
                    hasNavigationBar = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (hasNavigationBar) {
                String settingsValueOfMiuiMobile = android.os.Build.BRAND;
                String labelOfNavigationSettings = "navigationbar_is_min";
                // HUAWEI and unmatched brands both use the default key; only the brands matched
                // below get a different setting name.
                if (settingsValueOfMiuiMobile.equalsIgnoreCase("HUAWEI")) {
                    labelOfNavigationSettings = "navigationbar_is_min";
                } else if (settingsValueOfMiuiMobile.equalsIgnoreCase("XIAOMI")) {
                    labelOfNavigationSettings = "force_fsg_nav_bar";
                } else if (settingsValueOfMiuiMobile.equalsIgnoreCase("VIVO") || settingsValueOfMiuiMobile.equalsIgnoreCase("OPPO")) {
                    labelOfNavigationSettings = "navigation_gesture_on";
                }
                // 设置值为0时导航栏可见
                int value = Settings.Global.getInt(owner.getContentResolver(), labelOfNavigationSettings, 0);
                // A missing setting reads as 0, so the bar height is counted unless the setting
                // holds another value.
                if (value == 0) {
                    Resources res = owner.getResources();
                    int height = res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"));
                    navBarHeight = height;
                }
            }

            // Example: real height 2400, content 2232 and bar 126 give 2400 - 2358 = 42; with no
            // bar counted the offset would be 168.
            int offset = heightRealScreen - (heightContent + navBarHeight);
            // Both targets are written only when the offset differs from the cached value.
            if (offset != ScreenUtil.cachedValue) {
                SharedCounter.count = offset;
                ScreenUtil.cachedValue = offset;
            }
        }
        if (owner.layoutListener != null) {
            // Removes the instance stored in the owner rather than this one and clears the field,
            // so removal happens once; if the field is already null, nothing is removed.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(owner.layoutListener);
            owner.layoutListener = null;
        }
    }
}
