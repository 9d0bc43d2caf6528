/*
 * Listens on the event bus for download events about a frame group's member resources and
 * sub-groups, and reports the whole group as finished or failed through FrameResManager. A failed
 * result for any tracked id ends the group as failed at once. A successful one triggers a check
 * that every resource is downloaded according to TextureResManager and that every group id is
 * flagged in LayerResManager's key-value store. Either outcome removes the group from
 * pendingDownloads, posts an end event on the frame bus and unregisters this listener from the
 * texture and layer buses.
 */
package assets;

import android.util.Log;

import com.weltetec.frame.res.DownloadEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import util.MessageHelper;

public final class DownloadCompletionListener {

    public final FrameResManager manager;
    public final List resIds;
    public final List groupIds;
    public final TextureResManager resourceChecker;
    public final LayerResManager layerManager;
    /**
     * The frame group whose completion is reported. It is the key removed from pendingDownloads
     * and the id carried by the end event.
     */
    public final String groupId;

    public DownloadCompletionListener(FrameResManager manager, ArrayList resIds, ArrayList groupIds, TextureResManager resourceChecker, LayerResManager layerManager, String groupId) {
        this.manager = manager;
        this.resIds = resIds;
        this.groupIds = groupIds;
        this.resourceChecker = resourceChecker;
        this.layerManager = layerManager;
        this.groupId = groupId;
    }

    /**
     * Delivery on the main thread matters because LayerResManager.assertMainThread, called in the
     * group loop, throws on any other thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadEvent event) {
        boolean allDownloaded;
        String resId = event.getResId();

        boolean found = this.resIds.contains(resId) || this.groupIds.contains(resId);
        // Events for ids outside both lists, and events whose type is not 2, are ignored.
        if (!found || event.getType() != 2) {
            return;
        }

        int endResult = event.getEndResult();
        LayerResManager layerManager = this.layerManager;
        TextureResManager resourceChecker = this.resourceChecker;
        String groupId = this.groupId;
        FrameResManager groupCache = this.manager;

        // Any end result other than 1 counts as failure, so one failed member fails the whole
        // group.
        if (endResult != 1) {
            cleanup(groupCache, groupId, resourceChecker, layerManager);
            return;
        }

        Log.e("FrameResManager", "onReceiveEvent: finished " + resId);

        // Check if all resources are downloaded
        boolean resDownloaded = true;
        for (String id : (List<String>) resIds) {
            if (!resourceChecker.isDownloaded(id)) {
                resDownloaded = false;
                break;
            }
        }
        // Then check all groups (using LayerResManager's kv)
        if (resDownloaded) {
            Iterator<String> iter = groupIds.iterator();
            boolean groupDownloaded;
            while (iter.hasNext()) {
                String id = iter.next();
                LayerResManager.assertMainThread();
                Locale locale = Locale.US;
                String key = MessageHelper.concatStrings(id, "_is_downloaded");
                groupDownloaded = layerManager.getKv().getBoolean(key, false);
                if (!groupDownloaded) {
                    // An unfinished group returns without unregistering, so the listener stays
                    // subscribed and re-checks everything when that group's own success event
                    // arrives.
                    return;
                }
            }
            // No groups or all groups downloaded
            allDownloaded = true;
        } else {
            allDownloaded = false;
        }

        if (allDownloaded) {
            // The group leaves pendingDownloads and is marked downloaded before the OK event is
            // posted, so subscribers handling the event find it already marked.
            groupCache.pendingDownloads.remove(groupId);
            groupCache.markDownloaded(groupId);
            DownloadEvent endEvent = DownloadEvent.createEndOk(groupId);
            groupCache.eventBus.post(endEvent);
            // Detaching from both buses stops later events for the same ids from reporting the
            // group a second time.
            resourceChecker.eventBus.unregister(((Object) this));
            layerManager.eventBus.unregister(((Object) this));
        }
    }

    /**
     * Failure path: the group is dropped from pending without being marked downloaded. A failed
     * end event goes on the frame bus, and this listener detaches from both resource buses.
     */
    private final void cleanup(FrameResManager cache, String groupId,
                               TextureResManager resourceChecker, LayerResManager layerManager) {
        cache.pendingDownloads.remove(groupId);
        DownloadEvent endEvent = DownloadEvent.createEndFailed(groupId);
        cache.eventBus.post(endEvent);
        resourceChecker.eventBus.unregister(((Object) this));
        layerManager.eventBus.unregister(((Object) this));
    }
}
