package app.callback;

/**
 * Download progress of a response body.
 */
public interface ProgressResponseListener {
  void update(long bytesRead, long contentLength, boolean done);
}
