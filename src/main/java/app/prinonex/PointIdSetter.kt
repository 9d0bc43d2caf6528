/*
 * Runnable that writes pointId into the presenter's selectedPointId.
 */
package app.prinonex

class PointIdSetter(val presenter: PrinoNexPresenter, val pointId: Long) : Runnable {
    override fun run() {
        presenter.selectedPointId = pointId
    }
}
