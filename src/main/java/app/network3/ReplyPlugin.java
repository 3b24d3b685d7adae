/*
 * Loader type fixing both ends of its transformer to ApiResponse.
 */
package app.network3;

public interface ReplyPlugin extends Loader<ApiResponse, ApiResponse>{

    @Override
    Transformer<ApiResponse, ApiResponse> load();
}
