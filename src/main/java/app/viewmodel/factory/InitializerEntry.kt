/*
 * Pairs a ViewModel class with a lambda that builds it from extras.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel

class InitializerEntry<T: ViewModel>(
    val clazz: Class<T>,
    val initializer: (BaseExtras) -> T
)
