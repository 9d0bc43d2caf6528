package geometry;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

/**
 * Holds the result page context for the page's user-work state; the field stays null until
 * assigned.
 */
public final class GeometryHolder {
    public BaseResultPageContext pageContext;
}
