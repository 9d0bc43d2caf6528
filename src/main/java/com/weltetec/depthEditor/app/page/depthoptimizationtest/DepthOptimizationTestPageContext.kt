/*
 * Holds the test screen's shared state: the seek bar progress, starting at 0, and the chosen image
 * URI, both read by getOptimizationBitmap; it names DepthOptimizationTestActivity as its activity.
 */
package com.weltetec.depthEditor.app.page.depthoptimizationtest

import android.app.Activity
import android.net.Uri
import com.weltetec.depthEditor.app.page.BasePageContext

class DepthOptimizationTestPageContext protected constructor() :
    BasePageContext<DepthOptimizationTestActivity>(null) {
    var progress: Int = DepthOptimizationTestActivity.INITIAL_VALUE
    var imageUri: Uri? = null
    override fun getActivityClass(): Class<out Activity> {
        return DepthOptimizationTestActivity::class.java
    }
}
