/*
 * Start-page settings screen driven by StartPagePageContext. onCreate looks up the context through
 * the PageNavigator singleton and binds to it, and the context then drives the screen through
 * onReceiveEvent. Events of type 1 or 2 inflate the layout once and wire the three click targets,
 * and every event ends by reading the stored mode and showing exactly one of two check marks.
 */
package com.weltetec.depthEditor.app.page.startPage;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.base.PageNavigator;
import app.branonia.ClickDispatcher;
import app.navbar.BasePageActivity;
import app.purchase.banner.ActionClickListener;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.reportlist.DispatchingClickListener;
import com.weltetec.depthEditor.databinding.ActivityStartPageBinding;

public class StartPageActivity extends BasePageActivity {
    public StartPagePageContext pageContext;
    public ActivityStartPageBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean debug = PageNavigator.isDebug;
        PageNavigator api = PageNavigator.Holder.instance;
        // Without a navigator there is no page context to bind, so the activity closes itself.
        if (api == null) {
            this.finish();
            return;
        }
        StartPagePageContext context = pageContext = api.findPage(StartPagePageContext.class);
        context.bindActivity(this, savedInstanceState);
    }

    @Override
    public final void onBackPressed() {
        pageContext.finish();
    }

    @Override
    public final void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1:
            case 2:
                // The binding is created only on the first such event. Later type 1 or 2 events
                // reuse it and just set fresh listeners, which replace the earlier ones.
                if (binding == null) {
                    binding = ActivityStartPageBinding.inflate(this.getLayoutInflater());
                    this.setContentView(binding.getRoot());
                }
                binding.rlCameraPage.setOnClickListener(new DispatchingClickListener(this, 5));
                binding.rlHomePage.setOnClickListener(new ClickDispatcher(this, 27));
                binding.ivBack.setOnClickListener(new ActionClickListener(this, 4));
                break;
        }
        StartPagePageContext context = this.pageContext;
        SharedPreferences pref = context.preferences;
        // A missing preferences store counts as mode 0. For example, a stored 1 shows only
        // ivCameraPageDone, while 0 or any other value shows only ivHomePageDone.
        int settings = pref == null ? 0 : pref.getInt("SP_KEY_START_PAGE_MODE", 0);
        // mode 1 opens the camera page, anything else the home page
        if (settings == 1) {
            this.binding.ivCameraPageDone.setVisibility(View.VISIBLE);
            this.binding.ivHomePageDone.setVisibility(View.GONE);
        } else {
            this.binding.ivCameraPageDone.setVisibility(View.GONE);
            this.binding.ivHomePageDone.setVisibility(View.VISIBLE);
        }
    }
}
