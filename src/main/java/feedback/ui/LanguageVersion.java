package feedback.ui;

/** Which edition of the app the feedback replies are written for. */
public enum LanguageVersion {
    VERSION_CN,
    VERSION_GP
}
