/*
 * Lists the nine mask kinds as a plain enum with no fields or methods.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import annotation.Keep

@Keep
enum class MaskType {
    SUBJECT,
    BACK,
    SKY,
    BRUSH,
    RADIAL,
    LINEAR,
    RECTANGLE,
    LUMINANCE,
    COLOR
}
