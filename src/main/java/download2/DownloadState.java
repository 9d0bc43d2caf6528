package download2;

/** Where a download stands, as its listeners hear it. */
public enum DownloadState {
    UNKNOWN,
    ING,
    SUCCESS,
    FAIL
}
