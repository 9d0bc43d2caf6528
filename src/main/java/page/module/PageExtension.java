package page.module;

import app.cyvovik.CyvoVikState;

/**
 * Declares no members, so it behaves exactly like CyvoVikState.
 */
public final class PageExtension extends CyvoVikState {
}
