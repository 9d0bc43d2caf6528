/*
 * Supplies a ViewModelStore each time it is invoked by passing the wrapped fragment and the text
 * of the activity-store expression to ViewModelUtils.getViewModel.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.util2.ViewModelUtils

class ActivityViewModelStoreProvider(
                private val fragment: Fragment
            ) : Function0<ViewModelStore> {
                override fun invoke(): ViewModelStore {
                    return ViewModelUtils.getViewModel(fragment, "requireActivity().viewModelStore")
                }
            }
