package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The edit page's tip and overlay layer over the canvas (activity_edit's zenteRioUiLayer); the
 * edit menus read its height to place their gesture areas.
 */
class ZenteRioUILayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
