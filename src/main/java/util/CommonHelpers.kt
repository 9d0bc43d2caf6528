/*
 * A player listener whose invoke only checks the event's type, plus a companion of Java-static
 * helpers. The helpers cover string joining and trimming, a JSON lexer lookup, a text view with an
 * id, a double map and main-dispatcher discovery through ServiceLoader, and they share no state.
 */
package util

import android.content.Context
import android.widget.TextView
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.parser.JSONLexerBase
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import util.timed.PlayerEvents
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import kotlin.collections.IntIterator
import kotlin.jvm.internal.Intrinsics

class CommonHelpers(
    wrapper: AnalyticsListener.EventTime,
    tag: String,
    startTime: Long,
    endTime: Long
): PlayerEvents.PlayerListener {

    override fun invoke(event: Any?) {
        // Throws ClassCastException unless event is an AnalyticsListener.
        event as AnalyticsListener
    }


    companion object {

        @JvmStatic
        inline fun charAtOffset(a: Int, b: Int, c: Int, lexer: JSONLexerBase): Char {
            // Reads the lexer at the sum of the three offsets; for example a=1, b=2, c=3 reads
            // position 6.
            return lexer.charAt(a + b + c)
        }
        @JvmStatic
        inline fun createTextView(context: Context, id: Int): TextView = TextView(context).apply { this.id = id }
        /**
         * Drops length characters from the end and everything before start, so
         * trimString("abcdef", 2, 1) gives "bcd".
         */
        @JvmStatic
        inline fun trimString(str: String, length: Int, start: Int): String = str.substring(start, str.length - length)
        /**
         * The fragment joins through its toString().
         */
        @JvmStatic
        inline fun concatWithFragment(prefix: String, mid: Fragment, suffix: String): String = prefix + mid + suffix
        // Checks that [a] is not null, using [b] as the parameter name, then joins the last three strings.
        @JvmStatic
        inline fun checkAndConcat(a: String?, b: String, c: String, d: String, e: String): String {
            Intrinsics.checkNotNullParameter(a, b)
            return c + d + e
        }
        /**
         * Appends to sb in place, so the returned string includes sb's earlier contents.
         */
        @JvmStatic
        inline fun appendLongAndString(sb: StringBuilder, value: Long, str: String): String {
            sb.append(value)
            sb.append(str)
            return sb.toString()
        }
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun loadDispatchers(): Iterator<MainDispatcherFactory> {
            // Only failures while creating the loader and its iterator are wrapped, with the
            // original as cause. Providers load lazily as the iterator advances, so errors there
            // reach the caller unwrapped.
            return try {
                ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }
        /**
         * Stores value under key in map, then returns renderArgs' adjustValuesMap, which is a
         * different map unless the caller passed that one as map.
         */
        @JvmStatic
        inline fun putChained(value: Double, map: MutableMap<Long, Double>, key: Long, renderArgs: AdjustRenderArgs): MutableMap<Long, Double> {
            map[key] = value
            return renderArgs.adjustValuesMap
        }
        /**
         * Both ends are inclusive, so intRange(2, 4) yields 2, 3, 4; a start above the end yields
         * nothing.
         */
        @JvmStatic
        inline fun intRange(start: Int, endInclusive: Int): IntIterator = (start..endInclusive).iterator()
    }
}
