package app.api.purchase;

import com.google.gson.reflect.TypeToken;
import okhttp3.Call;
import travel.booking.sdk.ApiConstants;
import travel.booking.sdk.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import app.callback.Pair2;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.AddServicesResponse;
import travel.booking.model.AddSpecialKeywordsResponse;
import travel.booking.model.RetrieveServiceFromOrderRequest;
import travel.booking.model.RetrieveServicesFromOrderRequest;
import travel.booking.model.RetrieveSpecialKeywordFromOrderRequest;
import travel.booking.model.RetrieveSpecialKeywordsFromOrderRequest;
import travel.booking.model.RetrieveSpecialServiceRequestFromOrderRequest;
import travel.booking.model.RetrieveSpecialServiceRequestsFromOrderRequest;
import travel.booking.model.Service2;
import travel.booking.model.SpecialKeyword2;
import travel.booking.model.SpecialServiceRequest2;
import travel.booking.model.SpecialServiceRequests;
import travel.booking.sdk.plugin.ReplyPlugin;
import travel.booking.sdk.plugin.RequestContext;
import travel.booking.sdk.plugin.RequestPlugin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the calls and typed responses for fetching services, special keywords
 * and special service requests attached to an order.
 */
public class OrderApi {
  private ApiClient apiClient;
  /**
   * Request plugins rewrite each outgoing call in list order; null disables rewriting.
   */
  private List<RequestPlugin> requestPlugins;
  /**
   * Reply plugins are passed to every execute and executeAsync call made by this class.
   */
  private List<ReplyPlugin> replyPlugins;

  /*
       Get a service associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveServiceFromOrderCall(RetrieveServiceFromOrderRequest  request,
                                           final ProgressRequestListener progressRequestListener,
                                           final ProgressResponseListener progressResponseListener) throws ApiException {
    // The path is filled with escaped ids taken from the request. getOrderId() and getServiceId()
    // must be non-null, or toString() throws NullPointerException before any call exists. The body
    // stays null for this GET unless a plugin supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/services/{serviceId}"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{" + "serviceId" + "\\}", apiClient.escapeString(request.getServiceId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    // Nothing here fills the collection list. It is handed to the plugin context and to buildCall
    // so plugins can add csv-encoded list parameters.
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Optional query parameters are added only when non-null, in the order lastName, firstName,
    // lang. An absent value is left out of the query rather than sent empty.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    // Accept is added only when selectHeaderAccept returns a value, while Content-Type below is
    // put in every case.
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    // No auth scheme names are passed to buildCall for this operation.
    String[] localVarAuthNames = new String[] {  };
    // Default host for the call. A plugin that sets a base URL on the context overrides it.
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    // A null plugin list skips the whole rewrite stage, and the call is built from the values
    // above unchanged.
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        // Plugins run in list order, and each one receives the context returned by the one before.
        // A later plugin therefore sees and may override earlier changes. Each result must be a
        // RequestContext, or the cast throws ClassCastException.
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // Any header set by a plugin replaces this whole map, so the Accept and Content-Type entries
      // built above are dropped unless a plugin sets them again. When the context has no headers,
      // the local map is kept.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // A non-empty parameter map from the context replaces the query list outright. An empty map
      // keeps the original list, so a plugin cannot remove every query parameter by clearing the
      // map.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      // Collection parameters are rebuilt from the context, each entry encoded in csv format. The
      // local list is cleared first so entries already passed in are not added twice.
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Body, base URL and path fall back to the values set here when the context returns null, so
      // a plugin can replace them but never clear them.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    // Path, query, body, headers and base URL may all have been rewritten by plugins above; the
    // method is always GET.
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }


  public ApiResponse<Service2> retrieveServiceFromOrderWithHttpInfo(RetrieveServiceFromOrderRequest request) throws ApiException {
    // The call comes from the validate step with no progress listeners and runs synchronously.
    Call call = retrieveServiceFromOrderValidateBeforeCall(request, null, null);
    // The anonymous TypeToken subclass gives Gson the type used to deserialize the response body.
    Type localVarReturnType = new TypeToken<Service2>(){}.getType();
    // Reply plugins, the service name and the operation name are handed to execute together with
    // the call.
    return apiClient.execute(call,localVarReturnType,replyPlugins,ServiceName.DAPI,"retrieveServiceFromOrder");
  }


  /*
       Get the services associated to an order.
       @param request (required)
       @return AddServicesResponse
       */
  public AddServicesResponse retrieveServicesFromOrder(RetrieveServicesFromOrderRequest  request) throws ApiException {
    // Returns only the body; status and headers are available from
    // retrieveServicesFromOrderWithHttpInfo.
    ApiResponse<AddServicesResponse> localVarResp = retrieveServicesFromOrderWithHttpInfo(request);
    return localVarResp.getData();
  }


