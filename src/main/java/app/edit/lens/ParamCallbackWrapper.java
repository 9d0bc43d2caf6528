/*
 * Adapts a CustomLensMenuPage to CustomLensAdapter.SelectionListener and keeps the page in owner.
 */
package app.edit.lens;

public final class ParamCallbackWrapper implements CustomLensAdapter.SelectionListener {
    public final CustomLensMenuPage owner;

    public ParamCallbackWrapper(CustomLensMenuPage owner) {
        this.owner = owner;
    }

}
