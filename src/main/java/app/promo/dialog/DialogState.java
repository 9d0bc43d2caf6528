/*
 * Keeps the page components given at construction, with a loaded flag that starts false.
 */
package app.promo.dialog;

import app.page.PageComponents;

public final class DialogState {
    public final PageComponents listener;
    public boolean loaded;

    public DialogState(PageComponents pageComponents) {
        this.listener = pageComponents;
    }
}
