package app.cyvovik;

/**
 * Adds nothing; it has the same fields and constructor as CyvoVikState.
 */
public final class CyvoVikStore extends CyvoVikState {}
