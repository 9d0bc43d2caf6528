/*
 * Sets the ISO and beauty LUTs on a source model, copies it with copyAllValue and changes both
 * LUTs on the copy. The source must keep its own values, so a setter on the copy must not reach
 * the source through shared state.
 */
package com.weltetec.depthEditor.app.page.camera.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A copy of the camera's filter model, as the preset panel keeps one to restore later. */
@RunWith(RobolectricTestRunner::class)
class FilterOperationModelTest {

    @Test
    fun changingACopysLutsLeavesTheSourceAlone() {
        val source = FilterOperationModel()
        source.setIsoLutParams("iso.png", 0.8f)
        source.setBeautyLutParams("beauty.png", 0.6f)
        val copy = FilterOperationModel().copyAllValue(source)

        copy.setIsoLutParams("other.png", 0.3f)
        copy.setBeautyLutParams("other.png", 0.2f)

        assertEquals("iso.png", source.isoLutParams.lutPath)
        assertEquals(0.8f, source.isoLutParams.intensity, 0f)
        assertEquals("beauty.png", source.beautyLutParams.lutPath)
    }
}
