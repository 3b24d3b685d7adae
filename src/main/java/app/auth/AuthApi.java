/*
 * Wraps two token endpoints: a POST to "token" that sends client credentials as form fields, and a
 * GET to "token/{access_token}" that fetches information on an existing token. Each public method
 * first validates its request object, then builds an OkHttp Call through the ApiClient, then runs
 * it synchronously or asynchronously and decodes the reply into AccessToken. Optional request
 * plugins may rewrite the path, base URL, headers, query parameters and body before the Call is
 * built. Reply plugins are passed to the client on execution. Neither endpoint names an
 * authentication scheme, so credentials travel only in the request itself.
 */
package app.auth;

import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.Configuration2;
import app.callback.Pair2;
import app.callback.ResultCallback;
import app.network3.ApiResponse;
import app.network3.ReplyPlugin;
import app.network3.RequestContext;
import app.network3.RequestPlugin;
import com.google.gson.reflect.TypeToken;
import okhttp3.Call;
import travel.booking.sdk.ServiceName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthApi {
  private ApiClient apiClient;
  /**
   * When null, the plugin step in both call builders is skipped; otherwise plugins run in list
   * order, each receiving the previous plugin's output.
   */
  private List<RequestPlugin> requestPlugins;
  private List<ReplyPlugin> replyPlugins;

  /**
   * Uses the default client from Configuration2 and leaves both plugin lists null.
   */
  public AuthApi() {
    this(Configuration2.getDefaultApiClient());
  }

  public AuthApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public AuthApi(ApiClient apiClient, List<RequestPlugin> requestPlugins,
      List<ReplyPlugin> replyPlugins) {
    this.apiClient = apiClient;
    this.requestPlugins = requestPlugins;
    this.replyPlugins = replyPlugins;
  }

  /**
   * Leaves apiClient null, so setApiClient must be called before any request method, since every
   * builder and execute path calls methods on apiClient.
   */
  public AuthApi(List<RequestPlugin> requestPlugins, List<ReplyPlugin> replyPlugins) {
    this.requestPlugins = requestPlugins;
    this.replyPlugins = replyPlugins;
  }

  /**
   * Build call for getAccessTokenInfo
   *
   * @param accessTokenInfoRequest access token info request (required)
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  private Call getAccessTokenInfoCall(AccessTokenInfoRequest accessTokenInfoRequest)
      throws ApiException {
    // A GET sends no body; this stays null unless a plugin supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "token/{access_token}"
        .replaceAll("\\{access_token\\}",
            apiClient.escapeString(accessTokenInfoRequest.getAccess_token()));
    // The base URL comes from the request and is handed to buildCall separately from the relative
    // path, which holds the escaped token.
    String localVarUrl = accessTokenInfoRequest.getUrl();

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    // Collection parameters start empty and are filled only from plugin output, as csv-formatted
    // pairs.
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {
        "application/json"
    };
    // selectHeaderAccept may return null, in which case no Accept header is sent.
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) {
      localVarHeaderParams.put("Accept", localVarAccept);
    }

    final String[] localVarContentTypes = {
        "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    // Plugins see a context seeded with the current query parameters, body, base URL and path; the
    // headers built above are not copied into it.
    List<RequestPlugin> plugins = this.requestPlugins;
    if (plugins != null) {
      RequestContext ctxt = new RequestContext();
      ctxt.setRequestParamsFromPair(localVarQueryParams);
      ctxt.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      ctxt.setBody(localVarPostBody);
      ctxt.setBaseUrl(localVarUrl);
      ctxt.setPath(localVarPath);

      for (RequestPlugin plugin : plugins) {
        // Each plugin's load() gives a transformer whose result is cast back to RequestContext, so
        // a plugin returning any other type fails with ClassCastException.
        ctxt = (RequestContext) plugin.load().transform(ctxt);
      }

      // Replacement is wholesale: a non-empty plugin header map drops the Accept and Content-Type
      // set above, so a plugin must re-add any of them it wants kept, while an empty map keeps the
      // originals.
      if (!ctxt.headerParams.isEmpty()) {
        localVarHeaderParams = ctxt.headerParams;
      }

      // Query parameters follow the same rule: any plugin entries replace the original list
      // entirely.
      if (!ctxt.requestParamsMap.isEmpty()) {
        localVarQueryParams = ctxt.getRequestParams();
      }

      // Collection parameters are appended rather than replaced, each key's list being turned into
      // pairs with the csv format.
      if (!ctxt.requestParamsList.isEmpty()) {
        Map<String, List<String>> reqParamsList = ctxt.getRequestParamsList();

        for (Map.Entry<String, List<String>> entry : reqParamsList.entrySet()) {

          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(),
              entry.getValue()));
        }
      }

      // A null result keeps the earlier value, so a plugin cannot clear the body, base URL or path
      // by setting them to null.
      if (ctxt.getBody() != null) {
        localVarPostBody = ctxt.getBody();
      }

      if (ctxt.getBaseUrl() != null) {
        localVarUrl = ctxt.getBaseUrl();
      }

      if (ctxt.getPath() != null) {
        localVarPath = ctxt.getPath();
      }
    }

    // An empty array, so buildCall applies no named Authentication to this request.
    String[] localVarAuthNames = new String[]{};

    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, localVarUrl);
  }

  /**
   * Checks the token and the base URL before building, so a missing value throws ApiException and
   * no Call is created.
   */
  private Call getAccessTokenInfoValidateBeforeCall(AccessTokenInfoRequest accessTokenInfoRequest)
      throws ApiException {

    // verify the required parameter 'access_token' is set
    if (accessTokenInfoRequest.getAccess_token() == null) {
      throw new ApiException(
          "Missing the required parameter 'access_token' when calling postAccessToken(Async)");
    }
    if (accessTokenInfoRequest.getUrl() == null) {
      throw new ApiException(
          "Missing the required parameter 'url_base' when calling postAccessToken(Async)");
    }
    return getAccessTokenInfoCall(accessTokenInfoRequest);
  }

  /**
   * Build call for postAccessToken
   *
   * @param tokenRequest token request (required)
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  private Call postAccessTokenCall(TokenRequest tokenRequest) throws ApiException {
    // The body object is kept as the post body, while its fields are also copied into form
    // parameters below.
    Object localVarPostBody = tokenRequest.getRequestBody();

    // create path and map variables
    String localVarPath = "token";

    String localVarUrl = tokenRequest.getUrl();

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {
        "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) {
      localVarHeaderParams.put("Accept", localVarAccept);
    }

    final String[] localVarContentTypes = {
        "application/x-www-form-urlencoded"
    };
    // The form-field copy below depends on this result being exactly the form-urlencoded type.
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);
    // Added as its own header named "charset", not as a parameter on Content-Type.
    localVarHeaderParams.put("charset", "UTF-8");

    // Credentials go into form parameters only for the form content type; guest_office_id is left
    // out entirely when null rather than sent empty.
    if (localVarHeaderParams.get("Content-Type").equals("application/x-www-form-urlencoded")) {
      localVarFormParams.put("grant_type", tokenRequest.getRequestBody().getGrant_type());
      localVarFormParams.put("client_id", tokenRequest.getRequestBody().getClient_id());
      localVarFormParams.put("client_secret", tokenRequest.getRequestBody().getClient_secret());
      if (tokenRequest.getRequestBody().getGuest_office_id() != null) {
        localVarFormParams.put("guest_office_id", tokenRequest.getRequestBody().getGuest_office_id());
      }
    }

    List<RequestPlugin> plugins = this.requestPlugins;
    if (plugins != null) {
      RequestContext ctxt = new RequestContext();
      ctxt.setRequestParamsFromPair(localVarQueryParams);
      ctxt.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      // With the form content type the body is withheld from plugins, so they see a context with
      // no body, though a body that a plugin sets still replaces localVarPostBody later.
      if(!localVarHeaderParams.get("Content-Type").equals("application/x-www-form-urlencoded")) {
        ctxt.setBody(localVarPostBody);
      }
      ctxt.setBaseUrl(localVarUrl);
      ctxt.setPath("token");

      for (RequestPlugin plugin : plugins) {
        ctxt = (RequestContext) plugin.load().transform(ctxt);
      }

      // As in getAccessTokenInfoCall, a non-empty plugin header map replaces every header set
      // above, including Content-Type and charset.
      if (!ctxt.headerParams.isEmpty()) {
        localVarHeaderParams = ctxt.headerParams;
      }

      if (!ctxt.requestParamsMap.isEmpty()) {
        localVarQueryParams = ctxt.getRequestParams();
      }

      if (!ctxt.requestParamsList.isEmpty()) {
        Map<String, List<String>> reqParamsList = ctxt.getRequestParamsList();

        for (Map.Entry<String, List<String>> entry : reqParamsList.entrySet()) {

          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(),
              entry.getValue()));
        }
      }

      if (ctxt.getBody() != null) {
        localVarPostBody = ctxt.getBody();
      }

      if (ctxt.getBaseUrl() != null) {
        localVarUrl = ctxt.getBaseUrl();
      }

      // A null plugin path falls back to "token", the same value already held.
      if (ctxt.getPath() != null) {
        localVarPath = ctxt.getPath();
      } else {
        localVarPath = "token";
      }

    }

    String[] localVarAuthNames = new String[]{};

    return apiClient.buildCall(localVarPath, "POST", localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, localVarUrl);
  }

  /**
   * Checks run in a fixed order (body, client_id, client_secret, grant_type, then base URL), and
   * the first missing one throws ApiException.
   */
  private Call postAccessTokenValidateBeforeCall(TokenRequest tokenRequest) throws ApiException {

    // verify the required parameter 'postAccessRequestInput' is set
    if (tokenRequest.getRequestBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'post access request input' when calling postAccessToken(Async)");
    }

    // verify the required body  in 'postAccessRequestInput' is set
    if (tokenRequest.getRequestBody() != null) {
      if (tokenRequest.getRequestBody().getClient_id() == null) {
        throw new ApiException(
            "Missing the required parameter 'client_id' when calling postAccessToken(Async)");
      }
      if (tokenRequest.getRequestBody().getClient_secret() == null) {
        throw new ApiException(
            "Missing the required parameter 'client_secret' when calling postAccessToken(Async)");
      }
      if (tokenRequest.getRequestBody().getGrant_type() == null) {
        throw new ApiException(
            "Missing the required parameter 'grant_type' when calling postAccessToken(Async)");
      }
    }
    if (tokenRequest.getUrl() == null) {
      throw new ApiException(
          "Missing the required parameter 'url_base' when calling postAccessToken(Async)");
    }
    return postAccessTokenCall(tokenRequest);
  }

  /**
   * Get token info
   *
   * @param accessTokenInfoRequest access token info request (required)
   * @return AccessToken
   * @throws ApiException If fail to call the API
   */
  public AccessToken getAccessTokenInfo(AccessTokenInfoRequest accessTokenInfoRequest)
      throws ApiException {
    // Drops the status and headers from the response and returns only the decoded AccessToken.
    ApiResponse<AccessToken> resp = getAccessTokenInfoWithHttpInfo(accessTokenInfoRequest);
    return resp.getData();
  }

  /**
   * Get token info (asynchronously)
   *
   * @param accessTokenInfoRequest access token info request (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call
   */
  public Call getAccessTokenInfoAsync(AccessTokenInfoRequest accessTokenInfoRequest,
      final ResultCallback<AccessToken> callback) throws ApiException {
    // Validation runs before dispatch, so bad input throws here on the caller's thread instead of
    // reaching the callback.
    Call call = getAccessTokenInfoValidateBeforeCall(accessTokenInfoRequest);
    // The anonymous TypeToken subclass captures AccessToken as the target type for decoding the
    // reply.
    Type localVarReturnType = new TypeToken<AccessToken>() {
    }
        .getType();
    // The reply plugins, ServiceName.OTHER and the operation label go to the client with the
    // callback; the Call is returned so the caller can cancel it.
    apiClient
        .executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.OTHER,
            "getAccessTokenInfo");
    return call;
  }

  /**
   * Get token info
   *
   * @param accessTokenInfoRequest access token info request (required)
   * @return ApiResponse&lt;AccessToken&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<AccessToken> getAccessTokenInfoWithHttpInfo(
      AccessTokenInfoRequest accessTokenInfoRequest) throws ApiException {
    Call call = getAccessTokenInfoValidateBeforeCall(accessTokenInfoRequest);
    Type localVarReturnType = new TypeToken<AccessToken>() {
    }
        .getType();
    // The blocking variant: it goes through the same validation and type token, and returns the
    // full ApiResponse.
    return apiClient
        .execute(call, localVarReturnType, replyPlugins, ServiceName.OTHER, "getAccessTokenInfo");
  }

  /**
   * Get access token
   *
   * @param tokenRequest token request (required)
   * @return AccessToken
   * @throws ApiException If fail to call the API
   */
  public AccessToken postAccessToken(TokenRequest tokenRequest) throws ApiException {
    // Convenience form of postAccessTokenWithHttpInfo that returns only the decoded token.
    ApiResponse<AccessToken> resp = postAccessTokenWithHttpInfo(tokenRequest);
    return resp.getData();
  }

  /**
   * Get access token (asynchronously)
   *
   * @param tokenRequest token request (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call
   */
  public Call postAccessTokenAsync(TokenRequest tokenRequest,
      final ResultCallback<AccessToken> callback) throws ApiException {

    // Any missing field in tokenRequest throws here before anything is queued.
    Call call = postAccessTokenValidateBeforeCall(tokenRequest);
    Type localVarReturnType = new TypeToken<AccessToken>() {
    }
        .getType();
    apiClient
        .executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.OTHER,
            "postAccessToken");
    return call;
  }

  /**
   * Get access token
   *
   * @param tokenRequest token request (required)
   * @return ApiResponse&lt;AccessToken&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<AccessToken> postAccessTokenWithHttpInfo(TokenRequest tokenRequest)
      throws ApiException {
    // Validates and builds the POST, then runs it with the current reply plugins.
    Call call = postAccessTokenValidateBeforeCall(tokenRequest);
    Type localVarReturnType = new TypeToken<AccessToken>() {
    }
        .getType();
    return apiClient
        .execute(call, localVarReturnType, replyPlugins, ServiceName.OTHER, "postAccessToken");
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * Builders read the field on each call, so a new client applies to every later request.
   */
  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Both plugin lists are read on each call, so changes affect only requests started afterwards.
   */
  public void setReplyPlugins(List<ReplyPlugin> replyPlugins) {
    this.replyPlugins = replyPlugins;
  }

  public void setRequestPlugins(List<RequestPlugin> requestPlugins) {
    this.requestPlugins = requestPlugins;
  }
}
