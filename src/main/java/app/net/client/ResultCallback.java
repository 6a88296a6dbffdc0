/*
 * Receives either a request's result object or its error code, message and source.
 */
package app.net.client;

public interface ResultCallback {
    void onSuccess(Object result);

    void onError(String errorCode, String message, String source);
}
