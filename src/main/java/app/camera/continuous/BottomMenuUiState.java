package app.camera.continuous;

/**
 * The continuous-shoot state's listener type. ShootGuideRefresher is the one implementation;
 * OptionClickListener casts the stored listener back to it, so the type declares no members.
 */
public interface BottomMenuUiState {
}
