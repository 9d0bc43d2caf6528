package app.zendatia;

/**
 * Binds the generic overlay to TuneRegionAnimator without adding any behaviour.
 */
public final class TuneRegionOverlay extends ZendaTiaOverlay<TuneRegionAnimator> {
}