  /*
       Get the services associated to an order.
       @param request (required)
       @param callback The callback to be executed when the API call finishes
       @return The request call
       */
  public Call retrieveServicesFromOrderAsync(RetrieveServicesFromOrderRequest  request, final ResultCallback<AddServicesResponse> callback) throws ApiException {

    Call call = retrieveServicesFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddServicesResponse>(){}.getType();
    // The asynchronous path passes the same reply plugins, service name and operation name as the
    // synchronous one.
    apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins,ServiceName.DAPI,"retrieveServicesFromOrder");
    // The returned call is the one already handed to executeAsync, so the caller can cancel it;
    // the result arrives through callback.
    return call;
  }


  /*
       Get the services associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveServicesFromOrderCall(RetrieveServicesFromOrderRequest  request,
                                            final ProgressRequestListener progressRequestListener,
                                            final ProgressResponseListener progressResponseListener) throws ApiException {
    // Same layout as retrieveServiceFromOrderCall, with only orderId in the path. getOrderId()
    // must be non-null, or toString() throws NullPointerException.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/services"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // lastName, firstName and lang are each added only when non-null, in that order.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    String[] localVarAuthNames = new String[] {  };
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // As above, any plugin header replaces the whole map, including Accept and Content-Type.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // An empty parameter map keeps the original query list.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Null values from the context keep the body, base URL and path set here.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }


  public ApiResponse<AddServicesResponse> retrieveServicesFromOrderWithHttpInfo(RetrieveServicesFromOrderRequest request) throws ApiException {
    Call call = retrieveServicesFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddServicesResponse>(){}.getType();
    return apiClient.execute(call,localVarReturnType,replyPlugins,ServiceName.DAPI,"retrieveServicesFromOrder");
  }


  /*
       Get a SpecialKeyword associated to an order.
       @param request (required)
       @return SpecialKeyword
       */
  public SpecialKeyword2 retrieveSpecialKeywordFromOrder(RetrieveSpecialKeywordFromOrderRequest  request) throws ApiException {
    // Returns only the body; status and headers are available from
    // retrieveSpecialKeywordFromOrderWithHttpInfo.
    ApiResponse<SpecialKeyword2> localVarResp = retrieveSpecialKeywordFromOrderWithHttpInfo(request);
    return localVarResp.getData();
  }


  /*
       Get a SpecialKeyword associated to an order.
       @param request (required)
       @param callback The callback to be executed when the API call finishes
       @return The request call
       */
  public Call retrieveSpecialKeywordFromOrderAsync(RetrieveSpecialKeywordFromOrderRequest  request, final ResultCallback<SpecialKeyword2> callback) throws ApiException {

    Call call = retrieveSpecialKeywordFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<SpecialKeyword2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins,ServiceName.DAPI,"retrieveSpecialKeywordFromOrder");
    // The returned call is the one already handed to executeAsync, so the caller can cancel it.
    return call;
  }


  /*
       Get a SpecialKeyword associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveSpecialKeywordFromOrderCall(RetrieveSpecialKeywordFromOrderRequest  request,
                                                  final ProgressRequestListener progressRequestListener,
                                                  final ProgressResponseListener progressResponseListener) throws ApiException {
    // getOrderId() and getSpecialKeywordId() must be non-null before the path is built. The body
    // stays null unless a plugin supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/special-keywords/{specialKeywordId}"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{" + "specialKeywordId" + "\\}", apiClient.escapeString(request.getSpecialKeywordId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Only lastName and lang are sent for this operation; there is no firstName parameter.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    String[] localVarAuthNames = new String[] {  };
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // As above, any plugin header replaces the whole map, including Accept and Content-Type.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // An empty parameter map keeps the original query list.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Null values from the context keep the body, base URL and path set here.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }


  public ApiResponse<SpecialKeyword2> retrieveSpecialKeywordFromOrderWithHttpInfo(RetrieveSpecialKeywordFromOrderRequest request) throws ApiException {
    Call call = retrieveSpecialKeywordFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<SpecialKeyword2>(){}.getType();
    return apiClient.execute(call,localVarReturnType,replyPlugins,ServiceName.DAPI,"retrieveSpecialKeywordFromOrder");
  }


  /*
       Get the special keywords associated to an order.
       @param request (required)
       @return AddSpecialKeywordsResponse
       */
  public AddSpecialKeywordsResponse retrieveSpecialKeywordsFromOrder(RetrieveSpecialKeywordsFromOrderRequest  request) throws ApiException {
    // Returns only the body; status and headers are available from
    // retrieveSpecialKeywordsFromOrderWithHttpInfo.
    ApiResponse<AddSpecialKeywordsResponse> localVarResp = retrieveSpecialKeywordsFromOrderWithHttpInfo(request);
    return localVarResp.getData();
  }


  /*
       Get the special keywords associated to an order.
       @param request (required)
       @param callback The callback to be executed when the API call finishes
       @return The request call
       */
  public Call retrieveSpecialKeywordsFromOrderAsync(RetrieveSpecialKeywordsFromOrderRequest  request, final ResultCallback<AddSpecialKeywordsResponse> callback) throws ApiException {

    Call call = retrieveSpecialKeywordsFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddSpecialKeywordsResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins,ServiceName.DAPI,"retrieveSpecialKeywordsFromOrder");
    // The returned call is the one already handed to executeAsync, so the caller can cancel it.
    return call;
  }


  /*
       Get the special keywords associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveSpecialKeywordsFromOrderCall(RetrieveSpecialKeywordsFromOrderRequest  request,
                                                   final ProgressRequestListener progressRequestListener,
                                                   final ProgressResponseListener progressResponseListener) throws ApiException {
    // getOrderId() must be non-null before the path is built. The body stays null unless a plugin
    // supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/special-keywords"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Only lastName and then lang are sent, each when non-null.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    String[] localVarAuthNames = new String[] {  };
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // As above, any plugin header replaces the whole map, including Accept and Content-Type.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // An empty parameter map keeps the original query list.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Null values from the context keep the body, base URL and path set here.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }


  public ApiResponse<AddSpecialKeywordsResponse> retrieveSpecialKeywordsFromOrderWithHttpInfo(RetrieveSpecialKeywordsFromOrderRequest request) throws ApiException {
    Call call = retrieveSpecialKeywordsFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddSpecialKeywordsResponse>(){}.getType();
    return apiClient.execute(call,localVarReturnType,replyPlugins,ServiceName.DAPI,"retrieveSpecialKeywordsFromOrder");
  }


  /*
       Get a special service request associated to an order.
       @param request (required)
       @return SpecialServiceRequest
       */
  public SpecialServiceRequest2 retrieveSpecialServiceRequestFromOrder(RetrieveSpecialServiceRequestFromOrderRequest  request) throws ApiException {
    // Returns only the body; status and headers are available from
    // retrieveSpecialServiceRequestFromOrderWithHttpInfo.
    ApiResponse<SpecialServiceRequest2> localVarResp = retrieveSpecialServiceRequestFromOrderWithHttpInfo(request);
    return localVarResp.getData();
  }


  /*
       Get a special service request associated to an order.
       @param request (required)
       @param callback The callback to be executed when the API call finishes
       @return The request call
       */
  public Call retrieveSpecialServiceRequestFromOrderAsync(RetrieveSpecialServiceRequestFromOrderRequest  request, final ResultCallback<SpecialServiceRequest2> callback) throws ApiException {

    Call call = retrieveSpecialServiceRequestFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<SpecialServiceRequest2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins,ServiceName.DAPI,"retrieveSpecialServiceRequestFromOrder");
    // The returned call is the one already handed to executeAsync, so the caller can cancel it.
    return call;
  }


  /*
       Get a special service request associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveSpecialServiceRequestFromOrderCall(RetrieveSpecialServiceRequestFromOrderRequest  request,
                                                         final ProgressRequestListener progressRequestListener,
                                                         final ProgressResponseListener progressResponseListener) throws ApiException {
    // getOrderId() and getSpecialServiceRequestId() must be non-null before the path is built. The
    // body stays null unless a plugin supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/special-service-requests/{specialServiceRequestId}"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{" + "specialServiceRequestId" + "\\}", apiClient.escapeString(request.getSpecialServiceRequestId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Only lastName and then lang are sent, each when non-null.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    String[] localVarAuthNames = new String[] {  };
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // As above, any plugin header replaces the whole map, including Accept and Content-Type.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // An empty parameter map keeps the original query list.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Null values from the context keep the body, base URL and path set here.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }


  public ApiResponse<SpecialServiceRequest2> retrieveSpecialServiceRequestFromOrderWithHttpInfo(RetrieveSpecialServiceRequestFromOrderRequest request) throws ApiException {
    Call call = retrieveSpecialServiceRequestFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<SpecialServiceRequest2>(){}.getType();
    return apiClient.execute(call,localVarReturnType,replyPlugins,ServiceName.DAPI,"retrieveSpecialServiceRequestFromOrder");
  }


  /*
       Get the special service requests associated to an order.
       @param request (required)
       @return SpecialServiceRequests
       */
  public SpecialServiceRequests retrieveSpecialServiceRequestsFromOrder(RetrieveSpecialServiceRequestsFromOrderRequest  request) throws ApiException {
    // Returns only the body; status and headers are available from
    // retrieveSpecialServiceRequestsFromOrderWithHttpInfo.
    ApiResponse<SpecialServiceRequests> localVarResp = retrieveSpecialServiceRequestsFromOrderWithHttpInfo(request);
    return localVarResp.getData();
  }


  /*
       Get the special service requests associated to an order.
       @param request (required)
       @param callback The callback to be executed when the API call finishes
       @return The request call
       */
  public Call retrieveSpecialServiceRequestsFromOrderAsync(RetrieveSpecialServiceRequestsFromOrderRequest  request, final ResultCallback<SpecialServiceRequests> callback) throws ApiException {

    Call call = retrieveSpecialServiceRequestsFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<SpecialServiceRequests>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins,ServiceName.DAPI,"retrieveSpecialServiceRequestsFromOrder");
    // The returned call is the one already handed to executeAsync, so the caller can cancel it.
    return call;
  }


  /*
       Get the special service requests associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveSpecialServiceRequestsFromOrderCall(RetrieveSpecialServiceRequestsFromOrderRequest  request,
                                                          final ProgressRequestListener progressRequestListener,
                                                          final ProgressResponseListener progressResponseListener) throws ApiException {
    // getOrderId() must be non-null before the path is built. The body stays null unless a plugin
    // supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/special-service-requests"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Here lang is added before lastName, unlike the other operations, so this query list starts
    // with lang.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    String[] localVarAuthNames = new String[] {  };
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // As above, any plugin header replaces the whole map, including Accept and Content-Type.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // An empty parameter map keeps the original query list.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Null values from the context keep the body, base URL and path set here.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }
}
