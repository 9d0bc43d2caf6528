/*
 * Small stateless helpers exposed to Java as statics through @JvmStatic; they share no state, so
 * each can be called alone and in any order.
 */
package app.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Intrinsics

object FragmentUtils {

    // [string] is the message used when the factory is null
    @JvmStatic
    fun getViewModelFactory(hostFragment: Fragment, string: String): ViewModelProvider.Factory {
        val factory = hostFragment.requireActivity().defaultViewModelProviderFactory
        Intrinsics.checkNotNullExpressionValue(factory, string)
        return factory
    }

    // Element at index (size - idx)
    @JvmStatic
    fun getFromEnd(list: java.util.ArrayList<*>, idx: Int): Any? {
        // An idx of 1 gives the last element, and an idx of size gives the first; an idx of 0 or
        // below, or above size, throws IndexOutOfBoundsException.
        return list[list.size - idx]
    }

    @JvmStatic
    fun invokeWithULong(array: LongArray, index: Int, fn: (ULong) -> Any?): Any? {
        // toULong keeps the bits, so -1 reaches fn as ULong.MAX_VALUE.
        return fn(array[index].toULong())
    }

    @JvmStatic
    fun appendAll(sb: StringBuilder, a: String, b: String, c: String, d: String): String {
        sb.append(a); sb.append(b); sb.append(c); sb.append(d)
        // The builder keeps everything appended, so the result also holds whatever sb held before.
        return sb.toString()
    }

    @JvmStatic
    fun newNamedThread(runnable: Runnable, name: String): Thread {
        val t = Thread(runnable)
        t.name = name
        return t
    }
}
