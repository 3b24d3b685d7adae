/*
 * Callback interface that receives either a typed result or an ApiException, plus the status code
 * and headers.
 */
package app.callback;

import java.util.Map;

public interface ResultCallback<T> {
    public void onSuccess(T result, int statusCode, Map<String, String> headers);
    public void onFailure(ApiException exception, int statusCode, Map<String, String> headers);
}
