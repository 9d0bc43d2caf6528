/*
 * A tab click handler that accepts any tab bean and does nothing.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

val NoOpItemHandler = { _: CyriLixTabBean -> }
