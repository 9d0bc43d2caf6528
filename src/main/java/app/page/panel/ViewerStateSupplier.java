package app.page.panel;

import pool.Supplier2;

/**
 * Supplies a value of the edit menu hub chosen by kind
 * <p>
 * 0: viewer state, otherwise: project file model
 *
 */
public final class ViewerStateSupplier implements Supplier2 {
    public final EditMenuHub viewer;

    public ViewerStateSupplier(EditMenuHub viewer, int kind) {
        this.kind = kind;
        this.viewer = viewer;
    }

    public final int kind;

    @Override
    public final Object get() {
        // Kind 0 returns the hub's viewerState. Kind 1 and any other value return the hub's
        // project file model.
        switch (kind){
            case 0:
                return viewer.viewerState;
            case 1:
            default:
                return viewer.prjFileModel;
        }
    }
}
