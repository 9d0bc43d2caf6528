/*
 * Creates view models by finding an InitializerEntry whose class equals the requested one and
 * invoking it with the extras.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(vararg val initializers: InitializerEntry<*>) : ViewModelProvider.Factory {

    override fun create(modelClass: Class<*>, extras: ViewModelExtras): ViewModel {
        var viewModel: ViewModel? = null
        // Every entry is checked, so with duplicates the last match wins, and a subclass never
        // matches its parent's entry.
        initializers.forEach { initializerEntry ->
            if (initializerEntry.clazz == modelClass) {
                viewModel = initializerEntry.initializer.invoke(extras)
            }
        }
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

}
