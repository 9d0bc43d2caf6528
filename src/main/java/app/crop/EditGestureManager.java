/*
 * Supplies the edit page's canvas geometry and owns each gesture handler the page uses. The
 * constructor builds every handler from the same page context. The four size getters read the
 * activity's bound views on each call, so getDisplayRect in the base class follows the current
 * layout. findActiveGesture picks the handler that receives preview gestures by a fixed priority.
 * The small nested types hold flags and a reset hook that other runnables read and change through
 * this manager's final fields.
 */
package app.crop;

import torlaRex.SelneTroTouchPage;

import analytics2.HslMagnifierState;

import app.colorpick.ColorPickModel;
import app.colorpick.MakeupPenPage;
import app.editor.frame.EditFrameController;
import bravonex.BravoNexPage;
import app.colorpick.MakeupPenGestureHolder;
import app.page.flare.CropRectGestureHandler;
import app.page.flare.FishEyeGestureHandler;
import app.page.flare.LensBlurGestureHandler;
import app.page.flare.DalnoZaGestureHandler;
import app.page.panel.EditorSettingsSupplier;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DepthPreviewGestureState;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewServiceState;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.NamedThreadFactory;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.OneClickPresetController;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.PreviewGestureGuard;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.TuneFilterGestureHandler;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture.PrinoNexController;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneBodyGesture;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneFaceGestureState;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneGestureDelegate;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneLuminanceMaskGesture;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.ValvoVelEditGesture;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroCropController;

import java.util.Objects;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel;

import page.reshape.ReshapeGestureView;

public final class EditGestureManager extends CanvasGeometry {
    /**
     * Passed to each handler built in the constructor, and read by the size getters on every call.
     */
    public final BaseEditPageContext pageContext;
    public final TuneFilterGestureHandler tuneFilterHandler;
    public final DepthPreviewGestureState depthPreviewState;
    public final DalnoZaGestureHandler dalnoZaHandler;
    public final PreviewGestureGuard previewGuard;
    public final OneClickPresetController oneClickController;
    public final EditFrameController editFrameController;
    public final CropRectGestureHandler cropRectHandler;
    public final FishEyeGestureHandler fishEyeHandler;
    public final TuneGestureDelegate tuneGestureDelegate;
    public final TuneFaceGestureState tuneFaceState;
    public final TuneBodyGesture tuneBodyGesture;
    public final LensBlurGestureHandler lensBlurHandler;
    public final HslMagnifierState hslMagnifierState;
    public final ValvoVelEditGesture valvoVelEditGesture;
    public final TuneLuminanceMaskGesture tuneLuminanceMaskGesture;
    public final PrinoNexController prinoNexController;
    // Nothing reads the makeup pen view here; MakeupPenPageController exists nowhere, so the field
    // holds that view's existing holder.
    public final ReshapeGestureView reshapeGestureView;
    public final NamedThreadFactory namedThreadFactory;
    public final SelneTroTouchPage selneTroTouchPage;
    public final SelneTroCropController selneTroCropController;
    public final MakeupPenPage makeupPenPage;
    public final MakeupPenGestureHolder makeupPenPageController;
    public final ColorPickModel colorPickModel;
    public final BravoNexPage bravoNexPage;
    // The canvas magnifiers of the makeup pen, its eraser and manual beauty, which the preview refresh
    // hands to their preview nodes; no gesture of theirs stands in the program to move or show them.
    public final LanvaVoMagnifierModel makeupPenMagnifierModel = new LanvaVoMagnifierModel();
    public final LanvaVoMagnifierModel makeupEraseMagnifierModel = new LanvaVoMagnifierModel();
    public final LanvaVoMagnifierModel manualBeautyMagnifierModel = new LanvaVoMagnifierModel();
    public final GestureViewServiceState previewModel;
    public boolean shapeDrawing; // whether a shape is being drawn on the canvas; no gesture in the program sets it
    // The scale hint that EditPageActionRunnable shows and EditPageResetRunnable hides, and the scale
    // guide that the hiding marks completed.
    public final ScaleHint scaleHint = new ScaleHint();
    public final ScaleGuide scaleGuide = new ScaleGuide();
    // The preview state that the filter swipe resets on a held touch.
    public final PreviewState previewState = new PreviewState();

