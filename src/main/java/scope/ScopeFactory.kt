package scope

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Makes coroutine scopes.
 */
object ScopeFactory {
    /** A scope that runs its coroutines in context, e.g. on Dispatchers.Main. */
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
