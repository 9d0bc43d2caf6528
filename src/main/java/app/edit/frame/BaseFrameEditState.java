/*
 * Shared base for the frame's color and texture editing sub-pages. It holds two double-buffered
 * lists: colors keyed by integer pairs and textures keyed by strings. onExit registers on the
 * texture manager's event bus and starts both list loads through subclass hooks. Each download
 * event may apply one pending texture inside a recorded task, and then both lists are rebuilt and
 * a page event is sent. Subclasses decide which model value is edited (getStyleKey and applyValue)
 * and where list data comes from.
 */
package app.edit.frame;

import androidx.activity.MultiActionRunnable;

import app.dispatch5.DispatchRunnable2;
import app.dispatch6.CallbackAdapter;
import app.dispatch6.DispatchRunnable;
import app.dispatch6.SplashCallback;
import app.doublebuffer.DoubleBufferList;
import app.frame3.FrameEditState;
import app.edit.ops.FrameOp;
import pageedit.BaseEditPage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import pool.Pair2;

import assets.TextureResManager;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.frame.res.DownloadEvent;

import java.util.HashSet;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 画幅编辑子page基类
 */
public abstract class BaseFrameEditState extends BaseEditPage {

    // 颜色列表
    public final DoubleBufferList<Pair2<Integer, Integer>, ColorListItemUIModel> colorListData = new DoubleBufferList<>();
    // 纹理列表
    public final DoubleBufferList<String, TextureListItemUIModel> textureListData = new DoubleBufferList<>();

    /**
     * Texture keys waiting on a download; onReceiveEvent applies and removes at most one of them
     * per event.
     */
    public final HashSet<String> pendingDownloads = new HashSet<>();
    /**
     * One-shot flags that FrameEditPanel.show reads and clears, then scrolls the matching list.
     */
    public boolean scrollColorPending;
    public boolean scrollTexturePending;

    public BaseFrameEditState(FrameEditState parent) {
        super(parent);
    }

    @Override
    public final void startTask(int taskName) {
        // The recorder is built for the given task name over the project file model, and its op
        // gets undo and redo callbacks before commit, so both are attached when the op is
        // committed.
        FrameOp.FrameRecorder recorder = new FrameOp.FrameRecorder(taskName, host.getPrjFileModel());
        FrameOp op = recorder.op;
        op.undoCallback = new app.dispatch5.DispatchRunnable(this, 23);
        op.redoCallback = new DispatchRunnable2(this, 28);
        recorder.commit();
        this.pendingTask = recorder;
    }

    @Override
    public final void onEnter() {
        TextureResManager.TextureResManagerHolder.INSTANCE.eventBus.unregister(this);
    }

    @Override
    public final void onExit() {
        TextureResManager manager = TextureResManager.TextureResManagerHolder.INSTANCE;
        // Registration is only allowed on the main thread.
        TextureResManager.assertMainThread();
        EventBus eventBus = manager.eventBus;
        // EventBus rejects registering the same subscriber twice, so the check keeps repeated
        // exits from failing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // Each load gets the list it fills plus a callback that the result handlers run after the
        // items are set.
        loadColorSource(colorListData, new MultiActionRunnable(this, 23));
        loadTextureSource(textureListData, new DispatchRunnable(this, 22));
    }

    // 加载颜色列表数据
    public abstract void loadColorSource(DoubleBufferList target, MultiActionRunnable callback);

    // 加载纹理列表数据
    public abstract void loadTextureSource(DoubleBufferList target, DispatchRunnable callback);

    public abstract void bindLoaderCallback();

    public final void refreshLists() {
        refreshColorList();
        refreshTextureList();
    }

    public final void refreshColorList() {
        // The try/finally keeps begin and end paired, so the list leaves edit mode even if
        // getStyleKey or the update throws.
        colorListData.beginEdit();
        try {
            // The model value is read afresh on each refresh, so the list follows whatever
            // applyValue last wrote.
            String key = getStyleKey();
            colorListData.updateItems(new CallbackAdapter(key));
        } finally {
            colorListData.endEdit();
        }
    }

    public final void refreshTextureList() {
        textureListData.beginEdit();
        try {
            String key = getStyleKey();
            textureListData.updateItems(new SplashCallback(key, 6));
        } finally {
            textureListData.endEdit();
        }
    }

    public abstract String getStyleKey();

    public abstract void applyValue(String value);

    // Applies the first pending resource that has finished downloading, then refreshes both lists.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadEvent event) {
        // Only an end result of 1 with something pending can apply a texture; every other event
        // still reaches the refresh below.
        if (event.getEndResult() == 1 && !pendingDownloads.isEmpty()) {
            // HashSet order is unspecified, so when several pending keys are already downloaded,
            // which one gets applied is not fixed.
            for (String guid : pendingDownloads) {
                if (TextureResManager.TextureResManagerHolder.INSTANCE.isDownloaded(guid)) {
                    startTask(2131888635);
                    // The finally makes cancelTask run after startTask even when applyValue
                    // throws.
                    try {
                        applyValue(guid);
                    } finally {
                        cancelTask();
                    }
                    // Removing inside the for-each loop is only valid because the break follows at
                    // once and the iterator is never advanced again.
                    pendingDownloads.remove(guid);
                    break;
                }
            }
        }
        // Runs for every download event, whether or not a texture was applied.
        refreshLists();
        sendPageEvent();
    }
}
