/*
 * A debug panel inflated over the edit page that exposes render tuning values. The constructor
 * wires each seek bar, text field and button to its own small listener, and most of these write
 * straight into the RenderDebugManager singleton or the manager handed to them. refreshFromPage
 * reads that same singleton, the ambient occlusion defaults and the navigator's pending depth task
 * back into the widgets. The panel becomes visible only when the page's checker reports vipUsed.
 * Listeners that dispatch page events read the context stored by refreshFromPage.
 */
package app.blur.settings;

import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.action.ActionClickListener;
import app.base.PageNavigator;
import app.bokeh4.AmbientOcclusionPass;
import app.button.ButtonClickListener;
import app.listeners.ClickDispatcher;
import app.compat.SeekBarCompat;
import app.context.ScreenUtil;
import app.depth.DepthProcessTask;
import app.depth.OrigImageAndDepthNode;
import app.dialog.DialogClickListener;
import app.export.ExportSettingModel;
import app.listener2.ViewClickDispatcher;
import app.listener2.ViewClickListener;
import app.lut.SwitchClickListener;
import app.media.FileMmd;
import tracking.ByteBufferEncoder;
import app.task.TaskClickListener;
import util.MainThread;
import app.util.image.ImageSizes;
import vip.check.MibeTroChecker;

import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickListener;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.databinding.PageEditDebugFocusParamViewBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.text.DecimalFormat;
import java.util.Timer;

