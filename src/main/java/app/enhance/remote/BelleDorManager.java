/*
 * Keeps the in-memory list of enhance tasks for a process-wide singleton. The list is persisted as
 * JSON in TaskCache, and task ids come from a counter in EnhanceCache. load restores the list and
 * starts polling in BelleDorManager2 when a restored task is in the server stage. createTask
 * issues ids, updateTask positions a task and save writes the whole list. The static queries read
 * a copy of the singleton's list.
 */
package app.enhance.remote;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import app.renvovo.EnhanceGalnoDex;
import app.renvovo.EnhanceNoticeManager;
import app.preference.PreferenceStore;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType;
import com.tencent.mmkv.MMKV;
import util2.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BelleDorManager
{
    public final EventBus eventBus;
    /**
     * removeTasks, updateTask and createTask lock the manager, while copyTasks, findTask and save
     * read the list without locking.
     */
    public final ArrayList<BelleDor> tasks = new ArrayList<>(8);

    public BelleDorManager()
    {
        eventBus = EventBus.builder().build();
    }

    /**
     * Static queries scan a snapshot of Holder.INSTANCE's list, not of any other instance.
     */
    public static boolean hasUnviewedHdResult()
    {
        for (BelleDor task : Holder.INSTANCE.copyTasks())
        {
            if (task.isComplete() && !task.downloadedViewed && task.enhanceType == BelleDorType.HD_ENHANCE)
            {
                return true;
            }
        }
        return false;
    }

    public static boolean hasServerStageTask()
    {
        for (BelleDor task : Holder.INSTANCE.copyTasks())
        {
            if (task.isServerStage())
            {
                return true;
            }
        }
        return false;
    }

    public final ArrayList<BelleDor> copyTasks()
    {
        return new ArrayList<>(tasks);
    }

    public final synchronized void removeTasks(List<Integer> taskList)
    {
        if (taskList == null || taskList.isEmpty()) {
            return;
        }
        // Removes every task whose id appears in taskList; ids with no match are ignored. Example:
        // ids [1,2,3] with [2,5] leaves [1,3].
        Iterator it = tasks.iterator();
        while (it.hasNext())
        {
            BelleDor task = (BelleDor)it.next();
            Iterator it2 = taskList.iterator();
            while (it2.hasNext()) {
                if (task.id == ((Integer)it2.next()).intValue())
                {
                    it.remove();
                    break;
                }
            }
        }
    }

    public final BelleDor findTask(int taskId)
    {
        for (BelleDor task : tasks)
        {
            if (task.id == taskId)
            {
                return task;
            }
        }
        return null;
    }

    public final void markViewed(BelleDor task)
    {
        if ((task.isComplete()) && (!task.downloadedViewed))
        {
            task.downloadedViewed = true;
            save();
        }
    }

    public final void load()
    {
        // When the flag reports unlocked, nothing is fetched or restored.
        if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
            return;
        }
        EnhanceNoticeManager noticeManager = EnhanceNoticeManager.EnhanceNoticeManagerHolder.INSTANCE;
        // One loader fetches the notice board, the API switch and the content config together;
        // the second entry is dropped by its one-second guard once the first has started.
        noticeManager.requestNotice(null);
        noticeManager.fetchNotice(null);
        EnhanceGalnoDex.kvStore = MMKV.mmkvWithID("RenvoVoSP");
        TaskCache.open();
        String str = TaskCache.store.getString("TASK_CACHE", null);
        try
        {
            if (!TextUtils.isEmpty(str))
            {
                List list = JsonUtils.fromJsonType(str, new TaskListTypeReference());
                // Cached tasks are appended to whatever the list already holds; a parse failure is
                // only printed and leaves the list as it was.
                tasks.addAll(list);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Polling starts only if a restored task is still in the server stage.
        if (hasServerStageTask()) {
            BelleDorManager2.InstanceHolder.instance.startPolling();
        }
    }

    public final BelleDor createTask()
    {
        synchronized (this)
        {
            BelleDor task = new BelleDor();
            int taskId;
            synchronized (this)
            {
                EnhanceCache.open();
                // Ids come from a persisted counter: the first call returns 0 and stores 1. The
                // new task is not added to the list here.
                taskId = EnhanceCache.store.getInt("TASK_GEN_ID", 0);
                EnhanceCache.open();
                EnhanceCache.store.putInt("TASK_GEN_ID", taskId + 1);
            }
            task.id = taskId;
            task.timestamp = System.currentTimeMillis();
            return task;
        }
    }

    public final void save()
    {
        // Writes the whole list as one JSON string under TASK_CACHE, the key load reads back.
        String str = JsonUtils.toJson(tasks);
        TaskCache.open();
        TaskCache.store.putString("TASK_CACHE", str);
    }

    /**
     * Puts the task right after the task whose id equals its bindTaskId, otherwise back at its old
     * index, or at the end if it was absent. Example: ids [4,7,9], updating 7 bound to 9 gives
     * [4,9,7]; unbound, it stays [4,7,9].
     */
    public final synchronized void updateTask(BelleDor task)
    {
        int index = -1;
        for (int i = 0;i < tasks.size();i++)
        {
            if (task.id == tasks.get(i).id)
            {
                index = i;
                break;
            }
        }
        tasks.remove(task);
        for (int i = 0;i < tasks.size();i++)
        {
            if (task.bindTaskId == tasks.get(i).id)
            {
                tasks.add(i + 1, task);
                return;
            }
        }
        if (index != -1) {
            tasks.add(index, task);
        } else {
            tasks.add(task);
        }
    }

    public final void markAllViewed()
    {
        boolean newViewed = false;
        // The copy is shallow, so flags set here change the tasks held in the live list.
        Iterator it = Holder.INSTANCE.copyTasks().iterator();
        while (it.hasNext())
        {
            BelleDor task = (BelleDor)it.next();
            if ((task.isComplete()) && (!task.downloadedViewed))
            {
                newViewed = true;
                task.downloadedViewed = true;
            }
        }
        // Saves once after the loop, and only when some task changed.
        if (newViewed) {
            save();
        }
    }

    /**
     * The JVM creates INSTANCE on first use of Holder.
     */
    public static final class Holder
    {
        public static final BelleDorManager INSTANCE = new BelleDorManager();
    }
}
