package app.dispatch7

import android.view.Surface

/** An event about a surface: its code and the surface it concerns. */
class SurfaceEvent(val code: Int, val surface: Surface)
