/*
 * Produces the final depth image by layering saved mask records, and optionally a live hand-drawn
 * mask, over the current texture. On the first process call it creates GL resources and an
 * OES-backed Surface, then blocks until the project file is read and uploads every record's mask
 * bitmap into recordMap. A drawing session runs beginDrawing, then lockCanvas and
 * unlockCanvasAndPost, then endDrawing. Each frame posted to the Surface is copied by
 * TextureFrameListener into sourceTexture. SyncListRunnable sets mode and recordList, which choose
 * the base texture and the records to draw. onRelease frees all of this and cannot run while a
 * session is open.
 */
package app.beauty.preset;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import app.selneTro.CachedTargetNode;
import app.bitmap.BitmapUtil;
import util.MainThread;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.dispatch7.TaskRunnable2;
import app.gl.filter.ColorOverrideDrawer;
import app.gl.filter.OpacityDrawer;
import app.preview3.DispatchTask;
import app.common2.BooleanTrueSupplier;
import app.prjfile.save.RalriLioRecordPaths;
import app.prjfile.save.ProjectFileManager;
import app.render.ValueGetter;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.utils.EncryptShaderUtil;
import gl.pool.TexPool;
import gl2.BindableSurface;
import gl2.ExternalTexture;
import gl2.Framebuffer;
import gl2.ShaderProgram;
import gl2.Texture;
import pool.Supplier2;
import util.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public final class FinalDepthImageNode extends ImportNodeBase {
    /**
     * Guards the one-time setup in process and the teardown in onRelease.
     */
    public boolean initialized;
    /**
     * Volatile so a lock state set on one thread is visible on others; lockCanvas and
     * unlockCanvasAndPost check it.
     */
    public volatile boolean canvasLocked;
    /**
     * True between beginDrawing and endDrawing. lockCanvas, unlockCanvasAndPost, endDrawing and
     * onRelease all check it.
     */
    public volatile boolean drawing;
    
    /**
     * 1 selects textureB as the current texture; any other value selects textureA.
     */
    public int mode;

    public Texture textureA;
    public Texture textureB;
    /**
     * Receives each frame drawn on surface, sized like the current texture; used as the live mask
     * when hasFixRecord is set.
     */
    public Framebuffer sourceTexture;
    public ExternalTexture oesTexture;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final OpacityDrawer blendProgram;
    public final ColorOverrideDrawer copyProgram;

    public String projectPath;
    public RalriLioRecordModel fixModel;
    public volatile boolean hasFixRecord;
    /**
     * Ordered records to compose on the next process call, replaced as a whole by
     * SyncListRunnable.
     */
    public final ArrayList<RalriLioRecordModel> recordList;
    /**
     * Uploaded mask framebuffers keyed by record index, filled once in process and emptied in
     * onRelease. A listed record with no entry here is skipped when drawing.
     */
    public final HashMap<Long, RecordEntry> recordMap;
    public final MaskMergeShader maskMergeProgram;
    public final RalriLioMaskProgram pathMaskProgram;
    public final DepthImageTask stateHolder;


    public FinalDepthImageNode(ReLensAppProcessContext context) {
        super(context, "FinalDepthImage");
        this.context.checkCreateThread();
        stateHolder = new DepthImageTask(new ValueGetter(this, 12));
        recordMap = new HashMap<>();
        recordList = new ArrayList<>();
        blendProgram = new OpacityDrawer();
        copyProgram = new ColorOverrideDrawer();
        String frag = EncryptShaderUtil.instance.getShaderStringFromAsset("shader/ralriLio/ralriLioMaskMergeFSSinceGP_1_0.glsl");
        maskMergeProgram = new MaskMergeShader(frag);
        pathMaskProgram = new RalriLioMaskProgram();
    }

    @Override
    public final NodeOutput createOutput() {
        return stateHolder;
    }

    @Override
    public final void onRelease() {
        // Nothing was created before the first process call, so there is nothing to free.
        if (!initialized) {
            return;
        }
        if (this.drawing) {
            throw new IllegalStateException("???"); 
        }
        this.maskMergeProgram.release();
        this.pathMaskProgram.release();
        this.blendProgram.release();
        this.copyProgram.release();
        // The Surface is released before its SurfaceTexture, and that before the OES texture it
        // wraps.
        this.surface.release();
        this.surface = null;
        this.surfaceTexture.release();
        this.surfaceTexture = null;
        this.oesTexture.destroy();
        this.oesTexture = null;
        ((ReLensAppProcessContext) this.context).environment.getContext().recycleRes(this.sourceTexture);
        this.sourceTexture = null;
        HashMap<Long, RecordEntry> map = this.recordMap;
        // Returns every record's mask framebuffer to the pool. The map is then cleared, so a later
        // process call reloads it from disk.
        for (RecordEntry e : map.values()) {
            if (e.bitmapTexture != null) {
                ((ReLensAppProcessContext) this.context).environment.getContext().recycleRes(e.bitmapTexture);
                e.bitmapTexture = null;
            }
        }
        map.clear();
        // recordList is left as is; only GL and disk-derived state is reset.
        this.initialized = false;
    }

    /**
     * Returns null when the bitmap cannot be decoded, and process then leaves that record out of
     * recordMap. On success the mask lives in a pooled framebuffer sized to the bitmap.
     */
    public final RecordEntry loadRecord(RalriLioRecordModel model) {
        RecordEntry entry = new RecordEntry(model);
        String path = RalriLioRecordPaths.getRecordPath(this.projectPath, model);
        Bitmap bitmap = BitmapUtil.decodeFileLimit(0, path, true);
        if (bitmap == null) {
            return null;
        }
        try {
            entry.bitmapTexture = ((ReLensAppProcessContext) this.context).environment.getContext().obtainSized(1, bitmap.getWidth(), bitmap.getHeight(), "mrFromDisk");
            entry.bitmapTexture.getTexture().load(bitmap);
            return entry;
        } finally {
            // The CPU bitmap is recycled whether the upload succeeds or throws; only the GL copy
            // is kept.
            bitmap.recycle();
        }
    }

    /**
     * Draws src over the whole of dst with the plain copy program; used when there is nothing to
     * merge.
     */
    public final void copyTexture(Framebuffer dst, Texture src) {
        ShaderProgram program = this.copyProgram;
        program.use();
        try {
            program.setViewport(0, 0, dst.getWidth(), dst.getHeight());
            program.enabled = true;
            program.counter = 0;
            program.bindTexture("inputImageTexture", src);
            program.render(dst);
        } finally {
            // Unbinds the program even if rendering threw, so later GL calls do not run with it
            // bound.
            GLES20.glUseProgram(0);
        }
    }

    public final void endDrawing(boolean persist) {
        if (!this.drawing) {
            throw new IllegalStateException("???"); 
        }
        // The flag is cleared here, before the end-drawing work is queued with the persist choice.
        this.drawing = false;
        requestAsync("flagEndDrawingAndGiveBackCanvas", new BooleanTrueSupplier(1), new DispatchTask(1, this, persist));
    }

    /**
     * Accepts only paint types 3 to 7. It rejects a nested session, sizes the Surface buffer to
     * the canvas, and posts a copy of the model, so later changes by the caller do not reach it.
     */
    public final void beginDrawing(RalriLioRecordModel model, int canvasWidth, int canvasHeight) {
        int paintType = model.getPaintType();
        if (paintType != 3 && paintType != 4 && paintType != 5 && paintType != 6 && paintType != 7) {
            throw new IllegalArgumentException(MessageHelper.concatInt("??? ", paintType)); 
        }
        if (this.drawing) {
            throw new IllegalStateException("???"); 
        }
        this.drawing = true;
        this.surfaceTexture.setDefaultBufferSize(canvasWidth, canvasHeight);
        RalriLioRecordModel copy = new RalriLioRecordModel(model);
        this.context.postRunnable(new androidx.activity.TaggedRunnable(19, this, copy));
    }

    public final Texture getCurrentTexture() {
        if (this.mode == 1) {
            return this.textureB;
        }
        return this.textureA;
    }

    /**
     * Only one canvas may be locked at a time, and only inside a drawing session;
     * unlockCanvasAndPost must follow.
     */
    public final Canvas lockCanvas() {
        if (!this.drawing) {
            throw new IllegalStateException("???");
        }
        if (this.canvasLocked) {
            throw new IllegalStateException("???");
        }
        this.canvasLocked = true;
        return this.surface.lockCanvas(null);
    }

    /**
     * Combines dstT1 with the mask srcT2 into dst, choosing the shader by record version. Version
     * 0 uses the two-texture merge, with mode 2 for paint type 2 and mode 1 for every other type.
     * Version 1 uses the path-mask shader and also passes the current texture as origTex; paint
     * types 3, 4 and 5 map to modes 1, 2 and 3, types 6 and 7 map to 4, and others map to 1. Any
     * other version leaves dst untouched.
     */
    public final void mergeRecord(BindableSurface dst, Texture dstT1, Texture srcT2, RalriLioRecordModel rec) {
        ShaderProgram program;
        int mode;
        int version = rec.getVersion();
        if (version == 0) {
            int paintType = rec.getPaintType();
            if (paintType == 1 || paintType != 2) {
                mode = 1;
            } else {
                mode = 2;
            }
            program = this.maskMergeProgram;
            if (mode != 1 && mode != 2) {
                throw new RuntimeException(MessageHelper.concatInt("??? ", mode)); 
            }
            program.use();
            try {
                program.enabled = true;
                program.counter = 0;
                program.setViewport(0, 0, dst.getWidth(), dst.getHeight());
                program.bindTexture("inputImageTexture", dstT1);
                program.bindTexture("inputImageTexture2", srcT2);
                program.setInt(mode, "maskMergeMode");
                program.render(dst);
            } finally {
                GLES20.glUseProgram(0);
            }
        } else if (version == 1) {
            int paintType = rec.getPaintType();
            if (paintType == 3) {
                mode = 1;
            } else if (paintType == 4) {
                mode = 2;
            } else if (paintType == 5) {
                mode = 3;
            } else if (paintType == 6 || paintType == 7) {
                mode = 4;
            } else {
                mode = 1;
            }
            // origTex stays the unmerged base image even when dstT1 is an intermediate result of
            // earlier records.
            Texture origTex = getCurrentTexture();
            ShaderProgram program2 = this.pathMaskProgram;
            program2.use();
            try {
                program2.setViewport(0, 0, dst.getWidth(), dst.getHeight());
                program2.enabled = true;
                program2.counter = 0;
                program2.bindTexture("origTex", origTex);
                program2.bindTexture("dstTex", dstT1);
                program2.bindTexture("pathMaskTex", srcT2);
                if (mode == 1 || mode == 2 || mode == 3 || mode == 4) {
                    program2.setInt(mode, "maskMergeMode");
                    program2.render(dst);
                    return;
                }
                throw new RuntimeException("???" + mode);
            } finally {
                GLES20.glUseProgram(0);
            }
        }
    }

    /**
     * Folds recordList in order into the target. A single record is merged straight in, or the
     * current texture is copied if its entry is missing. With more records, each merge reads the
     * previous result and writes a fresh pooled framebuffer. For example, with three records the
     * first goes into A, A is merged into B and A is recycled, then B is merged into the target
     * and B is recycled.
     */
    public final void drawAllRecords(Framebuffer texture) {
        Framebuffer prevTexture;
        ArrayList<RalriLioRecordModel> recordModelList = this.recordList;
        int recordCount = recordModelList.size();
        HashMap<Long, RecordEntry> recordEntries = this.recordMap;
        // This single-record path is the only one that writes to the target without a temporary.
        if (recordCount == 1) {
            RalriLioRecordModel model = recordModelList.get(0);
            RecordEntry entry = recordEntries.get(model.getIndex());
            if (entry != null) {
                mergeRecord(texture, getCurrentTexture(), entry.bitmapTexture.getTexture(), entry.model);
            } else {
                copyTexture(texture, getCurrentTexture());
            }
            return;
        }
        int recordSize = recordEntries.size();
        Log.e("FinalDepthImageNode", "step 3: draw, list size = " + recordModelList.size() + " record size = " + recordSize + Thread.currentThread().getName());
        try {
            TexPool pool = ((ReLensAppProcessContext) this.context).environment.getContext();
            int width = getCurrentTexture().getWidth();
            int height = getCurrentTexture().getHeight();
            prevTexture = pool.obtainSized(1, width, height, "mergeAllRecords_first");
            RecordEntry entry2 = recordEntries.get(recordModelList.get(0).getIndex());
            mergeRecord(prevTexture, getCurrentTexture(), entry2.bitmapTexture.getTexture(), entry2.model);
            for (int i = 1; i < recordModelList.size(); i++) {
                RecordEntry recordEntry = recordEntries.get(recordModelList.get(i).getIndex());
                boolean isLast = i == recordModelList.size() - 1;
                // A missing middle entry leaves prevTexture as it is for the next record. When the
                // last entry is missing, the current result is copied into the target instead.
                if (recordEntry == null) {
                    if (isLast) {
                        copyTexture(texture, prevTexture.getTexture());
                        pool.recycleRes(prevTexture);
                    }
                } else {
                    Texture textureT2 = recordEntry.bitmapTexture.getTexture();
                    RalriLioRecordModel recordModel = recordEntry.model;
                    if (isLast) {
                        mergeRecord(texture, prevTexture.getTexture(), textureT2, recordModel);
                        pool.recycleRes(prevTexture);
                    } else {
                        Framebuffer nextTexture = pool.obtainSized(1, width, height, "mergeAllRecords_ " + i);
                        mergeRecord(nextTexture, prevTexture.getTexture(), textureT2, recordModel);
                        pool.recycleRes(prevTexture);
                        prevTexture = nextTexture;
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Posts the drawn canvas, which makes a frame available to TextureFrameListener. It then
     * requests async work with a supplier whose kind 0 always yields true.
     */
    public final void unlockCanvasAndPost(Canvas canvas) {
        if (!this.drawing) {
            throw new IllegalStateException("???");
        }
        if (!this.canvasLocked) {
            throw new IllegalStateException("???");
        }
        this.canvasLocked = false;
        this.surface.unlockCanvasAndPost(canvas);
        requestAsync("unlockCanvas", new VipSupplier(0), null);
    }

    @Override
    public final PipelineResult process(RenderParams obj) {
        // Lazy GL setup, run on the first call and again after onRelease.
        if (!this.initialized) {
            TexPool pool = ((ReLensAppProcessContext) this.context).environment.getContext();
            int width = getCurrentTexture().getWidth();
            int height = getCurrentTexture().getHeight();
            this.sourceTexture = pool.obtainSized(1, width ,height, "FinalDepthImage_drawing");
            this.oesTexture = new ExternalTexture();
            this.oesTexture.applyParams(null);
            // The Surface draws into this SurfaceTexture, which feeds the OES texture named by
            // textureId[0].
            this.surfaceTexture = new SurfaceTexture(this.oesTexture.textureId[0]);
            this.surfaceTexture.setOnFrameAvailableListener(new TextureFrameListener(this));
            this.surface = new Surface(this.surfaceTexture);
            this.blendProgram.create();
            this.copyProgram.create();
            this.maskMergeProgram.create();
            this.pathMaskProgram.create();
            ProjectFileManager manager = ProjectFileManager.InstanceHolder.INSTANCE;
            String projectPathCopy = this.projectPath;
            // Blocks below until the project file is read on the file cache's executor, so this
            // call must not run on the main thread.
            MainThread.assertNotMainThread();
            CountDownLatch latch = new CountDownLatch(1);
            PrjFileModel[] res = {null};
            TaskRunnable2 runnable = new TaskRunnable2(projectPathCopy, 9, res, latch);
            manager.prjFileCache.executor.execute(runnable);
            try {
                latch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
      
            PrjFileModel file = res[0];
            DepthModel depthModel = file.renderModel.getDepthModel();
            // Records from the normal list and the extreme-mode list share one map. An index
            // present in both keeps the extreme-mode entry, because it is put last.
            for (RalriLioRecordModel ralriLioRecordModel : depthModel.getRalriLioRecordModelList()) {
                RecordEntry recordEntry = loadRecord(ralriLioRecordModel);
                if (recordEntry != null) {
                    long recordIndex = ralriLioRecordModel.getIndex();
                    this.recordMap.put(recordIndex, recordEntry);
                }
            }
            for (RalriLioRecordModel ralriLioRecordModel2 : depthModel.getExtremeModeRalriLioRecordModelList()) {
                RecordEntry recordEntry2 = loadRecord(ralriLioRecordModel2);
                if (recordEntry2 != null) {
                    long recordIndex2 = ralriLioRecordModel2.getIndex();
                    this.recordMap.put(recordIndex2, recordEntry2);
                }
            }
            initialized = true;
        }
        boolean hasRecords = !this.recordList.isEmpty();
        boolean hasFix = this.hasFixRecord;
        DepthImageTask stateHolder = this.stateHolder;
        int width = getCurrentTexture().getWidth();
        int height = getCurrentTexture().getHeight();
        Framebuffer out3 = stateHolder.obtainTexture2(width, height, "FinalDepthImage_out");
        // Four cases. With no records and no live mask, the base texture is copied. With records
        // only, they are composed. With only a live mask, fixModel merges sourceTexture over the
        // base. With both, the records are composed into a temporary that the live mask is then
        // merged onto.
        if (!hasRecords && !hasFix) {
            copyTexture(out3, getCurrentTexture());
        } else if (hasRecords && !hasFix) {
            drawAllRecords(out3);
        } else if (!hasRecords) {
            mergeRecord(out3, getCurrentTexture(), this.sourceTexture.getTexture(), this.fixModel);
        } else {
            TexPool pool = ((ReLensAppProcessContext) this.context).environment.getContext();
            Framebuffer obtainSized = pool.obtainSized(1, getCurrentTexture().getWidth(), getCurrentTexture().getHeight(), "FinalDepthImage_tempMerge");
            try {
                drawAllRecords(obtainSized);
                mergeRecord(out3, obtainSized.getTexture(), this.sourceTexture.getTexture(), this.fixModel);
            } finally {
                // The temporary is returned to the pool even if a merge throws.
                pool.recycleRes(obtainSized);
            }
        }
        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Pairs a record model with its uploaded mask framebuffer; bitmapTexture is null once
     * onRelease frees it.
     */
    public final class RecordEntry {
        public final RalriLioRecordModel model;
        public Framebuffer bitmapTexture;

        public RecordEntry(RalriLioRecordModel model) {
            this.model = model;
        }
    }

    /**
     * Output holder that process writes into through obtainTexture2.
     */
    public final class DepthImageTask extends CachedTargetNode {
        public DepthImageTask(Supplier2 valueGetter) {
            super(valueGetter);
        }
    }
}