    /**
     * Plain mutable holders with one instance per manager, so any code holding this manager sees
     * the same flags.
     */
    public static final class ScaleHint {
        public long showTime;
        public boolean visible;
    }

    public static final class ScaleGuide {
        public boolean completed;
    }

    public static final class PreviewState {
        public void reset() {
            // Nothing in the program shows what the held-touch reset clears.
        }
    }

    public EditGestureManager(BaseEditPageContext pageContext) {
        // The base class calls this supplier for the project model in getDisplayRect and
        // mapPointToScreen. requireNonNull runs before the superclass constructor, so a null
        // context fails before any field is set.
        super(new EditorSettingsSupplier(Objects.requireNonNull(pageContext), 2));
        this.pageContext = pageContext;
        this.tuneFilterHandler = new TuneFilterGestureHandler(pageContext);
        this.depthPreviewState = new DepthPreviewGestureState(pageContext);
        this.dalnoZaHandler = new DalnoZaGestureHandler(pageContext);
        this.previewGuard = new PreviewGestureGuard(pageContext);
        this.oneClickController = new OneClickPresetController(pageContext);
        this.previewModel = new GestureViewServiceState(pageContext);
        this.editFrameController = new EditFrameController(pageContext);
        this.cropRectHandler = new CropRectGestureHandler(pageContext);
        this.fishEyeHandler = new FishEyeGestureHandler(pageContext);
        this.tuneGestureDelegate = new TuneGestureDelegate(pageContext);
        this.tuneFaceState = new TuneFaceGestureState(pageContext);
        this.tuneBodyGesture = new TuneBodyGesture(pageContext);
        this.lensBlurHandler = new LensBlurGestureHandler(pageContext);
        this.hslMagnifierState = new HslMagnifierState(pageContext);
        this.valvoVelEditGesture = new ValvoVelEditGesture(pageContext);
        this.tuneLuminanceMaskGesture = new TuneLuminanceMaskGesture(pageContext);
        this.prinoNexController = new PrinoNexController(pageContext);
        this.reshapeGestureView = new ReshapeGestureView(pageContext);
        this.namedThreadFactory = new NamedThreadFactory(pageContext);
        this.selneTroTouchPage = new SelneTroTouchPage(pageContext);
        this.selneTroCropController = new SelneTroCropController(pageContext);
        this.makeupPenPage = new MakeupPenPage(pageContext);
        // The only member that is built without the page context.
        this.makeupPenPageController = new MakeupPenGestureHolder();
        this.colorPickModel = new ColorPickModel(pageContext);
        this.bravoNexPage = new BravoNexPage(pageContext);
    }

    @Override
    public int getBottomMenuLimit() {
        // getDisplayRect subtracts this from the canvas height, so a taller bottom menu shrinks
        // the band the media is fitted into.
        return pageContext.getActivity().binding.bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom();
    }

    @Override
    public int getCanvasHeight() {
        // Read from the view on each call; before layout Android reports 0, which makes
        // getDisplayRect return the empty rect.
        return pageContext.getActivity().binding.canvasAreaView.getHeight();
    }

    @Override
    public int getCanvasWidth() {
        // Read live, like the height; it is zero before layout, with the same effect.
        return pageContext.getActivity().binding.canvasAreaView.getWidth();
    }

    @Override
    public int getTopMenuHeight() {
        // Used as the top edge of the display band, so the fitted media starts below the top menu.
        return pageContext.getActivity().binding.topMenu.getHeight();
    }

    /** Returns the first active tune gesture, falling back to the filter gesture handler. */
    public final GestureViewService findActiveGesture() {
        if (tuneFaceState.isPreviewEnabled()) {
            return tuneFaceState;
        }
        if (tuneBodyGesture.isPreviewEnabled()) {
            return tuneBodyGesture;
        }
        if (reshapeGestureView.isActive()) {
            return reshapeGestureView;
        }
        if (valvoVelEditGesture.isActive()) {
            return valvoVelEditGesture;
        }
        if (tuneLuminanceMaskGesture.isActive()) {
            return tuneLuminanceMaskGesture;
        }
        return tuneFilterHandler;
    }
}
