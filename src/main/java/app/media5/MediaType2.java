package app.media5;

public enum MediaType2 {
    STATIC_IMAGE,
    VIDEO,
    AUDIO,
    GIF
}
