/*
 * Wraps the page context that FennoNiaController.attach receives.
 */
package app.depth.tutorial

import com.weltetec.depthEditor.app.page.BasePageContext
import app.base.PageEventSubscriber

class FennoNiaState(val pageContext: BasePageContext<out PageEventSubscriber>)
