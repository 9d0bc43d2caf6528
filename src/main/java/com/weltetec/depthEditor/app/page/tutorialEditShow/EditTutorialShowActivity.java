/*
 * Runs the tutorial show screen for the EditTutorialShowContext that PageNavigator holds, and
 * takes its layout and state changes from events the context dispatches. Creation binds to that
 * context, or finishes at once when none is registered, and Back is handed to the context. Type 1
 * or 2 events inflate the layout on first use. Type 5 with the video-finished extra hides the
 * preview and loading icon. Type 6 with the download-failure extra shows a toast and restores the
 * download button.
 */
package com.weltetec.depthEditor.app.page.tutorialEditShow;

import android.os.Bundle;
import android.view.View;

import app.base.PageNavigator;
import org.greenrobot.eventbus.Subscribe;
import app.navbar.BasePageActivity;
import app.toast.ToastUtils;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityEditTuorialShowBinding;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import org.greenrobot.eventbus.ThreadMode;

public class EditTutorialShowActivity extends BasePageActivity {
    public static final int DEFAULT_VALUE;
    public ActivityEditTuorialShowBinding binding;
    public EditTutorialShowContext pageContext;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onBackPressed() {
        this.pageContext.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean initialized = PageNavigator.isDebug;
        EditTutorialShowContext context =
                PageNavigator.Holder.instance.findPage(EditTutorialShowContext.class);
        this.pageContext = context;
        // With no registered context there is nothing to bind, so the activity closes rather than
        // run without pageContext.
        if (context == null) {
            finish();
        } else {
            context.bindActivity(this, savedInstanceState);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        int type = event.type;
        // Event types other than 1, 2, 5 and 6, including 4, change nothing.
        if (type != 1 && type != 2) {
            if (type != 4) {
                if (type != 5) {
                    if (type == 6
                            && event.getExtraInfoAs(
                            Object.class,
                            "EVENT_EXTRA_INFO_KEY_TUTORIAL_VIDEO_DOWNLOAD_FAIL")
                            != null) {
                        ToastUtils.showLong(getString(2131890145));
                        this.binding.ivDownloadLoading.setImageResource(
                                R.drawable.edit_tutorial_btn_download);
                    }
                } else {
                    if (event.getExtraInfoAs(
                                    Object.class,
                                    "EVENT_EXTRA_INFO_KEY_LOAD_VIDEO_FINISH")
                            != null) {
                        this.binding.ivPreview.setVisibility(View.GONE);
                        // State 2 marks the video as loaded in the shared context; the loading
                        // icon is reset to a normal image before it is hidden.
                        this.pageContext.videoLoadState = 2;
                        this.binding.ivDownloadLoading.setImageResource(
                                R.drawable.icon_vip_detail_normal);
                        this.binding.ivDownloadLoading.setVisibility(View.GONE);
                    }
                }
            }
            return;
        }
        // Inflated only once; later type 1 or 2 events reuse the same binding and do not set the
        // content view again.
        if (this.binding == null) {
            ActivityEditTuorialShowBinding inflate =
                    ActivityEditTuorialShowBinding.inflate(getLayoutInflater());
            this.binding = inflate;
            setContentView(inflate.getRoot());
        }
        AppUIRegularTextView tvTitle = this.binding.tvTitle;
        throw null;
    }
}
