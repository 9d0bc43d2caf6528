/*
 * Top bar of a sub-edit page. The constructor inflates its layout into this view and sends every
 * button click to the static onTopMenuClick, which ignores clicks until setState has supplied a
 * state. The dispatcher matches the clicked view against the binding's buttons and then shows a
 * dialog, opens a tutorial or purchase page, or starts an export. An export either prepares the
 * MibeTro dialog with a result texture, a decoded thumbnail and a JPEG thumbnail file, or
 * configures render-engine nodes for the page's editMode and hooks their result callbacks. The
 * engine is reached through the shared PageNavigator.Holder.instance, with main-thread assertions.
 */
package com.weltetec.depthEditor.app.page.subEdit.editUILayer.subTopMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.subEdit.SubEditPageContext;
import com.weltetec.depthEditor.app.page.tutorialEdit.EditTutorialPageContext;
import com.weltetec.depthEditor.app.page.tutorialQuickStart.EditTutorialQuickStartPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.databinding.ActivityEditTopMenuBinding;

import assetutil.AssetUtil;

import backdialog.BackDialogState;

import billing.BillingManager;

import bitmaputil.BitmapUtil;

import editsetting.EditSettingPanelState;

import export.ExportHandler;

import exportsetting.ExportSettings;

import filepath.FilePathUtil;

import java.io.InputStream;

import media.VideoSource;

import app.base.PageNavigator;

import tracking.PageInfo;

import render.RenderEngine;

import rendergraph.RenderNode;

import rendernode.ThumbExportNode;

import sizeutil.SizeUtil;

import stats.StatsUtil;

import app.check.ThreadCheck;

import topmenustate.SubTopMenuState;

import vip.VipManager;

import mibetro.MibeTroDialogState;

public class SubTopMenuView extends FrameLayout {
    public final ActivityEditTopMenuBinding binding;

    public SubTopMenuState state;

    public SubTopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // attachToRoot true adds the inflated layout as a child of this view, so the binding's
        // root is already in the hierarchy.
        binding = ActivityEditTopMenuBinding.inflate(
                LayoutInflater.from(getContext()),
                this,
                true
        );

