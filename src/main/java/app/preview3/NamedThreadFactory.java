/*
 * Creates threads through FragmentUtils.newNamedThread and names them by the type fixed at
 * construction. Types 0, 1 and 2 have fixed names, and any other value uses
 * "ProjectRecipeManager". Type 1 and the default case read a singleton before they build the
 * thread.
 */
package app.preview3;

import app.beauty.presets.TuneVignetteConfigRepository;
import app.config.FragmentUtils;
import app.tasks2.RecipeManager;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int type;

    public NamedThreadFactory(int kind) {
        this.type = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (type) {
            case 0: return FragmentUtils.newNamedThread(runnable, "Pre Event");
            case 1: {
                // reading the singleton makes sure its class is initialized
                TuneVignetteConfigRepository instance = TuneVignetteConfigRepository.instance;
                return FragmentUtils.newNamedThread(runnable, "_2ndLMenuTuneVignette");
            }
            case 2: return FragmentUtils.newNamedThread(runnable, "FilterResManager");
            default: {
                // The default case reads RecipeManager.instance first, in the same way type 1
                // reads its repository.
                RecipeManager instance = RecipeManager.instance;
                return FragmentUtils.newNamedThread(runnable, "ProjectRecipeManager");
            }
        }
    }
}
