/*
 * Implements EditPageLayout.Listener, which declares no methods, so the class needs no body.
 */
package lens.intro;

public final class PageLayoutListener implements EditPageLayout.Listener {
}
