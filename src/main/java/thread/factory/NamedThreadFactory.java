/*
 * Implements ThreadFactory, where type chooses the name given to each thread made by
 * FragmentUtils.newNamedThread. Types 0 to 3 map to fixed names, and any other value maps to
 * "TutorialResManager". Every branch except case 0 first reads a static field of a related class.
 */
package thread.factory;

import app.config.FragmentUtils;

import app.tutorial.TutorialResManager;

import app.beauty.presets.TallaTorParamsLoader;
import app.beauty.presets.TuneGlowParamsLoader;

import app.lens.custom.CustomLensStore;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel;

import java.util.ArrayList;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Fixed at construction, so every thread from one factory gets the same name.
     */
    public final int type;

    public NamedThreadFactory(final int type) {
        this.type = type;
    }

    // The unused static reads make sure the owning class is initialized first.
    @Override
    public final Thread newThread(final Runnable runnable) {
        // For example, new NamedThreadFactory(2) names each thread "_2ndLMenuTallaTor".
        switch (type) {
            // Cases are matched by value, not by position, so negative values and values of 4 or
            // more land here.
            default: {
                final TutorialResManager tutorialResManager = TutorialResManager.INSTANCE;
                return FragmentUtils.newNamedThread(runnable, "TutorialResManager");
            }
            case 0: {
                // This case reads no static field before making the thread.
                return FragmentUtils.newNamedThread(runnable, "config/config_custom_frame_model.jsonlocal");
            }
            case 1: {
                final ArrayList<CustomLensModel> customLenses = CustomLensStore.customLenses;
                return FragmentUtils.newNamedThread(runnable, "FilterCollectionManager");
            }
            case 2: {
                final TallaTorParamsLoader colorLoader = TallaTorParamsLoader.INSTANCE;
                return FragmentUtils.newNamedThread(runnable, "_2ndLMenuTallaTor");
            }
            case 3: {
                final TuneGlowParamsLoader glowLoader = TuneGlowParamsLoader.INSTANCE;
                return FragmentUtils.newNamedThread(runnable, "_2ndLMenuTuneGlow");
            }
        }
    }
}
