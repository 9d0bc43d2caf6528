package app.tutorial;

/**
 * State of the result page's settings-button tutorial view; the page context creates it and the
 * view holds it.
 */
public final class TutorialState {
}
