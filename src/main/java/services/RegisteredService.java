package services;

/**
 * The service that a FrontFlashOverlay built for another mode than 1 holds in place of its binding.
 */
public final class RegisteredService {
}
