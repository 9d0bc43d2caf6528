package signaldata

/** A listener type that SplashCallback's signal case hands on. */
interface Signal
