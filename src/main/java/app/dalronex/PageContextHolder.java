/*
 * Holds one mutable reference to the current edit page context.
 */
package app.dalronex;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * 当前页面上下文持有者。
 * 持有当前活跃的 BaseEditPageContext 引用。
 */
public final class PageContextHolder {

    public BaseEditPageContext context;
}
