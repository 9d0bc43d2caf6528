/*
 * Base for a colour menu that edits one hex colour through hue, saturation and value. Showing it
 * opens a nested undo level and loads the HSV array from the current colour. Each slider change
 * rebuilds the hex via HSVToColor, hands it to setColorHex and refreshes the preview. recordColor
 * folds the level's edits into one undo step and undoColor rolls them back; both then hide the
 * menu.
 */
package app.edit.hsvMenu;

import app.selneTro.EditorStateHolder;
import android.graphics.Color;
import android.util.Log;

import androidx.activity.UiTaskRunnable;

import app.edit.opHistory.OpManager2;
import app.edit.ops.FrameOp;
import app.mode.ModeBase;
import app.page.panel.PanelState;
import app.task.dispatch.DispatchRunnable;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;

import pool.Supplier2;

public abstract class BaseHsvMenu extends ModeBase {

    public boolean dirty;
    public float hue;
    public float[] hsv;
    public Runnable postRunnable;

    public BaseHsvMenu() {
        super(null, 0);
        throw null;
    }

    public BaseHsvMenu(Supplier2 state, int id) {
        super(state, id);
    }

    public abstract void setColorHex(final String hex);

    public abstract void refreshPalette();

    public abstract String getColorHex();

    public abstract FrameOp.FrameRecorder getPaletteBuilder();

    public abstract void applyColor();

    public void bindListeners() {
        final FrameOp.FrameRecorder builder = this.getPaletteBuilder();
        // The op's redo and undo both reload this menu's HSV from the restored colour.
        DispatchRunnable changeListener = new DispatchRunnable(this, 5);
        FrameOp op = builder.op;
        op.redoCallback = changeListener;
        op.undoCallback = new UiTaskRunnable(this, 29);
    }

    /**
     * Same redo callback as bindListeners; only the undo callback differs.
     */
    public void bindOtherListeners() {
        final FrameOp.FrameRecorder b = this.getPaletteBuilder();
        DispatchRunnable changeListener = new DispatchRunnable(this, 5);
        FrameOp op = b.op;
        op.redoCallback = changeListener;
        op.undoCallback = new SelneTroTaskRunnable(this, 5);
    }

    public void commitColor() {
        this.applyColor();
    }

    /**
     * Undoes every op recorded since onShown opened the level, then drops that level.
     */
    public void undoColor() {
        ((OpManager2) EditorStateHolder.get().getOpManager()).revertStack();
        this.hide();
    }

    /**
     * Merges the level's ops into one group on the level below, with no apply or undo hooks.
     */
    public void recordColor() {
        ((OpManager2) EditorStateHolder.get().getOpManager()).commitStack(2131888618, null, null);
        this.hide();
    }

    @Override
    public void onHidden() {
        super.onHidden();
        if (this.postRunnable != null) {
            this.postRunnable.run();
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        ((OpManager2) EditorStateHolder.get().getOpManager()).pushStack();
        this.loadHsvFromColor();
    }

    public final int getCurrentColorInt() {
        return FrameModelHelper.colorHexStrToColorInt(this.getColorHex());
    }

    /**
     * hue is kept on a 0 to 1 scale while hsv[0] holds degrees, so a colour with hsv[0] of 180
     * gives hue 0.5.
     */
    public final void loadHsvFromColor() {
        this.dirty = true;
        final int color = this.getCurrentColorInt();
        final float[] h = new float[3];
        try {
            Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), h);
        }
        catch (Exception e) {
            Log.e("BaseThirdLevelMenuHsvPi", "getCurHSVColorVec: ", e);
        }
        this.hsv = h;
        this.hue = this.hsv[0] / 360.0f;
    }

    /**
     * Takes hue on the 0 to 1 scale, so 0.25 becomes 90 degrees in hsv[0]; hsv must already be
     * loaded by loadHsvFromColor.
     */
    public void setHue(final float hue) {
        this.hue = hue;
        this.hsv[0] = this.hue * 360.0f;
        this.setColorHex(FrameModelHelper.colorInt2ColorHexString(Color.HSVToColor(this.hsv)));
        this.dirty = true;
        PanelState.refreshPreview();
    }

    /**
     * Writes s and v straight into hsv[1] and hsv[2] and keeps the current hue; unlike setHue it
     * leaves dirty as it is.
     */
    public void setSaturationAndValue(final float s, final float v) {
        final float[] hsv = this.hsv;
        final int n = 1;
        hsv[n] = s;
        hsv[2] = v;
        this.setColorHex(FrameModelHelper.colorInt2ColorHexString(Color.HSVToColor(this.hsv)));
        PanelState.refreshPreview();
    }

}
