/*
 * Provides a base activity for pages: it logs lifecycle analytics, sets up the system bars
 * (NewCameraActivity gets its own handling), wraps layouts in a notch-compat container, and counts
 * nested loading and touch-disable requests. setWaitScreen and setActivityTouchEnabled2 are
 * reference-counted, so each call that turns something on must later be matched by one that turns
 * it off. onResume rebuilds the wait dialog from loadingCounter, so a pending load shows it again
 * when the page comes back. onCreate ends the process when DalnoZaUtils.application is null.
 * Otherwise, for non-camera pages, it installs NavBarHeightListener on the decor view.
 */
package app.navbar

import analytics2.Analytics
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.base.PageEventSubscriber
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import app.compat.NavigationBarContrastResetHelper
import app.dialog3.SimpleDialog
import org.greenrobot.eventbus.Subscribe
import freedo.FreeDoAttachListener
import freedo.FreeDoControl
import app.window.insets.hideSystemBars
import app.dalnoza.DalnoZaUtils
import org.greenrobot.eventbus.ThreadMode
import util.MainThread
import analytics.ThreadUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

abstract class BasePageActivity : FragmentActivity(), PageEventSubscriber {
    /**
     * Reports lifecycle.currentState to PageEventSubscriber callers; subclasses cannot override
     * it.
     */
    final override fun getLifecycleState(): Lifecycle.State = lifecycle.currentState

    /**
     * The tag is the runtime subclass's simple name, so EnhanceIntroduceActivity2 logs under that
     * name, not BasePageActivity.
     */
    @JvmField val logTag = javaClass.simpleName
    /**
     * Number of setWaitScreen(true) calls not yet matched by false. The dialog stays up while it
     * is above zero, and onResume reads it to restore or drop the dialog.
     */
    val loadingCounter = AtomicInteger()
    /**
     * Created lazily. It is reset to null when show fails or after dismissal, so the next need
     * builds a fresh SimpleDialog.
     */
    var waitDialog: SimpleDialog? = null
    var touchBlockerView: View? = null
    /**
     * Net count of disable requests. The blocker view is attached while the count is positive and
     * removed when it returns to exactly zero.
     */
    var touchDisableCount = 0
    /**
     * Set only by setContentView for non-camera pages; stays null for NewCameraActivity, like
     * contentContainer.
     */
    var notchContainer: FrameLayout? = null
    @JvmField var contentContainer: FrameLayout? = null
    @JvmField var layoutListener: NavBarHeightListener? = null
    /**
     * Registered once, on the first focus gain; the null check in onWindowFocusChanged keeps it
     * from being added again.
     */
    private var freeDoAttachListener: FreeDoAttachListener? = null

