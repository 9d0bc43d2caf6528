package menustate;

import app.frame2.ColorController;
import app.frame2.WallColorController;
import app.frame3.FrameEditState;
import app.model.ContextValueSupplier;
import app.navbar.SwitchingSupplier;
import app.render.ValueGetter;

import bottombar.BottomBarController;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import peldanor.ColorSetting;
import peldanor.WallSetting;

import pool.Supplier2;
import tip.state.PageComponents;

/**
 * The result page's bottom menu, one state a level: the frame list, the frame edit menu, the two
 * colour pickers (frame colour and wall colour) and their hex inputs. Each level is built from what
 * the page already holds: its project file, its components, its VIP trigger and its frame size
 * helper. Levels are built from the deepest up, so each supplier
 * names a level that already stands; the wall colour picker reads its hex input through the page
 * when called.
 */
public final class ResultHolder {
    public final BottomBarController mainMenuState;
    public final FrameEditState secondMenuState;
    public final ColorSetting thirdMenuState;
    public final WallSetting thirdMenuExtraState;
    public final ColorController fourthMenuState;
    public final WallColorController fourthMenuExtraState;

    public ResultHolder(BaseResultPageContext pageContext) {
        Supplier2<PrjFileModel> projectSupplier = new SwitchingSupplier<>(pageContext, 11);
        PageComponents components = pageContext.saveDelegate;
        this.fourthMenuState = new ColorController(projectSupplier);
        this.fourthMenuExtraState = new WallColorController(projectSupplier);
        this.thirdMenuState = new ColorSetting(projectSupplier::get, () -> fourthMenuState);
        this.thirdMenuExtraState = new WallSetting(projectSupplier::get, new ValueGetter<>(pageContext, 14));
        this.secondMenuState = new FrameEditState(
                projectSupplier,
                () -> components.cache,
                () -> components.toolbox,
                () -> components.pageModel,
                () -> components.navigation,
                () -> thirdMenuState,
                () -> thirdMenuExtraState,
                () -> pageContext.statsDelegate,
                () -> components.hostStore,
                () -> pageContext.filterDelegate.sizeHelper
        );
        // The frame list's refresh gets no runnable: nothing in the page shows one for it.
        this.mainMenuState = new BottomBarController(
                projectSupplier,
                new ContextValueSupplier(this, 0),
                () -> components.shareManager,
                null
        );
    }
}
