/*
 * Immutable value holder carrying a single free try count.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

data class ElvoLiaPassData(
    val freeTryCount: Int,
)
