/*
 * Reflective handles into the platform's activity thread, shared as properties of one object, plus
 * a callback class that uses them to stop an activity instance during recreation.
 * RecreateCallbacks follows one activity and records whether it was started and when it is
 * destroyed. When a later pause matches that activity's hash while a token is set, it posts a stop
 * call for the token at the front of the main queue. The token must be stored before that pause,
 * or nothing is posted.
 */
package compat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflected activity-thread members used to recreate an activity on API levels below 28, where a
 * plain recreate() can leave the old instance unstopped. Each member is null when the platform
 * does not have it.
 */
object ActivityRecreateHelper {
    /**
     * The stop call is posted here so it runs on the main thread ahead of messages already queued.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Null when the class cannot be loaded, and then threadMethod returns null for every lookup.
     */
    @JvmField
    val threadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (t: Throwable) {
        null
    }

    val threadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }

    val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }

    /**
     * Three-argument form (token, boolean, reason text), used whenever it resolves.
     */
    val stopMethod: Method? = threadMethod(
        "performStopActivity",
        android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java
    )

    /**
     * Two-argument form, tried only when stopMethod is null.
     */
    val legacyStopMethod: Method? = threadMethod(
        "performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType!!
    )

    /**
     * Looked up only on levels 26 and 27, and still null there if this nine-parameter signature is
     * absent.
     */
    val relaunchMethod: Method? = if (android.os.Build.VERSION.SDK_INT == 26 || android.os.Build.VERSION.SDK_INT == 27) {
        threadMethod(
            "requestRelaunchActivity",
            android.os.IBinder::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType!!,
            Boolean::class.javaPrimitiveType!!, android.content.res.Configuration::class.java,
            android.content.res.Configuration::class.java, Boolean::class.javaPrimitiveType!!,
            Boolean::class.javaPrimitiveType!!
        )
    } else {
        null
    }

    /**
     * Exact-signature lookup made accessible; any lookup failure gives null.
     */
    private fun threadMethod(name: String, vararg types: Class<*>): Method? = try {
        threadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (t: Throwable) {
        null
    }

    /** Stops the old instance once it has been paused without being started again. */
    class RecreateCallbacks(private var activity: Activity?) : Application.ActivityLifecycleCallbacks {
        var currentlyRecreatingToken: Any? = null
        /**
         * Recorded at creation so the instance can still be matched after onActivityDestroyed
         * clears the reference.
         */
        private val recordedHashCode = activity.hashCode()
        private var started = false
        private var destroyed = false
        private var stopQueued = false

        override fun onActivityStarted(activity: Activity) {
            if (this.activity === activity) started = true
        }

        override fun onActivityPaused(activity: Activity) {
            val token = currentlyRecreatingToken
            // Any start event sets started for good and blocks the stop, so only an instance that
            // was destroyed without being started is stopped.
            if (destroyed && !stopQueued && !started && token != null && activity.hashCode() == recordedHashCode) {
                try {
                    val thread = threadField.get(activity)
                    mainHandler.postAtFrontOfQueue {
                        try {
                            if (stopMethod != null) {
                                stopMethod.invoke(thread, token, false, "recreation")
                            } else {
                                legacyStopMethod?.invoke(thread, token, false)
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                    // Set right after posting, so failures inside the posted block leave no retry
                    // and at most one stop is posted.
                    stopQueued = true
                    currentlyRecreatingToken = null
                } catch (ignored: Throwable) {
                }
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (this.activity === activity) {
                this.activity = null
                destroyed = true
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
