/*
 * Declares an empty callback interface for the edit page.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

interface ElvoLiaEditCallback {
}
