/*
 * A plain RelativeLayout root container that adds no behavior and passes a zero default style
 * attribute.
 */
package com.weltetec.depthEditor.app.page.setting

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class PageRootViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {
}