    /**
     * Retries every 100 ms through ThreadUtils until the window has a decor view, then registers
     * NavBarHeightListener as a global-layout listener. onCreate calls it for non-camera pages.
     */
    fun installLayoutListener() {
        val decorView = window.decorView
        if (decorView == null) {
            ThreadUtils.postDelayed(100L, {
                installLayoutListener()
            })
            return
        }
        layoutListener = NavBarHeightListener(this, decorView)
        decorView.getViewTreeObserver()
            .addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Subclasses return false to skip hideSystemBars and instead go edge-to-edge with light bar
     * appearance turned off; onCreate and onResume both read it.
     */
    open val isFullscreenEnabled: Boolean get() = true

    /**
     * Must run on the main thread, and each false call must be matched by a true call. Example:
     * false, false, true leaves the count at 1 and the blocker stays; the next true brings it to 0
     * and removes it. Extra true calls push the count below zero, and the method then returns
     * without touching any views.
     */
    fun setActivityTouchEnabled2(enabled: Boolean) {
        System.currentTimeMillis()
        MainThread.assertMainThread()
        Log.d(logTag, "setActivityTouchEnabled() called with: enabled = [$enabled]" + touchDisableCount)
        if (enabled) {
            touchDisableCount--
        } else {
            touchDisableCount++
        }
        if (touchDisableCount < 0) {
            return
        }
        if (touchDisableCount == 0) {
            // The blocker is detached but kept in touchBlockerView, so a later disable reuses the
            // same view.
            getWindow().getDecorView().findViewById<ViewGroup>(android.R.id.content)!!.removeView(touchBlockerView)
        } else {
            // A clickable overlay swallows all touches while touch is disabled
            if (touchBlockerView == null) {
                touchBlockerView = View(this)
                touchBlockerView!!.setClickable(true)
            }
            // The parent check keeps the same view from being added twice as the count climbs past
            // 1.
            if (touchBlockerView!!.getParent() == null) {
                getWindow().getDecorView().findViewById<ViewGroup>(android.R.id.content)!!.addView(touchBlockerView, ViewGroup.LayoutParams(-1, -1))
            }
        }
    }

    /**
     * Main thread only. true increments loadingCounter and shows the dialog; false decrements and
     * dismisses only when the counter reaches 0. Example: two overlapping loads call true twice;
     * the first false leaves 1 with the dialog up, and the second reaches 0 and dismisses it.
     */
    fun setWaitScreen(b: Boolean) {
        ThreadUtils.assertMainThread()
        val tag = logTag
        if (b) {
            loadingCounter.incrementAndGet()
            if (waitDialog == null) {
                waitDialog = SimpleDialog(this)
            }
            // If show throws, the dialog is dropped but the counter keeps its increment, so
            // onResume will try to show it again.
            try {
                waitDialog!!.show()
            } catch (e: Exception) {
                Log.e(tag, "setWaitScreen: ", e)
                waitDialog = null
            }
        } else {
            val value = loadingCounter.decrementAndGet()
            // A count that drops below zero is not 0, so an unmatched false leaves any dialog as
            // it is.
            if (value == 0 && waitDialog != null) {
                try {
                    waitDialog!!.dismiss()
                } catch (e: Exception) {
                    Log.e(tag, "setWaitScreen: ", e)
                }
                waitDialog = null
            }
        }
    }

    /**
     * Window setup runs before super.onCreate. Non-camera pages either call hideSystemBars or go
     * edge-to-edge, while NewCameraActivity hides bars with swipe-to-reveal behaviour on API 30+
     * and a raw visibility mask below that.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        Analytics.trackPageEvent("${javaClass.simpleName}_onCreate")
        val tag = logTag
        Log.e(tag, "onCreate: $isFullscreenEnabled")
        val camera = this is NewCameraActivity
        if (!camera) {
            if (isFullscreenEnabled) {
                hideSystemBars()
            } else {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                val window = getWindow()
                val view = window.decorView
                val controller = WindowInsetsControllerCompat(window, view)
                controller.setAppearanceLightStatusBars(false)
                controller.isAppearanceLightNavigationBars = false
                // Navigation bar contrast is reset only on API 29 and above.
                if (Build.VERSION.SDK_INT >= 29) {
                    NavigationBarContrastResetHelper.disableNavigationBarContrast(window)
                }
            }
        } else {
            val window = window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            if (Build.VERSION.SDK_INT >= 30) {
                val view = window.decorView
                val controller = WindowInsetsControllerCompat(window, view)
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(7)
            } else {
                window.decorView.systemUiVisibility = 5638
            }
        }
        super.onCreate(savedInstanceState)
        // When DalnoZaUtils.application is unset, the activity finishes and the process is
        // killed before any further setup.
        if (DalnoZaUtils.application == null) {
            finish()
            App.killSelf()
            return
        }
        // Camera pages get no NavBarHeightListener.
        if (!camera) {
            installLayoutListener()
        }
        // Any failure while rewriting the configuration's layout direction is swallowed, so
        // onCreate still completes.
        try {
            val configuration = getResources().getConfiguration()
            configuration.setLayoutDirection(Locale("us"))
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics())
        } catch (ignored: Exception) {
        }
    }

    public override fun onDestroy() {
        Analytics.trackPageEvent("${javaClass.simpleName}_onDestroy")
        super.onDestroy()
    }

    public override fun onPause() {
        Analytics.trackPageEvent("${javaClass.simpleName}_onPause")
        super.onPause()
    }

    /**
     * Receives any posted object and does nothing with it; subclasses may override it.
     */
    @Subscribe
    open fun onReceiveEventForAvoidCrash(obj: Any?) {
    }

    /**
     * Syncs the dialog to loadingCounter: a positive count shows it again, recreating SimpleDialog
     * if needed, while zero or less dismisses and clears any dialog left over. Then bars are
     * hidden again for camera and fullscreen pages only; other pages get no bar change here.
     */
    public override fun onResume() {
        Analytics.trackPageEvent("${javaClass.simpleName}_onResume")
        super.onResume()
        val tag = logTag
        val count = loadingCounter.get()
        if (count > 0) {
            if (waitDialog == null) {
                waitDialog = SimpleDialog(this)
            }
            try {
                waitDialog!!.show()
            } catch (e: Exception) {
                Log.e(tag, "checkLoadingDialog: ", e)
                waitDialog = null
            }
        } else if (waitDialog != null) {
            try {
                waitDialog!!.dismiss()
            } catch (e: Exception) {
                Log.e(tag, "checkLoadingDialog: ", e)
            }
            waitDialog = null
        }
        if (this is NewCameraActivity) {
            val window = window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            if (Build.VERSION.SDK_INT >= 30) {
                val view = window.decorView
                val controller = WindowInsetsControllerCompat(window, view)
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(7)
            } else {
                window.decorView.systemUiVisibility = 5638
            }
        } else if (isFullscreenEnabled) {
            val window = window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            if (Build.VERSION.SDK_INT >= 30) {
                val view = window.decorView
                val controller = WindowInsetsControllerCompat(window, view)
                controller.setAppearanceLightStatusBars(false)
            } else {
                window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            }
            if (Build.VERSION.SDK_INT >= 30) {
                val view = window.decorView
                val controller = WindowInsetsControllerCompat(window, view)
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(2)
            } else {
                window.decorView.systemUiVisibility = 5634
            }
        }
    }

    final override fun onStart() {
        Analytics.trackPageEvent("${javaClass.simpleName}_onStart")
        super.onStart()
    }

    public override fun onStop() {
        Analytics.trackPageEvent("${javaClass.simpleName}_onStop")
        super.onStop()
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The first focus gain registers a single FreeDoAttachListener for this window.
        if (hasFocus && freeDoAttachListener == null) {
            val freeDoControl = FreeDoControl.getInstance()
            freeDoAttachListener = FreeDoAttachListener(freeDoControl, this)
            getWindow().getDecorView().addOnAttachStateChangeListener(freeDoAttachListener)
        }
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Non-camera layouts are inflated into content_container inside activity_notch_compat_base, so
     * subclass views still resolve through findViewById. NewCameraActivity sets its layout
     * directly.
     */
    final override fun setContentView(layoutResID: Int) {
        if (this is NewCameraActivity) {
            super.setContentView(layoutResID)
            return
        }
        super.setContentView(R.layout.activity_notch_compat_base)
        notchContainer = findViewById(R.id.notch_container)
        notchContainer!!.setTag("notch_container")
        contentContainer = findViewById(R.id.content_container)
        val inflater = LayoutInflater.from(this)
        inflater.inflate(layoutResID, contentContainer, true)
    }

    /**
     * Wraps a prebuilt view the same way, adding it to content_container.
     */
    override fun setContentView(view: View?) {
        if (this is NewCameraActivity) {
            super.setContentView(view)
            return
        }
        super.setContentView(R.layout.activity_notch_compat_base)
        notchContainer = findViewById(R.id.notch_container)
        notchContainer!!.setTag("notch_container")
        contentContainer = findViewById(R.id.content_container)
        contentContainer!!.addView(view)
    }

    /**
     * Subclasses handle page events here as a main-thread EventBus subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    abstract override fun onReceiveEvent(event: Event)
}
