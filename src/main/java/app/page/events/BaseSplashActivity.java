/*
 * Splash activity that registers its page context with the global page navigator on create. It
 * forwards resume and stop to that context, and inflates its layout only when event type 1 or 2
 * arrives.
 */
package app.page.events;

import app.base.PageEventSubscriber;
import app.base.PageNavigator;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.splash.SplashPageContext;
import com.weltetec.depthEditor.databinding.ActivitySplashBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSplashActivity extends FragmentActivity
        implements PageEventSubscriber {
    public ActivitySplashBinding binding;
    public SplashPageContext pageContext;

    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onReceiveEvent(Event event) {
        // Only event types 1 and 2 inflate the layout; other types are ignored.
        switch (event.type) {
            case 1:
            case 2:
                ensureBinding();
                break;
        }
    }

    @Override
    public final Lifecycle.State getLifecycleState() {
        return this.getLifecycle().getCurrentState();
    }

    public void ensureBinding() {
        // The null check makes repeated events inflate and set the layout only once.
        if (binding == null) {
            binding = ActivitySplashBinding.inflate(this.getLayoutInflater());
            this.setContentView(binding.getRoot());
        }
    }

    /**
     * Left empty so the back key cannot leave the splash screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A splash that is not the task root finishes at once and never registers a page context.
        if (!this.isTaskRoot()) {
            this.finish();
        } else {
            boolean debug = PageNavigator.isDebug;
            PageNavigator navigator = PageNavigator.Holder.instance;
            this.pageContext = new SplashPageContext(navigator);
            // A context already in the stack makes the app kill itself instead of starting a
            // second splash.
            if (navigator.pageStack.contains(this.pageContext)) {
                Log.d("devlog", "onCreate: inPageStack");
                App.killSelf();
            } else {
                ArrayList pageStack = navigator.pageStack;
                Log.d("devlog", "initFirstPageContext: " + pageStack.size());
                // The stack is cleared so the splash context is the only page before it binds to
                // this activity.
                pageStack.clear();
                pageStack.add(this.pageContext);
                this.pageContext.bindActivity(this, savedInstanceState);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.pageContext.onResumePage();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.pageContext.onHidePage();
    }
}
