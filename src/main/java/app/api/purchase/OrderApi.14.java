package app.api.purchase;

import app.booking.sdk.ApiConstants;
import app.booking.sdk.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import app.callback.Pair2;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.FoidDetailsRequest;
import travel.booking.model.FormOfIdentificationDetailListReply;
import travel.booking.model.FrequentFlyerCard2;
import travel.booking.model.FrequentFlyerCards;
import travel.booking.model.FrequentFlyerCardsRequest;
import travel.booking.model.OrderChange2;
import travel.booking.model.OrderChangeRequest;
import travel.booking.model.OrderRequest;
import travel.booking.model.OrderResponse;
import travel.booking.model.OtherServiceInformation2;
import travel.booking.model.OtherServiceInformationRequest;
import travel.booking.model.RetrieveFrequentFlyerCardFromOrderRequest;
import app.booking.sdk.plugin.ReplyPlugin;
import app.booking.sdk.plugin.RequestContext;
import app.booking.sdk.plugin.RequestPlugin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds and runs GET requests under /purchase/orders on the base URL in
 * ApiConstants.DAPI_BASE_URL. Each endpoint has a Call method that builds the request, a
 * WithHttpInfo method and an Async method that run it, and sometimes a method that returns only
 * the body. Request plugins may rewrite a request after it is built and before buildCall sees it.
 */
public class OrderApi {

  private ApiClient apiClient;
  /**
   * When this is null the plugin block is skipped entirely, and the request goes out exactly as
   * built from the request object.
   */
  private List<RequestPlugin> requestPlugins;
  private List<ReplyPlugin> replyPlugins;

