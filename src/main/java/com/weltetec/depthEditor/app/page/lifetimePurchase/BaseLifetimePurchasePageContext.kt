/*
 * Base page context type whose bound activity is a nullable LifetimePurchaseActivity.
 */
package com.weltetec.depthEditor.app.page.lifetimePurchase

import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext

abstract class BaseLifetimePurchasePageContext(navigator: PageNavigator) :
    BasePageContext<LifetimePurchaseActivity?>(navigator)
