/*
 * Mirrors the intercept state's show flag onto the interceptor view as VISIBLE or GONE, collecting
 * only while the fragment is at least started.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class InterceptorVisibilityLauncher(
    private val fragment: CyriLixOverlayFragment
) {

    suspend fun launch() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.interceptState.collect {
                fragment.binding?.run {
                    // Visibility is written only when it differs from the target, so repeated
                    // values leave the view alone; an INVISIBLE view becomes GONE when show is
                    // false.
                    when {
                        vInterceptor.visibility != View.VISIBLE && it.show -> {
                            vInterceptor.visibility = View.VISIBLE
                        }

                        vInterceptor.visibility != View.GONE && !it.show -> {
                            vInterceptor.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
