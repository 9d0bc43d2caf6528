/*
 * Abstract base for subscription-info page contexts that adds nothing to BasePageContext beyond
 * narrowing the activity type to a BaseEventReceiver and forwarding the navigator.
 */
package com.weltetec.depthEditor.app.page.subscriptionInfo;

import app.base.PageNavigator;

import app.click.BaseEventReceiver;

import com.weltetec.depthEditor.app.page.BasePageContext;

public abstract class BaseSubscriptionInfoPageContext<T extends BaseEventReceiver> extends BasePageContext<T> {

    public BaseSubscriptionInfoPageContext(PageNavigator pageNavigator) {
        super(pageNavigator);
    }
}
