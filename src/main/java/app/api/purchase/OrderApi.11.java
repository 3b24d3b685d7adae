package app.api.purchase;

import app.ApiConstants;
import app.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import app.callback.Pair2;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import app.plugin.ReplyPlugin;
import app.plugin.RequestContext;
import app.plugin.RequestPlugin;
import com.google.gson.reflect.TypeToken;
import okhttp3.Call;
import travel.booking.model.AlternativeOfferConfirmation;
import travel.booking.model.AlternativeOfferConfirmationJobRequest;
import travel.booking.model.DeleteSpecialKeywordRequest;
import travel.booking.model.DeleteSpecialKeywordsFromOrderRequest;
import travel.booking.model.DeleteSpecialServiceRequestFromOrderRequest;
import travel.booking.model.DeleteSpecialServiceRequestsFromOrderRequest;
import travel.booking.model.ExchangeHotelsInOrderRequest;
import travel.booking.model.ExchangeHotelsResponse;
import travel.booking.model.ExchangeInsurancesInOrderRequest;
import travel.booking.model.ExchangeInsurancesResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for order operations under /purchase/orders. Most operations come in four forms: a plain
 * method that returns only the body, a WithHttpInfo method that also returns the ApiResponse, an
 * Async method that reports through a callback, and a Call builder that assembles the HTTP
 * request. The Call is always obtained through the matching ValidateBeforeCall method. The base
 * URL is ApiConstants.DAPI_BASE_URL unless a request plugin replaces it.
 */
public class OrderApi {
  private ApiClient apiClient;

  private List<RequestPlugin> requestPlugins ;
  private List<ReplyPlugin> replyPlugins;

