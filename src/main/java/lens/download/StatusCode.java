package lens.download;

/**
 * 表示 Lens 资源下载的结果状态。
 */
public final class StatusCode {

    /**
     * 状态编码。
     */
    public final int code;

    /**
     * 状态的附加值。
     */
    public final int value;

    /**
     * 构造一个状态对象。
     *
     * @param code  状态码
     * @param value 附加值
     */
    public StatusCode(int code, int value) {
        this.code = code;
        this.value = value;
    }

    /**
     * 创建一个表示下载失败的状态对象。
     *
     * @return 表示失败的 {@link StatusCode} 实例
     */
    public static StatusCode failed() {
        // Every failure path of the download callback reports this same (2, 2) pair, while success
        // reports (2, 1).
        return new StatusCode(2, 2);
    }
}
