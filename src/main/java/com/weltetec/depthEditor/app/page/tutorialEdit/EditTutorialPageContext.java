/*
 * Page context for the tutorial list. On start it requests the tutorial list config and subscribes
 * to TutorialResManager's EventBus, and on hide it unsubscribes. Resource download results arrive
 * on the main thread and become page events for the activity, and a ready resource is recorded in
 * pendingTutorialRes and resReady. getCategories builds the shared category table once and reuses
 * it.
 */
package com.weltetec.depthEditor.app.page.tutorialEdit;

import android.app.Activity;
import android.util.Log;

import app.base.PageNavigator;
import app.camera.presetfilter.FilterDataCallback;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.toast.ToastUtils;
import app.tutorial.TutorialConfig;
import app.tutorial.TutorialResManager;
import analytics2.Analytics;
import lens.download.LensResManager;
import lens.download.StatusCode;
import tutorial.LocalizedLabel;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;

public class EditTutorialPageContext extends BasePageContext<EditTutorialActivity> {

    public final ArrayList tutorialItems = new ArrayList();
    /**
     * Defaults to "All", which is the key of the first label getCategories adds.
     */
    public String selectedCategory = "All";
    /**
     * Set from downloadedResName, with resReady set to true, only when a successful download
     * result finds that resource already downloaded.
     */
    public String pendingTutorialRes = null;
    public boolean resReady = false;
    public String downloadedResName = null;

    public EditTutorialPageContext(PageNavigator navigator) {
        super(navigator);
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return EditTutorialActivity.class;
    }

    @Override
    public final void onStartPage() {
        super.onStartPage();
        Analytics.sendEvent("教程页_进入");
        // The callback takes any result; kind 4 reads it as the tutorial list.
        TutorialConfig.TUTORIAL_LIST.load((ResultCallback) new FilterDataCallback(this, 4));
        TutorialResManager manager = TutorialResManager.INSTANCE;
        TutorialResManager.assertMainThread();
        EventBus eventBus = TutorialResManager.resultNotifier;
        // EventBus throws on a second register of the same subscriber, so this check lets
        // onStartPage run again without a hide in between.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public final void onHidePage() {
        TutorialResManager manager = TutorialResManager.INSTANCE;
        // Paired with the register in onStartPage, so a hidden page receives no download results
        // until it starts again.
        TutorialResManager.resultNotifier.unregister(this);
        super.onHidePage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTutorialResDownloadEvent(StatusCode statusCode) {
        // Code 1 dispatches the SCALE preset, code 2 carries its result in value, and any other
        // code is ignored.
        int code = statusCode.code;
        if (code == 1) {
            dispatchEvent(Event.EventPresets.SCALE);
            return;
        }
        if (code != 2) {
            return;
        }
        // Value 1 is success. If LensResManager reports downloadedResName as downloaded, it is
        // stored as pendingTutorialRes and a type-5 event flags both download and video playing
        // state. Otherwise only the download state is refreshed.
        if (statusCode.value == 1) {
            if (LensResManager.Holder.INSTANCE.isDownloaded(this.downloadedResName)) {
                this.pendingTutorialRes = this.downloadedResName;
                this.resReady = true;
                Event event = new Event(5);
                event.putExtraInfo("UPDATE_RES_DOWNLOAD_STATE", Boolean.TRUE);
                event.putExtraInfo("UPDATE_VIDEO_PLAYING_STATE", Boolean.TRUE);
                dispatchEvent(event);
                return;
            }
            notifyResDownloadState();
            Log.e("TAG", "onReceiveLensResDownloadEvent: 22");
            return;
        }
        // Any value other than 1 shows the download_failed toast, then refreshes the download
        // state.
        ToastUtils.showLong(getActivity().getString(R.string.download_failed));
        notifyResDownloadState();
    }

    /**
     * Fills the static TutorialConfig.TUTORIAL_LIST.tutorials on the first call and returns that
     * same list on every later call. Each label pairs a key and a string resource with tutorial
     * keys. "All" has none, and a key may repeat across labels, e.g. Focus is in both Basic and
     * Aperture.
     */
    public static ArrayList getCategories() {
        TutorialConfig config = TutorialConfig.TUTORIAL_LIST;
        if (config.tutorials == null) {
            config.tutorials = new ArrayList();
            config.tutorials.add(new LocalizedLabel("All", R.string.tutorial_all, null));
            config.tutorials.add(
                    new LocalizedLabel(
                            "Basic",
                            R.string.tutorial_basic,
                            Arrays.asList(
                                    "QuickStart",
                                    "FAQ",
                                    "Focus",
                                    "Blur",
                                    "ApertureShape",
                                    "Highlight",
                                    "LensEffect",
                                    "LongPressCompare",
                                    "Zoom",
                                    "RalriLio",
                                    "CopyEdit",
                                    "Bokeh")));
            config.tutorials.add(
                    new LocalizedLabel(
                            "Aperture",
                            R.string.tutorial_aperture,
                            Arrays.asList("Focus", "Blur", "ApertureShape", "Highlight", "Bokeh")));
            config.tutorials.add(
                    new LocalizedLabel(
                            "Lens",
                            R.string.tutorial_lens,
                            Arrays.asList("LensEffect", "CreateLens", "EditLens")));
            config.tutorials.add(
                    new LocalizedLabel(
                            "ColorLab",
                            R.string.tutorial_colorlab,
                            Arrays.asList("HDR", "Denoise", "DrateTec")));
            config.tutorials.add(
                    new LocalizedLabel(
                            "Depth",
                            R.string.tutorial_depth,
                            Arrays.asList("RalriLio", "3DDepth", "ColorDepth")));
        }
        return config.tutorials;
    }

    /**
     * Flags only the download state in a type-5 event, unlike the success path, which also flags
     * the video playing state.
     */
    public final void notifyResDownloadState() {
        Event event = new Event(5);
        event.putExtraInfo("UPDATE_RES_DOWNLOAD_STATE", Boolean.TRUE);
        dispatchEvent(event);
    }
}
