package settings

/** The settings dialog whose click CancelClickListener kind 23 hands to ClickChecks. */
class SettingsDialog
