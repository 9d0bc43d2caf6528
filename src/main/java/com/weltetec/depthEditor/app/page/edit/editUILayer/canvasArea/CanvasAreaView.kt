package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The edit page's canvas area (activity_edit's canvasAreaView); the face gesture state reads its
 * size to place the crop rect.
 */
class CanvasAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
