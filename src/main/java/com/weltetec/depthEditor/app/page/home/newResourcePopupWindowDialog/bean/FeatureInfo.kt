/*
 * Mutable holder of the ids that describe a feature; every field defaults to zero or an empty
 * string.
 */
package com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean

data class FeatureInfo(
    var moduleId: Int = 0,
    var featureId: Int = 0,
    var lensId: String = "",
    var filterCategoryId: Int = 0,
    var shapeId: Int = 0,
    var resId: String = "",
    var cameraId: Int = 0
)
