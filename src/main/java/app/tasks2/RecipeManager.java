/*
 * Keeps in-memory lists of recipe index entries and full recipes, and persists each recipe as JSON
 * under "config/project/recipe/" in the app files directory. The static helpers build paths, read,
 * write and convert single recipes. The instance methods change the lists on the caller's thread
 * and hand follow-up work to one single-thread executor, so queued tasks run one at a time in
 * submission order. addCallback both registers a listener and starts at most one index load while
 * the index list is empty.
 */
package app.tasks2;

import android.text.TextUtils;

import androidx.camera.camera2.internal.compat.SmallTaskRunnable;

import app.dispatch6.CommonUtils;
import app.filter.cache.CacheFillTask;
import app.dispatch6.SolvoVexRunnable;
import app.preview3.NamedThreadFactory;
import strutil.StringConcat;
import util2.FileUtils2;
import util2.JsonUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeIndexBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class RecipeManager {
    public static final int KIND_FIRST;
    public static final RecipeManager instance = new RecipeManager();
    public static final int KIND_SECOND;


    public final ArrayList callbacks;
    public final ArrayList indexes = new ArrayList();
    public final ArrayList recipes;
    public boolean loadingIndex;
    public final ExecutorService executor;

    static {
        // Assigned in the static block rather than with constant initializers, so they are not
        // compile-time constants and are read at run time by any user.
        KIND_FIRST = 1;
        KIND_SECOND = 2;
    }

    /**
     * Copies only type, id, recipe name and thumbnail; the new entry carries no other recipe
     * fields.
     */
    public static RecipeIndexBean toIndexBean(RecipeBean bean) {
        RecipeIndexBean recipeIndexBean = new RecipeIndexBean();
        recipeIndexBean.setType(bean.getType());
        recipeIndexBean.setId(bean.getId());
        recipeIndexBean.setRecipeName(bean.getRecipeName());
        recipeIndexBean.setThumbnail(bean.getThumbnail());
        return recipeIndexBean;
    }

    /**
     * Uses the bare id with no ".json" suffix, whereas loadRecipe and saveRecipe build their paths
     * through getRecipeFileName.
     */
    public static String getRecipeFilePath(RecipeBean bean) {
        App app = App.instance;
        String path = app.getFilesDir() + File.separator + "config/project/recipe/" + bean.getId();
        return path;
    }

    public static String getRecipeFileName(String id) {
        return StringConcat.concat(id, ".json");
    }

    /**
     * Returns null when the file text is empty or parsing throws IOException, which is printed
     * rather than rethrown.
     */
    public static RecipeBean loadRecipe(String id) {
        App app = App.instance;
        String path = app.getFilesDir() + File.separator + "config/project/recipe/" + getRecipeFileName(id);
        String json = CommonUtils.readStringFromFile(path);
        if (!json.isEmpty()) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                return JsonUtils.fromJsonClass(json, RecipeBean.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Serializes with the shared Jackson ObjectMapper; if serialization fails, the trace is
     * printed and no file is written.
     */
    public static void saveRecipe(RecipeBean bean) {
        try {
            if (false) {
                throw (JsonProcessingException) null;
            }
            String json = JsonUtils.objectMapper.writeValueAsString(bean);

            App app = App.instance;
            File file = app.getFilesDir();
            String path = file + File.separator + "config/project/recipe/" + getRecipeFileName(bean.getId());

            FileUtils2.writeFile(json,path);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * NamedThreadFactory(3) backs a single-thread executor, so every task this manager queues runs
     * serially on one thread.
     */
    public RecipeManager() {
        ArrayList<RecipeBean> list = new ArrayList();
        recipes = list;
        loadingIndex = false;
        ArrayList<SolvoVexRunnable> array = new ArrayList();
        callbacks = array;
        ThreadFactory threadFactory = new NamedThreadFactory(3);
        ExecutorService executorService = Executors.newSingleThreadExecutor(threadFactory);
        executor = executorService;
    }

    /**
     * A null bean changes nothing. Otherwise only the first index entry and the first recipe whose
     * id matches are removed, and two tasks are then queued, the DispatchRunnable before the
     * CacheFillTask, which the single thread keeps in that order.
     */
    public final void removeRecipe(RecipeBean bean) {
        if (bean == null) {
            return;
        }
        Iterator indexIterator = indexes.iterator();
        while (indexIterator.hasNext()) {
            if (TextUtils.equals(((RecipeIndexBean) indexIterator.next()).getId(), bean.getId())) {
                indexIterator.remove();
                break;
            }
        }
        Iterator recipeIterator = recipes.iterator();
        while (recipeIterator.hasNext()) {
            if (TextUtils.equals(((RecipeBean) recipeIterator.next()).getId(), bean.getId())) {
                recipeIterator.remove();
                break;
            }
        }
        DispatchRunnable task = new DispatchRunnable(this, 0);
        Executor executor = this.executor;
        executor.execute(task);
        executor.execute(new CacheFillTask(18, this, bean));
    }

    /**
     * Linear scan returning the first match or null; since TextUtils.equals treats two nulls as
     * equal, a null id matches a recipe whose id is null.
     */
    public final RecipeBean findRecipe(String id) {
        for (RecipeBean bean : (ArrayList<RecipeBean>) recipes) {
            if (TextUtils.equals(bean.getId(), id)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * A null callback is ignored but can still start the index load.
     */
    public final void addCallback(SolvoVexRunnable callback) {
        if (callback != null) {
            this.callbacks.add(callback);
        }

        // Loads the index in the background once, while it is still empty.
        if (!this.loadingIndex && this.indexes.isEmpty()) {
            // Set before queueing so that a second call, made while the load is pending, cannot
            // queue another one.
            this.loadingIndex = true;
            Runnable loadTask = new app.tune2.DispatchRunnable(this, 5);
            this.executor.execute(loadTask);
        }
    }

    /**
     * Overwrites recipe_index.json with the whole indexes list as one JSON array; a serialization
     * failure is printed and nothing is written.
     */
    public final void saveIndex() {
        try {
            if (false) {
                throw (JsonProcessingException) null;
            }
            String relativePath = "config/project/recipe/recipe_index.json";
            App app = App.instance;
            File file = app.getFilesDir();
            String path = file + File.separator + relativePath;

            ArrayList list = this.indexes;
            String json = JsonUtils.objectMapper.writeValueAsString(list);

            FileUtils2.writeFile(json,path);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the shared executor, so it starts only after any removal or load tasks queued
     * earlier.
     */
    public final void updateRecipe(RecipeBean bean) {
        Runnable runnable = new SmallTaskRunnable(14, this, bean);
        Executor executor = this.executor;
        executor.execute(runnable);
    }
}
