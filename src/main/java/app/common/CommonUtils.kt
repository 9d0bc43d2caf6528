/*
 * Groups small static helpers that @JvmStatic exposes to Java as plain static methods, together
 * with a player listener. The constructor arguments aren't stored. observers() returns a new array
 * holding one new DefaultObserver on each call.
 */
package app.common

import android.util.SparseArray
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import observers.DefaultObserver
import text.ObservableWrapper
import text.Observer
import util.PlaybackListener
import util.timed.PlayerEvents
import app.dispatch7.Logger

class CommonUtils(
    value: Int,
    time: Long,
    callback: PlaybackListener.Callback,
) : PlayerEvents.PlayerListener, ObservableWrapper {

    override fun observers(): Array<Observer> = arrayOf(DefaultObserver())

    companion object {
        @JvmStatic
        fun scaleRound(value: Float, scale: Float, factor: Float): Int {
            // The value is divided before it is multiplied, so value 10, scale 4 and factor 3
            // gives 2.5 × 3 = 7.5, which rounds to 8. A NaN result, for example 0/0, makes
            // roundToInt throw.
            val result = value / scale * factor
            return result.roundToInt()
        }

        @JvmStatic
        fun combineHash(obj: List<Any?>, seed: Int, multiplier: Int): Int {
            val hash = obj.hashCode()
            // Int arithmetic wraps on overflow. The list hash depends on element order, so seed 1,
            // hash 2 and multiplier 31 gives 93.
            val result = (multiplier * (seed + hash))
            return result
        }

        @JvmStatic
        fun childFqName(name: String, parent: FqName, prefix: String): FqName {
            val safeIdentifier = Name.identifier(name)
            val childResult = parent.child(safeIdentifier)
            return childResult
        }

        @JvmStatic
        fun putPair(key: Int, builder: SparseArray<Any>, value: Int, future: Int, name: String) {
            // If value equals future, the name overwrites the key stored under that index.
            builder.put(value, key)
            builder.put(future, name)
        }

        @JvmStatic
        fun logConcat(firstArg: String, secondArg: String, pageName: String) {
            // pageName is Logger.log's first argument, and the joined text with no separator is
            // its second.
            val message = firstArg + secondArg
            Logger.log(pageName, message)
        }

        @JvmStatic
        fun appendAll(sink: StringBuilder, first: String, second: String, third: String, fourth: String) {
            // The strings are appended in argument order with no separators.
            sink.append(first)
            sink.append(second)
            sink.append(third)
            sink.append(fourth)
        }
    }

    override fun invoke(listener: Any?) {
        // Any argument that isn't a PlaybackListener, null included, makes the cast throw.
        listener as PlaybackListener
    }
}