  /**
   * Delete special keyword from order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;Void&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<Void> deleteSpecialKeywordFromOrderWithHttpInfo (DeleteSpecialKeywordRequest request) throws ApiException {
    Call call = deleteSpecialKeywordFromOrderValidateBeforeCall(request, null, null);
    // The operation name passed here is the same string the other forms of this operation pass.
    // Keep them identical when renaming, since it is what identifies the operation to the client
    // and the reply plugins.
    return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteSpecialKeywordFromOrder");
  }

  /**
   * Delete multiple special keywords from order
   *
   * @param request the request object containing the parameter for this operation
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public void deleteSpecialKeywordsFromOrder (DeleteSpecialKeywordsFromOrderRequest request) throws ApiException {
    // Status and headers are discarded; failures still surface as ApiException. Use the
    // WithHttpInfo form to see the response.
    deleteSpecialKeywordsFromOrderWithHttpInfo(request);
  }

  /**
   * Delete multiple special keywords from order (asynchronously)
   *
   * @param request the request object containing the parameter for this operation
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call deleteSpecialKeywordsFromOrderAsync (DeleteSpecialKeywordsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {

    Call call = deleteSpecialKeywordsFromOrderValidateBeforeCall(request, null, null);
    apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteSpecialKeywordsFromOrder");
    // The returned Call is the one already handed to executeAsync. The result arrives only through
    // the callback; the Call is returned so the caller can cancel it.
    return call;
  }

  /* Build call for deleteSpecialKeywordsFromOrder */
  public Call deleteSpecialKeywordsFromOrderCall (DeleteSpecialKeywordsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // This DELETE has no body of its own. One is sent only if a request plugin supplies it.
    Object localVarPostBody = null;// create path and map variables
    // request.getOrderId() must not be null, because calling toString() on it throws a
    // NullPointerException before any call is built. The id is escaped before it is placed in the
    // path.
    String localVarPath = "/purchase/orders/{orderId}/special-keywords".replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    
    // lastName is optional. A null value is left out of the query rather than sent empty.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    

    
    // The keyword ids go into the collection list, not the plain query list. They are therefore
    // serialized in csv collection format, and plugins see them among the collection parameters. A
    // null list sends no parameter.
    if (request.getSpecialKeywordIds() != null)
      localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "specialKeywordIds", request.getSpecialKeywordIds()));
    
    // lang is optional in the same way as lastName.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    // Content-Type is set on every call, even on these body-less DELETEs, whereas Accept is added
    // only when a value was selected.
    localVarHeaderParams.put("Content-Type", localVarContentType);

    // This is the default target. Request plugins may replace it, and the path, for each call
    // separately.
    String baseUrl = ApiConstants.DAPI_BASE_URL;

    // With no plugin list, the request goes out exactly as built above.
    if (this.requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin eachRequestPlugin : this.requestPlugins) {
        // Each plugin receives the context returned by the one before it, so the order of the list
        // decides which change wins. load() is called again for every plugin on every call built.
        // The result is cast back to RequestContext, so a transform that returns any other type
        // fails here with a ClassCastException.
        requestContext = (RequestContext) eachRequestPlugin.load().transform(requestContext);
      }

      // The plugin's header map replaces the local one outright; nothing is merged. The Accept and
      // Content-Type headers built above are not passed into the context, so a plugin that sets
      // any header must also set those two or the request goes out without them. An empty map
      // keeps the local headers.
      if (!requestContext.headerParams.isEmpty()) localVarHeaderParams = requestContext.headerParams;
      // Plain query parameters follow the same rule: a non-empty plugin map replaces them all. The
      // context was filled from the lastName and lang pairs, so a plugin must leave those in the
      // map to keep sending them.
      if (!requestContext.requestParamsMap.isEmpty()) localVarQueryParams = requestContext.getRequestParams();
      // Collection parameters are rebuilt only when the plugin's list map is non-empty. They are
      // cleared first so the original pairs are not sent twice. Every rebuilt entry uses csv
      // format, whatever format it had before.
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> paramList : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", paramList.getKey(), paramList.getValue()));
        }
      }
      // A null from the plugin means "keep the current value" for the body, base URL and path. A
      // plugin therefore cannot remove a body or reset any of these to null.
      if (requestContext.getBody() != null) localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null) baseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null) localVarPath = requestContext.getPath();
    }

    // No auth names: the DELETE calls in this class pass an empty list, while the exchange POSTs
    // name basicAuth.
    String[] localVarAuthNames = new String[] { };
    return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  

  /**
   * Delete multiple special keywords from order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;Void&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<Void> deleteSpecialKeywordsFromOrderWithHttpInfo (DeleteSpecialKeywordsFromOrderRequest request) throws ApiException {
    Call call = deleteSpecialKeywordsFromOrderValidateBeforeCall(request, null, null);
    return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteSpecialKeywordsFromOrder");
  }

  /**
   * Delete special service request from order
   *
   * @param request the request object containing the parameter for this operation
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public void deleteSpecialServiceRequestFromOrder (DeleteSpecialServiceRequestFromOrderRequest request) throws ApiException {
    deleteSpecialServiceRequestFromOrderWithHttpInfo(request);
  }

  /**
   * Delete special service request from order (asynchronously)
   *
   * @param request the request object containing the parameter for this operation
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call deleteSpecialServiceRequestFromOrderAsync (DeleteSpecialServiceRequestFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {

    Call call = deleteSpecialServiceRequestFromOrderValidateBeforeCall(request, null, null);
    apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteSpecialServiceRequestFromOrder");
    return call;
  }

  /* Build call for deleteSpecialServiceRequestFromOrder */
  public Call deleteSpecialServiceRequestFromOrderCall (DeleteSpecialServiceRequestFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    Object localVarPostBody = null;// create path and map variables
    // orderId and specialServiceRequestId are both required for the same reason. Each placeholder
    // is replaced by its escaped value.
    String localVarPath = "/purchase/orders/{orderId}/special-service-requests/{specialServiceRequestId}".replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString())).replaceAll("\\{specialServiceRequestId\\}", apiClient.escapeString(request.getSpecialServiceRequestId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    

    
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseUrl = ApiConstants.DAPI_BASE_URL;

    if (this.requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin eachRequestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) eachRequestPlugin.load().transform(requestContext);
      }

      // Header, query and collection overrides follow the rules in
      // deleteSpecialKeywordsFromOrderCall: non-empty plugin maps replace, and empty ones keep the
      // local values.
      if (!requestContext.headerParams.isEmpty()) localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty()) localVarQueryParams = requestContext.getRequestParams();
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> paramList : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", paramList.getKey(), paramList.getValue()));
        }
      }
      if (requestContext.getBody() != null) localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null) baseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null) localVarPath = requestContext.getPath();
    }

    String[] localVarAuthNames = new String[] { };
    return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  

  /**
   * Delete special service request from order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;Void&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<Void> deleteSpecialServiceRequestFromOrderWithHttpInfo (DeleteSpecialServiceRequestFromOrderRequest request) throws ApiException {
    Call call = deleteSpecialServiceRequestFromOrderValidateBeforeCall(request, null, null);
    return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteSpecialServiceRequestFromOrder");
  }

  /**
   * Delete multiple special service requests from order
   *
   * @param request the request object containing the parameter for this operation
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public void deleteSpecialServiceRequestsFromOrder (DeleteSpecialServiceRequestsFromOrderRequest request) throws ApiException {
    deleteSpecialServiceRequestsFromOrderWithHttpInfo(request);
  }

  /**
   * Delete multiple special service requests from order (asynchronously)
   *
   * @param request the request object containing the parameter for this operation
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call deleteSpecialServiceRequestsFromOrderAsync (DeleteSpecialServiceRequestsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {

    Call call = deleteSpecialServiceRequestsFromOrderValidateBeforeCall(request, null, null);
    apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteSpecialServiceRequestsFromOrder");
    return call;
  }

  /* Build call for deleteSpecialServiceRequestsFromOrder */
  public Call deleteSpecialServiceRequestsFromOrderCall (DeleteSpecialServiceRequestsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    Object localVarPostBody = null;// create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/special-service-requests".replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    

    
    // The service request ids are collection parameters in csv format, and a null list is left
    // out, as with the keyword ids.
    if (request.getSpecialServiceRequestIds() != null)
      localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "specialServiceRequestIds", request.getSpecialServiceRequestIds()));
    
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseUrl = ApiConstants.DAPI_BASE_URL;

    if (this.requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin eachRequestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) eachRequestPlugin.load().transform(requestContext);
      }

      // Same replacement rules as the other builders. A non-empty plugin header map drops the
      // local Accept and Content-Type unless it sets them itself.
      if (!requestContext.headerParams.isEmpty()) localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty()) localVarQueryParams = requestContext.getRequestParams();
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> paramList : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", paramList.getKey(), paramList.getValue()));
        }
      }
      if (requestContext.getBody() != null) localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null) baseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null) localVarPath = requestContext.getPath();
    }

    String[] localVarAuthNames = new String[] { };
    return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  

  /**
   * Delete multiple special service requests from order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;Void&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<Void> deleteSpecialServiceRequestsFromOrderWithHttpInfo (DeleteSpecialServiceRequestsFromOrderRequest request) throws ApiException {
    Call call = deleteSpecialServiceRequestsFromOrderValidateBeforeCall(request, null, null);
    return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteSpecialServiceRequestsFromOrder");
  }

  /**
      * Exchanges hotels in order
      *
      * @param request the request object containing the parameter for this operation
   * @return ExchangeHotelsResponse
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ExchangeHotelsResponse exchangeHotelsInOrder (ExchangeHotelsInOrderRequest request) throws ApiException {
    ApiResponse<ExchangeHotelsResponse> resp = exchangeHotelsInOrderWithHttpInfo(request);
    // Only the body is returned; status and headers stay in the ApiResponse from
    // exchangeHotelsInOrderWithHttpInfo.
    return resp.getData();
  }

  /**
      * Exchanges hotels in order
      *
      * @param request the request object containing the parameter for this operation
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call exchangeHotelsInOrderAsync (ExchangeHotelsInOrderRequest request, final ResultCallback<ExchangeHotelsResponse> callback) throws ApiException {

    // Validation runs first, so a failure throws ApiException here and the callback is never
    // called.
    Call call = exchangeHotelsInOrderValidateBeforeCall(request, null, null);
    // The anonymous TypeToken subclass keeps the full generic type at runtime, which is needed to
    // deserialize the reply into ExchangeHotelsResponse despite type erasure.
    Type localVarReturnType = new TypeToken<ExchangeHotelsResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "exchangeHotelsInOrder");
    return call;
  }

  /* Build call for exchangeHotelsInOrder */
  public Call exchangeHotelsInOrderCall (ExchangeHotelsInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // The body comes straight from the request. If it is null it stays null unless a plugin
    // supplies one, because only a non-null plugin body replaces it.
    Object localVarPostBody = request.getPostHotelsExchangeBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/hotel-exchanges-confirmation".replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    

    
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseUrl = ApiConstants.DAPI_BASE_URL;

    if (this.requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin eachRequestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) eachRequestPlugin.load().transform(requestContext);
      }

      // A plugin header map that lacks Content-Type here removes the JSON content type from a POST
      // that carries a body.
      if (!requestContext.headerParams.isEmpty()) localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty()) localVarQueryParams = requestContext.getRequestParams();
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> paramList : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", paramList.getKey(), paramList.getValue()));
        }
      }
      if (requestContext.getBody() != null) localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null) baseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null) localVarPath = requestContext.getPath();
    }

    // This POST names basicAuth, unlike the DELETE calls in this class.
    String[] localVarAuthNames = new String[] { "basicAuth" };
    return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  

  /**
   * Exchanges hotels in order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;ExchangeHotelsResponse&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<ExchangeHotelsResponse> exchangeHotelsInOrderWithHttpInfo (ExchangeHotelsInOrderRequest request) throws ApiException {
    Call call = exchangeHotelsInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<ExchangeHotelsResponse>(){}.getType();
    // Passing the captured type lets the client deserialize the reply; the void DELETE forms call
    // execute without one.
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "exchangeHotelsInOrder");
  }

  /**
      * Exchanges insurances in order
      *
      * @param request the request object containing the parameter for this operation
   * @return ExchangeInsurancesResponse
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ExchangeInsurancesResponse exchangeInsurancesInOrder (ExchangeInsurancesInOrderRequest request) throws ApiException {
    ApiResponse<ExchangeInsurancesResponse> resp = exchangeInsurancesInOrderWithHttpInfo(request);
    // Only the body is returned; use exchangeInsurancesInOrderWithHttpInfo for status and headers.
    return resp.getData();
  }

  /**
      * Exchanges insurances in order
      *
      * @param request the request object containing the parameter for this operation
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call exchangeInsurancesInOrderAsync (ExchangeInsurancesInOrderRequest request, final ResultCallback<ExchangeInsurancesResponse> callback) throws ApiException {

    Call call = exchangeInsurancesInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<ExchangeInsurancesResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "exchangeInsurancesInOrder");
    return call;
  }

  /* Build call for exchangeInsurancesInOrder */
  public Call exchangeInsurancesInOrderCall (ExchangeInsurancesInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // Same body rule as the hotel exchange: a plugin can replace this body but cannot clear it.
    Object localVarPostBody = request.getPostInsurancesExchangeBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/insurance-exchanges-confirmation".replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    

    
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseUrl = ApiConstants.DAPI_BASE_URL;

    if (this.requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin eachRequestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) eachRequestPlugin.load().transform(requestContext);
      }

      // Same header rule as the hotel exchange: a non-empty plugin map replaces Accept and
      // Content-Type too.
      if (!requestContext.headerParams.isEmpty()) localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty()) localVarQueryParams = requestContext.getRequestParams();
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> paramList : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", paramList.getKey(), paramList.getValue()));
        }
      }
      if (requestContext.getBody() != null) localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null) baseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null) localVarPath = requestContext.getPath();
    }

    // basicAuth is named here as for the hotel exchange POST.
    String[] localVarAuthNames = new String[] { "basicAuth" };
    return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  

  /**
   * Exchanges insurances in order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;ExchangeInsurancesResponse&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<ExchangeInsurancesResponse> exchangeInsurancesInOrderWithHttpInfo (ExchangeInsurancesInOrderRequest request) throws ApiException {
    Call call = exchangeInsurancesInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<ExchangeInsurancesResponse>(){}.getType();
    // The typed execute variant is used because this operation returns ExchangeInsurancesResponse.
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "exchangeInsurancesInOrder");
  }

  /**
      * Gets alternative offer confirmation
      *
      * @param request the request object containing the parameter for this operation
   * @return AlternativeOfferConfirmation
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public AlternativeOfferConfirmation getAlternativeOfferConfirmationJob (AlternativeOfferConfirmationJobRequest request) throws ApiException {
    ApiResponse<AlternativeOfferConfirmation> resp = getAlternativeOfferConfirmationJobWithHttpInfo(request);
    // Only the body is returned; the full response comes from
    // getAlternativeOfferConfirmationJobWithHttpInfo.
    return resp.getData();
  }

  /**
      * Gets alternative offer confirmation
      *
      * @param request the request object containing the parameter for this operation
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call getAlternativeOfferConfirmationJobAsync (AlternativeOfferConfirmationJobRequest request, final ResultCallback<AlternativeOfferConfirmation> callback) throws ApiException {

    // Validation happens before the return type is built, so a failure there throws before
    // anything is queued.
    Call call = getAlternativeOfferConfirmationJobValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AlternativeOfferConfirmation>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "getAlternativeOfferConfirmationJob");
    return call;
  }

}
