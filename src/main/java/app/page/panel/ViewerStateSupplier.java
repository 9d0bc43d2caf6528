package app.page.panel;

import pool.Supplier;

/**
 * Supplies a controller of the edit menu hub chosen by kind
 * <p>
 * 0: the frame colour controller the colour setting drives, otherwise: the custom lens tab
 * presenter
 *
 */
public final class ViewerStateSupplier<T> implements Supplier<T> {
    public final EditMenuHub viewer;

    public ViewerStateSupplier(EditMenuHub viewer, int kind) {
        this.kind = kind;
        this.viewer = viewer;
    }

    public final int kind;

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        switch (kind){
            case 0:
                return (T) viewer.colorController;
            case 1:
            default:
                return (T) viewer.calvaVoTabPresenter;
        }
    }
}
