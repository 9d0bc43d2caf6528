package app.net;

/**
 * Why an HTTP request of HttpClient failed; handed to each callback's onError with a message.
 */
public enum HttpException {
    /** The request could not be sent. */
    NetwordError,
    /** The request's parameters could not be built. */
    ParameterConstructError,
    /** The request failed before any response came. */
    RequestError,
    /** The server answered with an error status. */
    ResponseError,
    /** The response body could not be parsed. */
    ResponseParseError
}
