package bravonex

/**
 * The BravoNex page's touch view: its listener is the page (a BravoNexPage), whose gesture
 * detector takes the view's touches (app.threads.TouchListener kind 3).
 */
class BravoNexView {
    var listener: Any? = null
}