        // All seven buttons share one handler; a click from any view not matched there ends in the
        // RuntimeException at its end.
        binding.ivBack.setOnClickListener(v -> onTopMenuClick(this, v));
        binding.ivTutorial.setOnClickListener(v -> onTopMenuClick(this, v));
        binding.btnQuickStart.setOnClickListener(v -> onTopMenuClick(this, v));
        binding.ivBtnEditSetting.setOnClickListener(v -> onTopMenuClick(this, v));
        binding.ivExport.setOnClickListener(v -> onTopMenuClick(this, v));
        binding.ivTitle.setOnClickListener(v -> onTopMenuClick(this, v));
        binding.tvDebug.setOnClickListener(v -> onTopMenuClick(this, v));
    }

    public static void onTopMenuClick(SubTopMenuView topMenuView, View view) {
        SubTopMenuState state = topMenuView.state;
        // Clicks that arrive before setState are dropped.
        if (state == null) {
            return;
        }
        ActivityEditTopMenuBinding binding = topMenuView.binding;
        SubEditPageContext pageContext = state.pageContext;
        if (view == binding.ivBack) {
            BackDialogState backDialog = pageContext.presenter.backDialog;
            // The shown flag is set before the event is dispatched, so a second tap while the
            // dialog is up does nothing.
            if (!backDialog.shown) {
                backDialog.shown = true;
                Event event = Event.EventPresets.SCALE;
                backDialog.pageContext.dispatchEvent(event);
            }

        } else if (view == binding.ivTutorial) {
            PageNavigator host = pageContext.pageManager;
            // Opens the tutorial page only if none is already open, so repeated taps do not stack
            // copies.
            if (!host.isPageOpen(EditTutorialPageContext.class)) {
                new EditTutorialPageContext(host)
                        .open();
            }
        } else if (view == binding.btnQuickStart) {
            PageNavigator host = pageContext.pageManager;
            // As the edit page's quick-start button, it opens the quick-start guide once.
            if (!host.isPageOpen(EditTutorialQuickStartPageContext.class)) {
                new EditTutorialQuickStartPageContext(host)
                        .open();
            }
        } else if (view == binding.ivBtnEditSetting) {
            EditSettingPanelState editSettingPanel = pageContext.presenter.editSettingPanel;
            // Same guard as the back dialog. The stats event below is tracked on every tap,
            // whether or not the panel was already shown.
            if (!editSettingPanel.shown) {
                editSettingPanel.shown = true;
                Event event = Event.EventPresets.SCALE;
                editSettingPanel.pageContext.dispatchEvent(event);
            }
            StatsUtil.trackEvent("编辑属性_点击");

        } else if (view == binding.ivExport) { // 编辑页右上角的导出
            // Both conditions must hold: the user is not VIP, and the state reports that MibeTro
            // features are in use. Otherwise the normal export path in the else branch runs.
            if (!VipManager.Holder.INSTANCE.isVip() && state.usesMibeTro()) {
                // non-vip user with vip features in use: prepare thumbnail for the vip feature dialog
                MibeTroDialogState mibeTroDialog = pageContext.presenter.mibeTroDialog;
                if (!mibeTroDialog.shown) {
                    mibeTroDialog.show();
                    SubEditPageContext dialogPageContext = mibeTroDialog.pageContext;
                    dialogPageContext.presenter.exportHandler.startExport();
                    PageNavigator host = PageNavigator.Holder.instance;
                    ThreadCheck.assertMainThread();
                    int textureId;
                    // With no render engine, the dialog gets -1 as its result texture id, and the
                    // thumbnail export further down is skipped as well.
                    if (host.renderEngine == null) {
                        textureId = -1;
                    } else {
                        ThreadCheck.assertMainThread();
                        textureId = host.renderEngine.getResultTextureId();
                    }
                    mibeTroDialog.resultTextureId = textureId;
                    PrjFileModel projFile = dialogPageContext.projFile;
                    Bitmap thumbnail;
                    // locationType 1 reads the original from app assets through AssetUtil; any
                    // other value decodes it from the file path. Both paths are bounded to 1080 by
                    // 1080.
                    if (projFile.getOrigFileMmd().locationType == 1) {
                        String path = projFile.getOrigFileMmd().path;
                        BitmapUtil.ScaleType scaleType = BitmapUtil.ScaleType.FIT_CENTER;
                        InputStream stream = AssetUtil.INSTANCE.open(path);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Two-pass decode: this pass reads only the image bounds, which
                        // calculateInSampleSize uses to pick a subsampling factor for a 1080 by
                        // 1080 target before the full decode.
                        options.inJustDecodeBounds = true;
                        byte[] bytes = new byte[0];
                        try {
                            // If reading the stream throws, the trace is printed and bytes stays
                            // an empty array, which both decodes then receive.
                            bytes = BitmapUtil.readBytes(stream);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 1080, 1080);
                        options.inJustDecodeBounds = false;
                        // The subsampled bitmap is then scaled to 1080 by 1080 with FIT_CENTER.
                        thumbnail = BitmapUtil.scale(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options),
                                1080, 1080, scaleType);
                    } else {
                        thumbnail = BitmapUtil.decodeFile(1080, 1080, projFile.getOrigFileMmd().path);
                    }
                    mibeTroDialog.thumbnail = thumbnail;
                    // A millisecond timestamp in the file name gives each thumbnail its own file
                    // under /mibeTro/.
                    String thumbPath = FilePathUtil.getAbsolutePath("/mibeTro/" + System.currentTimeMillis() + ".jpg");
                    PageNavigator exportHost = PageNavigator.Holder.instance;
                    ThreadCheck.assertMainThread();
                    // A null engine leaves thumbExportNode null. In that case no thumbnail file is
                    // written and onThumbExported is never called.
                    ThumbExportNode thumbExportNode = exportHost.renderEngine == null ? null
                            : exportHost.renderEngine.thumbExportNode;
                    if (thumbExportNode != null) {
                        // Output is set before exportThumb, and release is queued after it. The
                        // callback passes the timestamped thumbPath to the dialog's
                        // onThumbExported.
                        thumbExportNode.setOutput("JPEG", thumbPath);
                        thumbExportNode.exportThumb(mibeTroDialog.resultTextureId,
                                () -> mibeTroDialog.onThumbExported(thumbPath), "mibeTroThumb");
                        thumbExportNode.release(0, "releaseAfterFinishExportPrjThumb", null, null);
                    }
                    Event event = Event.EventPresets.SCALE;
                    dialogPageContext.dispatchEvent(event);
                    dialogPageContext.dispatchEvent(event);
                }
            } else {
                // An imported LUT filter only adds a stats event; the export itself proceeds the
                // same way.
                if (TuneFilterModel.isImportedLut(pageContext.projFile.renderModel
                        .getTuneModel()
                        .getTuneFilterModel()
                        .getFilterId())) {
                    StatsUtil.trackFeatureEvent("编辑页_调色_滤镜_LUT_导出");
                }
                ExportHandler exportHandler = pageContext.presenter.exportHandler;
                // In editMode 2 the export is started in the frame branch below, through the top
                // page's handler and only when a frame may be used. Every other mode starts it
                // here.
                if (pageContext.editMode != 2) {
                    exportHandler.startExport();
                }
                // Modes 0 and 3 share the tune export path. Any mode other than 0, 2 and 3 only
                // starts the export and configures no node here.
                if (pageContext.editMode == 0 || pageContext.editMode == 3) {
                    PageNavigator host = PageNavigator.Holder.instance;
                    ThreadCheck.assertMainThread();
                    RenderNode renderTask = host.renderEngine.tuneExportNode;
                    ThreadCheck.assertMainThread();
                    RenderEngine engine = host.renderEngine;
                    // The export size comes from ExportSettings, and fitSize derives the output
                    // dimensions from the original media's width and height using that size.
                    int exportSize = ExportSettings.getExportSize();
                    PrjFileModel projFile = pageContext.projFile;
                    engine.exportParamsNode.setParams(pageContext.fileLocation, exportSize,
                            projFile.isNeedRenderWatermark(), projFile.isUseExtendWatermark());
                    VideoSource mmd = projFile.getOrigFileMmd();
                    SizeUtil.Size outSize = SizeUtil.fitSize(mmd.width, mmd.height, exportSize);
                    RenderModel renderModel = pageContext.renderModel;
                    TuneModel tuneModel = renderModel.getTuneModel();
                    // The denoise node receives the output pixel count, clamped to at least 1; for
                    // example, an output of 1920 by 1080 passes 2073600.
                    engine.denoiseNode.setParams((int) Math.max(1f, outSize.width * outSize.height), tuneModel
                            .isBriraRiaEnabled());
                    engine.hdrNode.setParams(tuneModel.getTuneHDRModel(), tuneModel.isBriraRiaEnabled());
                    engine.overlayNode.setParams(renderModel.getTuneModel().getCyneVelModel());
                    engine.beautyNode.setParams(tuneModel.getTuneBeautyModel(), projFile.id);
                    // The result callback is set before release is queued, and it hands the
                    // result, with this page's exportHandler, to state.onTuneExportResult.
                    renderTask.setResultCallback(result -> state.onTuneExportResult(exportHandler, result));
                    renderTask.release(0, "releaseAfterTuneExportResult", null, null);

                } else if (pageContext.editMode == 2) {
                    // If the frame cannot be used, the purchase page opens instead and nothing is
                    // exported.
                    if (pageContext.uiGroup.frameState.canUseFrame()) {
                        PageNavigator host = PageNavigator.Holder.instance;
                        BasePageContext topPageCtx = host.getTopPageContext();
                        // The export runs only if the top page is a SubEditPageContext. It then
                        // uses that page's handler, file location and project rather than
                        // pageContext's.
                        if (topPageCtx instanceof SubEditPageContext) {
                            SubEditPageContext subEditCtx = (SubEditPageContext) topPageCtx;
                            ExportHandler exportHandler2 = subEditCtx.presenter.exportHandler;
                            exportHandler2.startExport();
                            ThreadCheck.assertMainThread();
                            RenderEngine engine = host.renderEngine;
                            // Each engine lookup is null-checked; with no engine, the handler has
                            // started but no parameters or callback are set.
                            if (engine != null) {
                                engine.exportParamsNode.setParams(subEditCtx.fileLocation, ExportSettings.getFrameExportSize(),
                                        subEditCtx.projFile.isNeedRenderWatermark(), subEditCtx.projFile.isUseExtendWatermark());
                            }
                            ThreadCheck.assertMainThread();
                            RenderEngine engine2 = host.renderEngine;
                            if (engine2 != null) {
                                RenderNode frameExportNode = engine2.frameExportNode;
                                // Results go to the top page's exportHandler together with its
                                // context.
                                frameExportNode.setResultCallback(result -> exportHandler2.onExportResult(result, subEditCtx));
                                frameExportNode.release(0, "releaseAfterTuneExportResult", null, null);
                            }
                        }
                    } else {
                        new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("USP相框使用付费相框保存"))
                                .open();
                    }
                }
            }

        } else if (view == binding.ivTitle) {
            // Tapping the title opens the purchase page only when the vip item is not purchased;
            // otherwise the tap does nothing.
            if (!BillingManager.Holder.INSTANCE.isPurchased("vip")) {
                new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("编辑页_ReLens"))
                        .open();
            }
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    public void setState(SubTopMenuState state) {
        this.state = state;
    }
}
