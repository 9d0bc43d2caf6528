/*
 * Collects the string resource ids held by camera states built with their defaults. Each id must
 * resolve to a non-empty string through the application context.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The camera states carry string ids as numbers; each must name a string of the app.
 */
@RunWith(RobolectricTestRunner::class)
class CameraStateResourcesTest {

    @Test
    fun numericStringIdsOfTheCameraStatesResolve() {
        // Built around a default CameraPanelEvent, so it carries the ids that the event's defaults
        // give.
        val panel = ShowPanelWithStringIds(CameraPanelEvent())
        val permission = CameraPermissionTipsViewState()
        val ids = listOf(
            permission.titleResId,
            permission.contentResId,
            DSLRBottomParamsState().beautyStateRes,
            panel.headerRes,
            panel.headerRes1,
            panel.headerRes2,
            panel.contentRes,
        )
        val context = RuntimeEnvironment.getApplication()
        for (id in ids) {
            // getString throws for an id the app lacks; the hex id in the message names the id
            // that failed.
            assertTrue(Integer.toHexString(id), context.getString(id).isNotEmpty())
        }
    }
}
