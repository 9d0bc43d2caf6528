/*
 * Subclasses GuideOverlay without adding any members, so it inherits all of its parent's
 * behaviour.
 */
package zenterio

import app.page.guide.GuideOverlay

class ZenteRioBase : GuideOverlay()
