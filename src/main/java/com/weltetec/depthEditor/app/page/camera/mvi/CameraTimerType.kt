package com.weltetec.depthEditor.app.page.camera.mvi

/** The top bar's shooting timer: off, or timing before the shot. */
enum class CameraTimerType { Off, Timing }
