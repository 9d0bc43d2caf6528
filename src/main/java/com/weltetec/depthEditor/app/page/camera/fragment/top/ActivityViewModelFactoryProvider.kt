/*
 * Supplies a ViewModelProvider.Factory each time it is invoked by passing the wrapped fragment and
 * the text of the activity-factory expression to FragmentUtils.getViewModelFactory.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.config.FragmentUtils

class ActivityViewModelFactoryProvider(
                private val fragment: Fragment
            ) : Function0<ViewModelProvider.Factory> {
                override fun invoke(): ViewModelProvider.Factory {
                    return FragmentUtils.getViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory")
                }
            }