public final class DebugParamView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    /**
     * Inflated and attached to this layout in the constructor; every widget reference below comes
     * from it.
     */
    public final PageEditDebugFocusParamViewBinding binding;
    /**
     * Taken from the page context on each non-null refresh; its vipUsed flag decides whether the
     * panel shows.
     */
    public MibeTroChecker editState;
    /**
     * Last context passed to refreshFromPage, including null; DashGapSeekListener dispatches its
     * SCALE event through it.
     */
    public BaseEditPageContext editPageContext;
    public static boolean debugVisible = false;

    public Timer refreshTimer;
    public boolean ready;

    public DebugParamView(Context context) {
        super(context, null, 0);
        binding = PageEditDebugFocusParamViewBinding.inflate(LayoutInflater.from(context), this, true);
        RenderDebugManager renderDebugManager = RenderDebugManager.RenderDebugManagerHolder.INSTANCE;
        // The compat configuration is applied only on API 26 and above, and only to the blur slice
        // bar.
        if (Build.VERSION.SDK_INT >= 26) {
            SeekBarCompat.configure(binding.sbBlurSlice);
        }

        binding.btnCn44.setOnClickListener(new ActionClickListener(this, 25));

        // 内部模糊切片数量
        binding.sbBlurSlice.setOnSeekBarChangeListener(new BlurSliceSeekListener(this));

        // 编辑页分辨率比例
        binding.sbPerformanceResolutionSlice.setOnSeekBarChangeListener(new ResolutionSeekListener(this));

        // 编辑页分辨组合比例
        binding.sbPerformanceRatio.setOnSeekBarChangeListener(new RatioSeekListener(this));

        binding.sbBlurRadiusSlice.setOnSeekBarChangeListener(new BlurRadiusSeekListener(this));
        binding.sbBlurScaleSlice.setOnSeekBarChangeListener(new BlurScaleSeekListener(this));
        binding.sbBlurBiasSlice.setOnSeekBarChangeListener(new BlurBiasSeekListener(this));

        // The stress listeners receive the manager as well as the view, unlike the blur listeners
        // above.
        binding.sbStress.setOnSeekBarChangeListener(new StressSeekListener(this, renderDebugManager));

        binding.sbStressTransition.setOnSeekBarChangeListener(new StressTransitionSeekListener(this, renderDebugManager));

        // Text watchers fire on every change, including the setText calls in refreshFromPage, so
        // refreshing the panel also writes the displayed values back through them.
        binding.etAreaSliceCount.addTextChangedListener(new AreaSliceCountWatcher(renderDebugManager));

        // 正常适配时long与long dashe的间距
        binding.sb3dModelDashGapSize.setMax(1000);
        // With a max of 1000 tenths, the bar can set gaps from 0 to 100.0.
        binding.sb3dModelDashGapSize.setOnSeekBarChangeListener(new DashGapSeekListener(this));

        binding.tvExportParams.setOnClickListener(new DialogClickListener(7, this, context));

        binding.btnRefresh.setOnClickListener(new CameraAlbumClickListener(this, 26));

        binding.btnClose.setOnClickListener(new CloseClickListener(this, 0));

        binding.btnVip.setOnClickListener(new VipClickListener(this, 0));

        // 编辑页低档位渲染平滑度
        binding.etLowLevelEdgeSmoothBlur.addTextChangedListener(new LowLevelEdgeBlurWatcher(renderDebugManager));
        // 复制所有参数
        binding.btnCopyParams.setOnClickListener(new ButtonClickListener(this, 4));

        // The three canvas max edge watchers registered after this button only check that their
        // text parses as an int and show a toast otherwise; they store nothing.
        binding.btnUseNewPerformance.setOnClickListener(new TaskClickListener(this, 27));
        // 编辑页焦点和镜头渲染纹理的最大边大小
        binding.etInputEditPageFocusAndLensRenderCanvasMaxEdge.addTextChangedListener(new FocusRenderMaxEdgeWatcher());
        // 编辑页焦点和镜头渲染纹理的清晰度最大边大小
        binding.etInputEditPageFocusAndLensRenderClearCanvasMaxEdge.addTextChangedListener(new FocusClearMaxEdgeWatcher());
        // 编辑页焦点和镜头渲染纹理的轻微模糊度最大边大小
        binding.etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge.addTextChangedListener(new FocusSlightBlurMaxEdgeWatcher());
        // 导出优化比例
        binding.etInputEditPageExportPerformance.addTextChangedListener(new FloatParamWatcher());
        // 内部导出分辨率
        binding.etInputExportResolutionValue.addTextChangedListener(new IntParamWatcher(renderDebugManager));
        // 编辑页优化比例
        binding.etInputEditPagePerformance.addTextChangedListener(new ResolutionWatcher(renderDebugManager));
        // 编辑页模型切片
        binding.etInputEditPageSliceCount.addTextChangedListener(new PositiveIntWatcher(renderDebugManager));
        // Sever端模型切片
        binding.etInputServerDepthSize.addTextChangedListener(new IntervalWatcher(renderDebugManager));
        // 设置是否使用debug参数运行分片
        binding.btnExportSliceCount.setOnClickListener(new ClickDispatcher(8, this, renderDebugManager));

        binding.btnExportRecipe.setOnClickListener(new SwitchClickListener(1, this, context));
        binding.btnImportTime.setOnClickListener(new PromotionClickListener(2));

        binding.btnSwitchSubRender.setOnClickListener(new ViewClickDispatcher(this, 24));
        binding.btnSwitchMainRender.setOnClickListener(new ViewClickListener(this, 22));

        // The fully qualified name is needed because another ClickDispatcher is already imported
        // from app.listeners.
        binding.btnAutoRenderTune.setOnClickListener(new com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher(this, 28));
    }

    /**
     * Stores the context even when it is null. If vipUsed is set, it shows the panel, places it
     * above the bottom menu and copies the current values into the sliders and labels; otherwise
     * the panel stays hidden. The depth, canvas, export and memory rows are filled only when the
     * navigator has a pending depth task.
     */
    public void refreshFromPage(BaseEditPageContext basePageContext) {
        editPageContext = basePageContext;
        if ((basePageContext == null)) {
            // A null context clears editPageContext and leaves visibility as it was.
            return;
        }

        RenderDebugManager editDebugManager = RenderDebugManager.RenderDebugManagerHolder.INSTANCE;
        this.editState = basePageContext.mibeTroChecker;
        // Because the view is set to GONE first, checked below is always false, so a vipUsed page
        // always switches to VISIBLE and any other page stays GONE.
        setVisibility(GONE);
        boolean faceMap = editState.vipUsed;
        boolean checked = getVisibility() == VISIBLE;
        if (faceMap) {
            if (!checked) {
                setVisibility(VISIBLE);
            }

            EditActivity activity = basePageContext.getActivity();
            if (activity != null) {
                PageEditDebugFocusParamViewBinding binding = this.binding;
                BottomMenuContainer bottomMenuContainer = activity.binding.bottomMenuContainer;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.rlDebugParam.getLayoutParams();
                // The bottom margin is the menu's greatest distance from a child menu top to the
                // screen bottom plus 15dp, so the panel clears the tallest menu.
                marginLayoutParams.bottomMargin = bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom() + ScreenUtil.dpToPx(15.0f);
                binding.rlDebugParam.requestLayout();
            }

            binding.sbBlurSlice.setProgress(editDebugManager.sliceCount);
            // edgeThreshold is scaled to 0 to 100 against about 0.59, so 0.295 gives progress 50;
            // the cast truncates any fraction.
            binding.sbPerformanceRatio.setProgress((int) (editDebugManager.edgeThreshold / 0.59000003f * 100.0f));
            // previewScale is scaled against 9, so 4.5 gives progress 50.
            binding.sbPerformanceResolutionSlice.setProgress((int) (editDebugManager.previewScale / 9.0f * 100.0f));

            // Blur Slice Number
            binding.tvBlurSliceNumber.setText(String.valueOf(editDebugManager.sliceCount));
            // Two decimals, so 0.5 shows as "0.50".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            binding.tvPerformanceResolutionNumber.setText(decimalFormat.format(editDebugManager.previewScale));
            binding.tvPerformanceRatioNumber.setText(decimalFormat.format(editDebugManager.edgeThreshold));
            // This setText fires AreaSliceCountWatcher, which parses the same frameCount back into
            // the manager.
            binding.etAreaSliceCount.setText(String.valueOf(editDebugManager.frameCount));
            binding.tvStressNumber.setText(decimalFormat.format(editDebugManager.depthGain));
            binding.tvStressTransitionNumber.setText(decimalFormat.format(editDebugManager.depthOffset));

            // Four decimals are used for the radius because its bar spans only 0 to 0.04: a radius
            // of 0.02 gives progress 50 and shows "0.0200".
            DecimalFormat preciseFormat = new DecimalFormat("0.0000");
            binding.sbBlurRadiusSlice.setProgress((int) (AmbientOcclusionPass.defaultRadius / 0.04f * 100.0f));
            binding.tvBlurRadiusNumber.setText(preciseFormat.format(AmbientOcclusionPass.defaultRadius));
            // Scale maps directly as scale times 100, while bias is scaled against 2, so a bias of
            // 1.0 gives progress 50.
            binding.sbBlurScaleSlice.setProgress((int) (AmbientOcclusionPass.defaultScale * 100.0f));
            binding.tvBlurScaleNumber.setText(decimalFormat.format(AmbientOcclusionPass.defaultScale));
            binding.sbBlurBiasSlice.setProgress((int) (AmbientOcclusionPass.defaultBias / 2.0f * 100.0f));
            binding.tvBlurBiasNumber.setText(decimalFormat.format(AmbientOcclusionPass.defaultBias));

            // Inverse of DashGapSeekListener, so a gap of 12.5 gives progress 125; the label shows
            // this raw progress in tenths, not the gap itself.
            binding.sb3dModelDashGapSize.setProgress((int) (editDebugManager.depthPreview3DModelGap * 10));
            binding.tvNum3dModelDashGapSize.setText(binding.sb3dModelDashGapSize.getProgress() + "");

            binding.tvDepthGp10DetectorInputMaxEdgeSize.setText("gp_1.0旧模型输入最大边大小" + editDebugManager.maxThreads);
            binding.tvDepthGp13DetectorInnerProcessEdgeSize.setText("gp_1.3新模型深度检测内部处理大小" + editDebugManager.depthDetectorInnerProcessEdgeSize);
            binding.tvDepthGp13DetectorOutputDepthImageAreaSize.setText("gp_1.3新模型深度检测输出深度图大小" + editDebugManager.depthOutputAreaSize);

            FileMmd origFileMmd = basePageContext.fileHolder.getOrigFileMmd();

            boolean navigatorDebug = PageNavigator.debugMode;

            PageNavigator builder = PageNavigator.Holder.instance;

            MainThread.ensureMainThread();

            DepthProcessTask pendingTask = builder.pendingTask;
            // With no pending task the method ends here, so the panel is visible but the rows
            // below keep whatever text they had before.
            if (pendingTask == null) {
                return;
            }

            PageEditDebugFocusParamViewBinding binding = this.binding;
            OrigImageAndDepthNode depthNode = pendingTask.depthNode;
            int width = depthNode.resultWidth;
            int height = depthNode.resultHeight;
            binding.tvDepthImageSize.setText("当前生成的景深图大小：" + width + "x" + height);
            // Computed at refresh time as now minus lastRenderTime, so the figure keeps growing on
            // each later refresh.
            binding.tvDepthAnalysisTime.setText("景深分析耗时:" + (System.currentTimeMillis() - editDebugManager.lastRenderTime) + "MS");
            binding.tvExportResolution.setText("导出大小(实际不会超过原图大小)：" + editDebugManager.exportResolution);
            RectF canvasRect = basePageContext.canvasHelper.getCanvasRect(null);
            binding.tvEditPageCanvasSize.setText("编辑页画布大小：" + canvasRect.width() + "x" + canvasRect.height());
            // The boolean chooses the preview size variant for an aperture model size below 25.
            int[] previewSize = ImageSizes.getPreviewSize(new FileLocation(origFileMmd.filePath, origFileMmd.fileKind),
                    basePageContext.lensModelHolder.getApertureModel().getSize() < 25.0f);
            binding.tvEditPageFocusAndLensRenderCanvasMaxEdge.setText("编辑页光圈和镜头渲染模糊区域画布大小: " + previewSize[0] + "x" + previewSize[1]);

            int[] mediumSize = ImageSizes.getMediumSize(new FileLocation(origFileMmd.filePath, origFileMmd.fileKind));
            binding.tvEditPageFocusAndLensRenderClearCanvasMaxEdge.setText("编辑页光圈和镜头渲染清晰区域画布大小: " + mediumSize[0] + "x" + mediumSize[1]);

            FileMmd fileMmd = basePageContext.fileHolder.getOrigFileMmd();

            int resolution = ExportSettingModel.Holder.instance.resolution;
            int[] limitedSize = ImageSizes.getLimitedSize(resolution, new FileLocation(fileMmd.filePath, fileMmd.fileKind));

            // Both the scale and the max size are derived from the pixel count of the
            // export-limited size; for example, 4000x3000 passes 12,000,000.
            float widthTemp = ByteBufferEncoder.resolveScaleFactor(basePageContext.fileHolder.getOrigFileMmd(), (limitedSize[0] * limitedSize[1]));
            int maxSize = ByteBufferEncoder.resolveMaxSize(basePageContext.fileHolder.getOrigFileMmd(), (limitedSize[0] * limitedSize[1]));

            // When showOverlay is set, the manager's renderScale overrides the computed scale;
            // otherwise the computed scale is stored back into the manager.
            if (editDebugManager.showOverlay) {
                widthTemp = editDebugManager.renderScale;
            } else {
                editDebugManager.renderScale = widthTemp;
            }

            binding.exportSlice.setText(String.valueOf(maxSize));
            binding.exportPerformance.setText(String.valueOf(widthTemp));
            binding.tvOriWidthAndHeight.setText(origFileMmd.width + "x" + origFileMmd.height);
            binding.tvDebug.setText("否");

            TextView tvCurMem = binding.tvCurMem;
            // These are fixed texts showing zero; no memory measurement is taken here.
            tvCurMem.setText("当前已用内存大小:0MB");
            binding.tvMaxUsedMem.setText("当前已用内存峰值" + (0) + "MB");

            // This setText fires LowLevelEdgeBlurWatcher, which writes depthPreviewStep back.
            binding.etLowLevelEdgeSmoothBlur.setText(String.valueOf(editDebugManager.depthPreviewStep));
            binding.tvEditPagePerformance.setText("编辑页优化比例: " + editDebugManager.previewScale);
            binding.tvEditPageSliceCount.setText("编辑页分片数量: " + editDebugManager.previewWidth);
            binding.btnExportSliceCount.setText("是否使用debug的导出分片参数-" + (editDebugManager.memoryTracking ? "是" : "否"));
            binding.tvServerDepthSize.setText(editDebugManager.previewHeight + "");

            return;
        }

        // Reached only when vipUsed is false; the view is already GONE from the earlier call.
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The view's own seek bar callbacks do nothing; each bar reports to the listener set in the
     * constructor.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