  /**
   * Builds the GET for the form of identification details of one order. request and
   * request.getOrderId() must be non-null, because toString() on a null id throws
   * NullPointerException before any call exists. The progress listeners are accepted here but are
   * not passed on to buildCall.
   */
  public l.e_2 retrieveFOIDFromOrderCall(FoidDetailsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // A GET carries no body, so this stays null unless a plugin returns a non-null body.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/form-of-identification-details"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Null fields are left out of the query string rather than sent empty. The pairs keep the
    // order in which they are added here.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    // This is put even when the selected value is null, because HashMap accepts null values.
    // Accept, above, is added only when non-null.
    localVarHeaderParams.put("Content-Type", localVarContentType);

    // No auth names are passed to buildCall for this endpoint.
    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    // The context is seeded with query params, collection params, body, base URL and the already
    // substituted path. It is not seeded with headers, so plugins start from an empty header map.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      // Plugins run in list order, and each one receives the context returned by the one before
      // it. Whatever a plugin returns is cast to RequestContext, so returning another type throws
      // ClassCastException here.
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // A non-empty plugin header map replaces the local map as a whole. Accept and Content-Type
      // are then sent only if a plugin put them back. An empty map keeps the local headers, so
      // plugins cannot remove every header.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      // The same rule applies to query params. A non-empty plugin map replaces every pair built
      // above, and an empty map keeps them. Plugins therefore cannot clear the query string.
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      // Collection params are rebuilt from the plugin's lists, one csv-formatted entry per key.
      // They follow the iteration order of the map returned by getRequestParamsList().
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      // Body, base URL and path are overridden only by non-null values, so a plugin that sets one
      // of them to null leaves the earlier value in place.
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    // Any plugin-supplied path is used as is. It replaces the path whose placeholders were already
    // filled in above.
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

  /**
   * Returns the form of identification details linked to an order identified by its &#x60;orderId&#x60;.
   * @param request
   * @return ApiResponse&lt;FormOfIdentificationDetailListReply&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<FormOfIdentificationDetailListReply> retrieveFOIDFromOrderWithHttpInfo(FoidDetailsRequest request) throws ApiException {
    // Progress listeners are not used on this path, so null is passed for both.
    l.e_2 call = retrieveFOIDFromOrderValidateBeforeCall(request, null, null);
    // The trailing {} makes an anonymous subclass. Java keeps the type argument in that subclass's
    // generic superclass, whereas erasure would drop it from a plain instance.
    Type localVarReturnType = new f.e.c.a0.a<FormOfIdentificationDetailListReply>(){}.getType();

    // The operation name string matches the one used by the async variant and is passed with the
    // reply plugins. Keep both in step when renaming.
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveFOIDFromOrder");
  }

  /**
   * Returns a frequent flyer card by its &#x60;frequentFlyerCardId&#x60; identifier linked to an order &#x60;orderId&#x60;.
   *
   * @param request
   * @return FrequentFlyerCard2
   * @throws ApiException If fail to call the API
   */
  public FrequentFlyerCard2 retrieveFrequentFlyerCardFromOrder(RetrieveFrequentFlyerCardFromOrderRequest request) throws ApiException {
    // Only the body is returned, and the status and headers held by the ApiResponse are discarded.
    ApiResponse<FrequentFlyerCard2> response = retrieveFrequentFlyerCardFromOrderWithHttpInfo(request);
    return response.getData();
  }

  /**
   * Returns a frequent flyer card by its &#x60;frequentFlyerCardId&#x60; identifier linked to an order &#x60;orderId&#x60;. (asynchronously)
   * @param request
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call
   */
  public l.e_2 retrieveFrequentFlyerCardFromOrderAsync(RetrieveFrequentFlyerCardFromOrderRequest request, final ResultCallback<FrequentFlyerCard2> callback) throws ApiException {
    // The call built here is the same object handed to executeAsync and returned. A caller can
    // keep it to refer to the request in flight.
    l.e_2 call = retrieveFrequentFlyerCardFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new f.e.c.a0.a<FrequentFlyerCard2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveFrequentFlyerCardFromOrder");
    return call;
  }

  /**
   * Build call for retrieveFrequentFlyerCardFromOrder
   * @param request
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If fail to build the call
   */
  public l.e_2 retrieveFrequentFlyerCardFromOrderCall(RetrieveFrequentFlyerCardFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // Builds the GET for one frequent flyer card of an order. getOrderId() and
    // getFrequentFlyerCardId() must both be non-null. The plugin merge below follows the same
    // rules as in retrieveFOIDFromOrderCall.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/frequent-flyer-cards/{frequentFlyerCardId}"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
      .replaceAll("\\{" + "frequentFlyerCardId" + "\\}", apiClient.escapeString(request.getFrequentFlyerCardId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      // Optional names and lang are omitted when null, in the same order as for the form of
      // identification details.
      if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
      if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
      if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // A non-empty plugin header map replaces Accept and Content-Type along with everything else.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    // Any non-null path returned by a plugin replaces the one with both ids substituted.
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

  /**
   * Returns a frequent flyer card by its &#x60;frequentFlyerCardId&#x60; identifier linked to an order &#x60;orderId&#x60;.
   *
   * @param request
   * @return ApiResponse&lt;FrequentFlyerCard2&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<FrequentFlyerCard2> retrieveFrequentFlyerCardFromOrderWithHttpInfo(RetrieveFrequentFlyerCardFromOrderRequest request) throws ApiException {
    // Null progress listeners are passed, as in the other WithHttpInfo methods.
    l.e_2 call = retrieveFrequentFlyerCardFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new f.e.c.a0.a<FrequentFlyerCard2>(){}.getType();

    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveFrequentFlyerCardFromOrder");
  }

  /**
   * Returns all frequent flyer cards linked to an order &#x60;orderId&#x60;
   *
   * @param request
   * @return FrequentFlyerCards
   * @throws ApiException If fail to call the API
   */
  public FrequentFlyerCards retrieveFrequentFlyerCardsFromOrder(FrequentFlyerCardsRequest request) throws ApiException {
    // Only the body of the response is returned.
    ApiResponse<FrequentFlyerCards> response = retrieveFrequentFlyerCardsFromOrderWithHttpInfo(request);
    return response.getData();
  }

  /**
   * Returns all frequent flyer cards linked to an order &#x60;orderId&#x60; (asynchronously)
   * @param request
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call
   */
  public l.e_2 retrieveFrequentFlyerCardsFromOrderAsync(FrequentFlyerCardsRequest request, final ResultCallback<FrequentFlyerCards> callback) throws ApiException {
    // The returned call is the same one passed to executeAsync.
    l.e_2 call = retrieveFrequentFlyerCardsFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new f.e.c.a0.a<FrequentFlyerCards>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveFrequentFlyerCardsFromOrder");
    return call;
  }

  /**
   * Build call for retrieveFrequentFlyerCardsFromOrder
   * @param request
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If fail to build the call
   */
  public l.e_2 retrieveFrequentFlyerCardsFromOrderCall(FrequentFlyerCardsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // Builds the GET for all frequent flyer cards of an order. Only getOrderId() is required to be
    // non-null. Plugins are merged as in retrieveFOIDFromOrderCall.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/frequent-flyer-cards"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      // Optional query fields that are null are not sent.
      if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
      if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
      if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // An empty plugin header map keeps the local headers, and a non-empty one replaces them
      // completely.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

  /**
   * Returns all frequent flyer cards linked to an order &#x60;orderId&#x60;
   *
   * @param request
   * @return ApiResponse&lt;FrequentFlyerCards&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<FrequentFlyerCards> retrieveFrequentFlyerCardsFromOrderWithHttpInfo(FrequentFlyerCardsRequest request) throws ApiException {
    // The operation name here must match the one used by retrieveFrequentFlyerCardsFromOrderAsync.
    l.e_2 call = retrieveFrequentFlyerCardsFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new f.e.c.a0.a<FrequentFlyerCards>(){}.getType();

    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveFrequentFlyerCardsFromOrder");
  }

  /**
   * Returns an order identified by its orderId
   *
   * @param request
   * @return OrderResponse
   * @throws ApiException If fail to call the API
   */
  public OrderResponse retrieveOrder(OrderRequest request) throws ApiException {
    // Only the body is returned. Use retrieveOrderWithHttpInfo when the status or headers are
    // needed.
    ApiResponse<OrderResponse> response = retrieveOrderWithHttpInfo(request);
    return response.getData();
  }

  /**
   * Returns an order identified by its orderId (asynchronously)
   * @param request
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   */
  public l.e_2 retrieveOrderAsync(OrderRequest request, final ResultCallback<OrderResponse> callback) {
    // This method declares no checked exception, unlike the other Async methods. The returned call
    // is the one passed to executeAsync.
    l.e_2 call = retrieveOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new f.e.c.a0.a<OrderResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveOrder");
    return call;
  }

  /**
   * Build call for retrieveOrder
   * @param request
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If fail to build the call
   */
  public l.e_2 retrieveOrderCall(OrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // Builds the GET for one order. getOrderId() must be non-null. Plugins are merged as in
    // retrieveFOIDFromOrderCall.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Here lang is added before the names, so the query string order differs from the other
    // endpoints when no plugin replaces the pairs.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
    // The Boolean flag is sent only when set. A null flag leaves the parameter off entirely rather
    // than sending false.
    if (request.isShowOrderEligibilities() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("showOrderEligibilities", request.isShowOrderEligibilities()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // A non-empty plugin header map replaces Accept and Content-Type.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

  /**
   * Returns an order change identified by its orderChangeId, linked to an order orderId
   *
   * @param request
   * @return OrderChange2
   * @throws ApiException If fail to call the API
   */
  public OrderChange2 retrieveOrderChange(OrderChangeRequest request) throws ApiException {
    // Only the body of the response is returned.
    ApiResponse<OrderChange2> response = retrieveOrderChangeWithHttpInfo(request);
    return response.getData();
  }

  /**
   * Returns an order change identified by its orderChangeId, linked to an order orderId (asynchronously)
   * @param request
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call
   */
  public l.e_2 retrieveOrderChangeAsync(OrderChangeRequest request, final ResultCallback<OrderChange2> callback) throws ApiException {
    // The returned call is the same one passed to executeAsync.
    l.e_2 call = retrieveOrderChangeValidateBeforeCall(request, null, null);
    Type localVarReturnType = new f.e.c.a0.a<OrderChange2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveOrderChange");
    return call;
  }

  /**
   * Build call for retrieveOrderChange
   * @param request
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If fail to build the call
   */
  public l.e_2 retrieveOrderChangeCall(OrderChangeRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // Builds the GET for one order change. getOrderId() and getOrderChangeId() must be non-null.
    // This endpoint adds no query params of its own.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/order-changes/{orderChangeId}"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
      .replaceAll("\\{" + "orderChangeId" + "\\}", apiClient.escapeString(request.getOrderChangeId().toString()));

    // Both lists start empty, so only plugins can add query or collection params to this request.
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // The merge rules are the same as in retrieveFOIDFromOrderCall. Non-empty values replace the
      // local ones, and empty or null values keep them.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

  /**
   * Returns an order change identified by its orderChangeId, linked to an order orderId
   *
   * @param request
   * @return ApiResponse&lt;OrderChange2&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<OrderChange2> retrieveOrderChangeWithHttpInfo(OrderChangeRequest request) throws ApiException {
    // Null progress listeners are passed to the validation step.
    l.e_2 call = retrieveOrderChangeValidateBeforeCall(request, null, null);
    Type localVarReturnType = new f.e.c.a0.a<OrderChange2>(){}.getType();

    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveOrderChange");
  }

  /**
   * Returns an order identified by its orderId
   *
   * @param request
   * @return ApiResponse&lt;OrderResponse&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<OrderResponse> retrieveOrderWithHttpInfo(OrderRequest request) throws ApiException {
    // The operation name must match the one used by retrieveOrderAsync.
    l.e_2 call = retrieveOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new f.e.c.a0.a<OrderResponse>(){}.getType();

    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveOrder");
  }

  /**
   * Returns only the body of the other service information reply.
   */
  public OtherServiceInformation2 retrieveOtherServiceInformationFromOrder(OtherServiceInformationRequest request) throws ApiException {
    ApiResponse<OtherServiceInformation2> response = retrieveOtherServiceInformationFromOrderWithHttpInfo(request);
    return response.getData();
  }

  /**
   * Returns an &#x60;otherServiceInformation&#x60; identified by its &#x60;otherServiceInformationId&#x60; (asynchronously)
   * @param request
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call
   */
  public l.e_2 retrieveOtherServiceInformationFromOrderAsync(OtherServiceInformationRequest request, final ResultCallback<OtherServiceInformation2> callback) throws ApiException {
    // The returned call is the same one passed to executeAsync.
    l.e_2 call = retrieveOtherServiceInformationFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new f.e.c.a0.a<OtherServiceInformation2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveOtherServiceInformationFromOrder");
    return call;
  }

  /**
   * Build call for retrieveOtherServiceInformationFromOrder
   * @param request
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If fail to build the call
   */
  public l.e_2 retrieveOtherServiceInformationFromOrderCall(OtherServiceInformationRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // Builds the GET for one other service information entry of an order. getOrderId() and
    // getOtherServiceInformationId() must be non-null.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/other-service-informations/{otherServiceInformationId}"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
      .replaceAll("\\{" + "otherServiceInformationId" + "\\}", apiClient.escapeString(request.getOtherServiceInformationId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Only lastName and lang are sent for this endpoint, and firstName is not read from the
    // request.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // A non-empty plugin header map replaces the local headers as a whole.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    // Any non-null base URL or path from a plugin is used instead of the defaults built above.
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

}
