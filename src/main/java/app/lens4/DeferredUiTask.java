/*
 * Runs one deferred UI action chosen by type, with param as its argument: type 0 smooth-scrolls a
 * LensMenuPanel's lens list so item param ends centered, type 1 centers tab param in a
 * FrameSecondLevelMenu's tab list, and any other type treats param as a raw sound resource id for
 * a SoundEffectService, loading it on first use and playing it once an id for it is stored. The
 * target is cast to the class its type expects, so a mismatched pair fails with ClassCastException
 * when run.
 */
package app.lens4;

import android.app.Application;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.PageNavigator;
import app.frame3.FrameSecondLevelMenu;
import soundeffect.SoundEffectService;
import soundeffect.SoundLoadListener;
import textspan.RecyclerScrollUtil;

import com.weltetec.depthEditor.databinding.ActivityEditBottomMenuLensViewBinding;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import java.util.HashMap;
import java.util.HashSet;

public final class DeferredUiTask implements Runnable {

    public final int type;
    public final Object target;
    public final int param;

    /**
     * The constructor takes param first and type second, unlike the field order; swapping them
     * picks the wrong branch.
     */
    public DeferredUiTask(int param, int type, Object target) {
        this.type = type;
        this.target = target;
        this.param = param;
    }

    @Override
    public final void run() {
        int type = this.type;
        int i = this.param;
        Object obj = this.target;
        switch (type) {
            case 0:
                LensMenuPanel lensMenuPanel = (LensMenuPanel) obj;
                ActivityEditBottomMenuLensViewBinding activityEditBottomMenuLensViewBinding = lensMenuPanel.binding;
                // A null binding skips the scroll; failures while building or starting the
                // scroller are logged, not thrown.
                if (activityEditBottomMenuLensViewBinding != null) {
                    CenterLayoutManager layoutManager = lensMenuPanel.layoutManager;
                    View rvLens = activityEditBottomMenuLensViewBinding.rvLens;
                    try {
                        RecyclerView.SmoothScroller scroller = layoutManager.new CenterSmoothScroller(rvLens.getContext());
                        scroller.setTargetPosition(i);
                        layoutManager.startSmoothScroll(scroller);
                    } catch (Exception e) {
                        Log.e("CenterLayout", "", e);
                    }
                }
                return;
            case 1:
                PageEditSecondLevelMenuFrameBinding pageEditSecondLevelMenuFrameBinding = ((FrameSecondLevelMenu) obj).binding;
                // Negative positions are ignored rather than passed to the scroll helper.
                if (pageEditSecondLevelMenuFrameBinding == null || i < 0) {
                    return;
                }
                RecyclerScrollUtil.scrollToCenter(pageEditSecondLevelMenuFrameBinding.rvTab, i);
                return;
            default:
                SoundEffectService soundEffectService = (SoundEffectService) obj;
                SoundEffectService soundEffectService2 = SoundEffectService.INSTANCE;
                try {
                    // The pool is created on first use with five streams; if native loading fails
                    // with UnsatisfiedLinkError it stays null, the method returns, and the next
                    // run tries again.
                    if (soundEffectService.soundPool == null) {
                        soundEffectService.soundPool = new SoundPool.Builder().setMaxStreams(5).build();
                    }
                } catch (UnsatisfiedLinkError e) {
                    Log.e("SoundEffectServiceManag", "createSoundPoolIfNeed: ", e);
                }
                if (soundEffectService.soundPool != null) {
                    HashMap<Integer, Integer> hashMap = soundEffectService.streamIds;
                    // The map holds the id returned by SoundPool.load for each resource, and a
                    // missing entry means no load has succeeded yet. A load that throws still
                    // marks the resource as pending, so later runs for it return without retrying.
                    if (hashMap.get(i) == null) {
                        HashSet<Integer> hashSet = soundEffectService.pendingSounds;
                        if (hashSet.contains(i)) {
                            return;
                        }
                        boolean debug = PageNavigator.isDebug;
                        Application application = PageNavigator.Holder.instance.application;
                        try {
                            hashMap.put(i, soundEffectService.soundPool.load(application, i, 1));
                        } catch (Exception e2) {
                            hashSet.add(i);
                            return;
                        }
                        hashSet.add(i);
                        // SoundPool keeps a single load listener, so this replaces any listener
                        // set for an earlier resource.
                        soundEffectService.soundPool.setOnLoadCompleteListener(new SoundLoadListener(soundEffectService, i));
                        return;
                    }
                    soundEffectService.soundPool.play(hashMap.get(i).intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
                    return;
                }
                return;
        }
    }
}
