/*
 * The constructor parameter is not kept as a property; SceneDetectDialogController mode 0 only
 * checks whether an instance is attached.
 */
package app.page.overlay

import com.weltetec.depthEditor.app.page.BasePageContext

class PageContextHolder(pageContext: BasePageContext<*>)
