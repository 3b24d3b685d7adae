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
import travel.booking.model.AddContactsToOrderResponse;
import travel.booking.model.AddOtherServiceInformationsResponse;
import travel.booking.model.AddRemarksResponse;
import travel.booking.model.OtherServiceInformation2;
import travel.booking.model.Remark2;
import travel.booking.model.UpdateContactsInOrderRequest;
import travel.booking.model.UpdateOtherServiceInformationInOrderRequest;
import travel.booking.model.UpdateOtherServiceInformationsInOrderRequest;
import travel.booking.model.UpdateRemarkInOrderRequest;
import travel.booking.model.UpdateRemarksInOrderRequest;
import app.booking.sdk.plugin.ReplyPlugin;
import app.booking.sdk.plugin.RequestContext;
import app.booking.sdk.plugin.RequestPlugin;
import com.google.gson.reflect.TypeToken;
import okhttp3.Call;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the order update endpoints under /purchase/orders. Every operation is a PATCH with a
 * JSON body and goes through the same plugin merge before the call is built.
 */
@SuppressWarnings("unused")
public class OrderApi {
  /**
   * Used to escape values, select headers, and build and run every call.
   */
  private ApiClient apiClient;
  /**
   * When null, the plugin step is skipped and the request goes out exactly as built from the
   * request object.
   */
  private List<RequestPlugin> requestPlugins;
  /**
   * Handed unchanged to execute and executeAsync for every operation; it may be null.
   */
  private List<ReplyPlugin> replyPlugins;

  /**
   * Leaves both plugin lists null, so requests are built without any plugin transformation.
   */
  public OrderApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public OrderApi(ApiClient apiClient, List<RequestPlugin> requestPlugins, List<ReplyPlugin> replyPlugins) {
    this.apiClient = apiClient;
    this.requestPlugins = requestPlugins;
    this.replyPlugins = replyPlugins;
  }

  /**
   * apiClient stays null here, and every request method dereferences it.
   */
  public OrderApi(List<RequestPlugin> requestPlugins, List<ReplyPlugin> replyPlugins) {
    this.requestPlugins = requestPlugins;
    this.replyPlugins = replyPlugins;
  }

  /**
   * Update contacts for an order
   * @param request order identifier, query values and patch body
   * @return ApiResponse&lt;AddContactsToOrderResponse&gt;
   * @throws ApiException If the call fails
   */
  public ApiResponse<AddContactsToOrderResponse> updateContactsInOrderWithHttpInfo(UpdateContactsInOrderRequest request) throws ApiException {
    // Passing null listeners means no upload or download progress is reported.
    Call call = updateContactsInOrderValidateBeforeCall(request, null, null);
    // The anonymous TypeToken subclass keeps the generic response type available at runtime, so
    // the client can deserialize the body into it.
    Type localVarReturnType = new TypeToken<AddContactsToOrderResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "updateContactsInOrder");
  }

  /**
   * Build call for updateContactsInOrder
   * @param request order identifier, query values and patch body
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call updateContactsInOrderCall(UpdateContactsInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // The body is passed through as given. The path below calls toString() on orderId, so a null
    // orderId ends in NullPointerException before any call is built; the id is escaped before it
    // replaces the placeholder.
    Object localVarPostBody = request.getPatchContactsBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/contacts".replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));
    // query params
    List<Pair2> localVarQueryParams = new ArrayList<>();
    // Nothing fills this list before the plugins run, so it stays empty unless a plugin supplies
    // collection parameters.
    List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
    // Each optional query value is added only when non-null, so an absent name or language is left
    // out of the URL rather than sent empty.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    Map<String, String> localVarHeaderParams = new HashMap<>();
    HashMap<String, Object> localVarFormParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    // When selectHeaderAccept yields null, no Accept header is sent.
    if (null != localVarAccept) {
      localVarHeaderParams.put("Accept", localVarAccept); }
    final String[] localVarContentTypes = {"application/json"};
    localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
    // Default host for these operations; a plugin may replace it.
    String localVarBaseUrl = ApiConstants.DAPI_BASE_URL;
    // Plugins are given the query params, collection params, body, base URL and path, but not the
    // headers built above.
    if (requestPlugins != null) {
      RequestContext context = new RequestContext();
      context.setRequestParamsFromPair(localVarQueryParams);
      context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      context.setBody(localVarPostBody);
      context.setBaseUrl(localVarBaseUrl);
      context.setPath(localVarPath);
      // Plugins run in list order, and each receives the context returned by the previous one.
      // transform must return a RequestContext, or the cast throws ClassCastException.
      for (RequestPlugin plugin : requestPlugins) {  // let each plugin transform the request
        context = (RequestContext) plugin.load().transform(context);
      }
      // A non-empty header map from the plugins replaces the local map wholesale rather than
      // merging into it, so Accept and Content-Type survive only if that map carries them. An
      // empty map keeps the local headers.
      if (!context.headerParams.isEmpty()) {
        localVarHeaderParams = context.headerParams;
      }
      // An empty map means no change, so a plugin cannot drop every query parameter: clearing the
      // map leaves the original lastName, firstName and lang values in place.
      if (!context.requestParamsMap.isEmpty()) {
        localVarQueryParams = context.getRequestParams();
      }
      // The collection list is rebuilt from the context only when it has entries, converting each
      // key's values with the csv format.
      if (!context.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // A null from the context keeps the current value, for body, base URL and path alike, so a
      // plugin cannot remove the body by setting it to null.
      if (context.getBody() != null) {
        localVarPostBody = context.getBody();
      }
      if (context.getBaseUrl() != null) {
        localVarBaseUrl = context.getBaseUrl();   
      }
      // A path from a plugin is used verbatim; the orderId substitution and escaping done above
      // are not repeated on it.
      if (context.getPath() != null) {
        localVarPath = context.getPath();
      }
    }
    // No auth names are given, so buildCall has no auth scheme to apply to these calls.
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarBaseUrl);
  }


  /**
   * Update one Other Service Information of an order
   * @param request order and Other Service Information identifiers, query values and patch body
   * @return OtherServiceInformation2
   * @throws ApiException If the call fails
   */
  public OtherServiceInformation2 updateOtherServiceInformationInOrder(UpdateOtherServiceInformationInOrderRequest request) throws ApiException {
    // Returns only the deserialized body, dropping status code and headers; use the WithHttpInfo
    // variant to read them.
    ApiResponse<OtherServiceInformation2> resp = updateOtherServiceInformationInOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Execute updateOtherServiceInformationInOrder asynchronously
   * @param request order and Other Service Information identifiers, query values and patch body
   * @param callback Callback for getting deserialized result from the return value
   * @return Call being executed
   * @throws ApiException If the call cannot be built
   */
  public Call updateOtherServiceInformationInOrderAsync(UpdateOtherServiceInformationInOrderRequest request, final ResultCallback<OtherServiceInformation2> callback) throws ApiException {
    // Only building the call can throw here; the outcome of the request reaches the callback. The
    // returned Call lets the caller cancel it.
    Call call = updateOtherServiceInformationInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<OtherServiceInformation2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "updateOtherServiceInformationInOrder");
    return call;
  }
  /**
   * Build call for updateOtherServiceInformationInOrder
   * @param request order and Other Service Information identifiers, query values and patch body
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call updateOtherServiceInformationInOrderCall(UpdateOtherServiceInformationInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // Both orderId and otherServiceInformationId must be non-null; each is escaped and substituted
    // into its own placeholder.
    Object localVarPostBody = request.getPatchOtherServiceInformationBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/other-service-informations/{otherServiceInformationId}".replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString())).replaceAll("\\{" + "otherServiceInformationId" + "\\}", apiClient.escapeString(request.getOtherServiceInformationId().toString()));
    // query params
    List<Pair2> localVarQueryParams = new ArrayList<>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
    // Unlike the contacts update, no firstName parameter is sent.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    Map<String, String> localVarHeaderParams = new HashMap<>();
    HashMap<String, Object> localVarFormParams = new HashMap<>();
    // header params
    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (null != localVarAccept) {
      localVarHeaderParams.put("Accept", localVarAccept); }
    final String[] localVarContentTypes = {"application/json"};
    localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
    String localVarBaseUrl = ApiConstants.DAPI_BASE_URL;
 // plugins
    if (requestPlugins != null) {
      // Same merge rules as in updateContactsInOrderCall: plugins run in order, empty maps and
      // null values keep what was built here, and non-empty headers replace the local ones
      // wholesale.
      RequestContext context = new RequestContext();
      context.setRequestParamsFromPair(localVarQueryParams);
      context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      context.setBody(localVarPostBody);
      context.setBaseUrl(localVarBaseUrl);
      context.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        context = (RequestContext) plugin.load().transform(context);
      }
      if (!context.headerParams.isEmpty()) {
        localVarHeaderParams = context.headerParams;
      }
      if (!context.requestParamsMap.isEmpty()) {
        localVarQueryParams = context.getRequestParams();
      }
      if (!context.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      if (context.getBody() != null) {
        localVarPostBody = context.getBody();
      }
      if (context.getBaseUrl() != null) {
        localVarBaseUrl = context.getBaseUrl();   
      }
      if (context.getPath() != null) {
        localVarPath = context.getPath();
      }

    }
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarBaseUrl);
  }


  /**
   * Update one Other Service Information of an order
   * @param request order and Other Service Information identifiers, query values and patch body
   * @return ApiResponse&lt;OtherServiceInformation2&gt;
   * @throws ApiException If the call fails
   */
  public ApiResponse<OtherServiceInformation2> updateOtherServiceInformationInOrderWithHttpInfo(UpdateOtherServiceInformationInOrderRequest request) throws ApiException {
    Call call = updateOtherServiceInformationInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<OtherServiceInformation2>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "updateOtherServiceInformationInOrder");
  }

  /**
   * Update the Other Service Informations of an order
   * @param request order identifier, query values and patch body
   * @return AddOtherServiceInformationsResponse
   * @throws ApiException If the call fails
   */
  public AddOtherServiceInformationsResponse updateOtherServiceInformationsInOrder(UpdateOtherServiceInformationsInOrderRequest request) throws ApiException {
    // Returns only the deserialized body, dropping status code and headers.
    ApiResponse<AddOtherServiceInformationsResponse> resp = updateOtherServiceInformationsInOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Execute updateOtherServiceInformationsInOrder asynchronously
   * @param request order identifier, query values and patch body
   * @param callback Callback for getting deserialized result from the return value
   * @return Call being executed
   * @throws ApiException If the call cannot be built
   */
  public Call updateOtherServiceInformationsInOrderAsync(UpdateOtherServiceInformationsInOrderRequest request, final ResultCallback<AddOtherServiceInformationsResponse> callback) throws ApiException {
    // Only building the call can throw here; the outcome of the request reaches the callback.
    Call call = updateOtherServiceInformationsInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddOtherServiceInformationsResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "updateOtherServiceInformationsInOrder");
    return call;
  }
  /**
   * Build call for updateOtherServiceInformationsInOrder
   * @param request order identifier, query values and patch body
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call updateOtherServiceInformationsInOrderCall(UpdateOtherServiceInformationsInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // orderId must be non-null, since toString() is called on it for the path.
    Object localVarPostBody = request.getPatchOtherServiceInformationsBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/other-service-informations".replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));
    // query params
    List<Pair2> localVarQueryParams = new ArrayList<>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    Map<String, String> localVarHeaderParams = new HashMap<>();
    HashMap<String, Object> localVarFormParams = new HashMap<>();
    // header params
    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (null != localVarAccept) {
      localVarHeaderParams.put("Accept", localVarAccept); }
    final String[] localVarContentTypes = {"application/json"};
    localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
    String localVarBaseUrl = ApiConstants.DAPI_BASE_URL;
    // plugins
    if (requestPlugins != null) {
      // Same merge rules as in updateContactsInOrderCall: empty maps and null values from the
      // plugins leave the values built here unchanged.
      RequestContext context = new RequestContext();
      context.setRequestParamsFromPair(localVarQueryParams);
      context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      context.setBody(localVarPostBody);
      context.setBaseUrl(localVarBaseUrl);
      context.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        context = (RequestContext) plugin.load().transform(context);
      }
      if (!context.headerParams.isEmpty()) {
        localVarHeaderParams = context.headerParams;
      }
      if (!context.requestParamsMap.isEmpty()) {
        localVarQueryParams = context.getRequestParams();
      }
      if (!context.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      if (context.getBody() != null) {
        localVarPostBody = context.getBody();
      }
      if (context.getBaseUrl() != null) {
        localVarBaseUrl = context.getBaseUrl();   
      }
      if (context.getPath() != null) {
        localVarPath = context.getPath();
      }
    }
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarBaseUrl);
  }


  /**
   * Update the Other Service Informations of an order
   * @param request order identifier, query values and patch body
   * @return ApiResponse&lt;AddOtherServiceInformationsResponse&gt;
   * @throws ApiException If the call fails
   */
  public ApiResponse<AddOtherServiceInformationsResponse> updateOtherServiceInformationsInOrderWithHttpInfo(UpdateOtherServiceInformationsInOrderRequest request) throws ApiException {
    Call call = updateOtherServiceInformationsInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddOtherServiceInformationsResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "updateOtherServiceInformationsInOrder");
  }

  /**
   * Update one remark of an order
   * @param request order and remark identifiers, query values and patch body
   * @return Remark2
   * @throws ApiException If the call fails
   */
  public Remark2 updateRemarkInOrder(UpdateRemarkInOrderRequest request) throws ApiException {
    // Returns only the deserialized body, dropping status code and headers.
    ApiResponse<Remark2> resp = updateRemarkInOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Execute updateRemarkInOrder asynchronously
   * @param request order and remark identifiers, query values and patch body
   * @param callback Callback for getting deserialized result from the return value
   * @return Call being executed
   * @throws ApiException If the call cannot be built
   */
  public Call updateRemarkInOrderAsync(UpdateRemarkInOrderRequest request, final ResultCallback<Remark2> callback) throws ApiException {
    
    // Only building the call can throw here; the outcome of the request reaches the callback.
    Call call = updateRemarkInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<Remark2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "updateRemarkInOrder");
    return call;
  }
  /**
   * Build call for updateRemarkInOrder
   * @param request order and remark identifiers, query values and patch body
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call updateRemarkInOrderCall(UpdateRemarkInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // Both orderId and remarkId must be non-null; each is escaped and substituted into its own
    // placeholder.
    Object localVarPostBody = request.getPatchRemarkBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/remarks/{remarkId}".replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString())).replaceAll("\\{" + "remarkId" + "\\}", apiClient.escapeString(request.getRemarkId().toString()));
    // query params
    List<Pair2> localVarQueryParams = new ArrayList<>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    Map<String, String> localVarHeaderParams = new HashMap<>();
    HashMap<String, Object> localVarFormParams = new HashMap<>();
    // header params
    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (null != localVarAccept) {
      localVarHeaderParams.put("Accept", localVarAccept); }
    final String[] localVarContentTypes = {"application/json"};
    localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
    String localVarBaseUrl = ApiConstants.DAPI_BASE_URL;
    // plugins
    if (requestPlugins != null) {
      // Same merge rules as in updateContactsInOrderCall: empty maps and null values from the
      // plugins leave the values built here unchanged.
      RequestContext context = new RequestContext();
      context.setRequestParamsFromPair(localVarQueryParams);
      context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      context.setBody(localVarPostBody);
      context.setBaseUrl(localVarBaseUrl);
      context.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        context = (RequestContext) plugin.load().transform(context);
      }
      if (!context.headerParams.isEmpty()) {
        localVarHeaderParams = context.headerParams;
      }
      if (!context.requestParamsMap.isEmpty()) {
        localVarQueryParams = context.getRequestParams();
      }
      if (!context.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      if (context.getBody() != null) {
        localVarPostBody = context.getBody();
      }
      if (context.getBaseUrl() != null) {
        localVarBaseUrl = context.getBaseUrl();   
      }
      if (context.getPath() != null) {
        localVarPath = context.getPath();
      }

    }
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarBaseUrl);
  }


  /**
   * Update one remark of an order
   * @param request order and remark identifiers, query values and patch body
   * @return ApiResponse&lt;Remark2&gt;
   * @throws ApiException If the call fails
   */
  public ApiResponse<Remark2> updateRemarkInOrderWithHttpInfo(UpdateRemarkInOrderRequest request) throws ApiException {
    Call call = updateRemarkInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<Remark2>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "updateRemarkInOrder");
  }

  /**
   * Update the remarks of an order
   * @param request order identifier, query values and patch body
   * @return AddRemarksResponse
   * @throws ApiException If the call fails
   */
  public AddRemarksResponse updateRemarksInOrder(UpdateRemarksInOrderRequest request) throws ApiException {
    // Returns only the deserialized body, dropping status code and headers.
    ApiResponse<AddRemarksResponse> resp = updateRemarksInOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Execute updateRemarksInOrder asynchronously
   * @param request order identifier, query values and patch body
   * @param callback Callback for getting deserialized result from the return value
   * @return Call being executed
   * @throws ApiException If the call cannot be built
   */
  public Call updateRemarksInOrderAsync(UpdateRemarksInOrderRequest request, final ResultCallback<AddRemarksResponse> callback) throws ApiException {
    // Only building the call can throw here; the outcome of the request reaches the callback.
    Call call = updateRemarksInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddRemarksResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "updateRemarksInOrder");
    return call;
  }
  /**
   * Build call for updateRemarksInOrder
   * @param request order identifier, query values and patch body
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call updateRemarksInOrderCall(UpdateRemarksInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // orderId must be non-null, since toString() is called on it for the path.
    Object localVarPostBody = request.getPatchRemarksBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/remarks".replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));
    // query params
    List<Pair2> localVarQueryParams = new ArrayList<>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    Map<String, String> localVarHeaderParams = new HashMap<>();
    HashMap<String, Object> localVarFormParams = new HashMap<>();
    // header param
    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (null != localVarAccept) {
      localVarHeaderParams.put("Accept", localVarAccept); }
    final String[] localVarContentTypes = {"application/json"};
    localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
    String localVarBaseUrl = ApiConstants.DAPI_BASE_URL;
    // plugins
    if (requestPlugins != null) {
      // Same merge rules as in updateContactsInOrderCall: empty maps and null values from the
      // plugins leave the values built here unchanged.
      RequestContext context = new RequestContext();
      context.setRequestParamsFromPair(localVarQueryParams);
      context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      context.setBody(localVarPostBody);
      context.setBaseUrl(localVarBaseUrl);
      context.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        context = (RequestContext) plugin.load().transform(context);
      }
      if (!context.headerParams.isEmpty()) {
        localVarHeaderParams = context.headerParams;
      }
      if (!context.requestParamsMap.isEmpty()) {
        localVarQueryParams = context.getRequestParams();
      }
      if (!context.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      if (context.getBody() != null) {
        localVarPostBody = context.getBody();
      }
      if (context.getBaseUrl() != null) {
        localVarBaseUrl = context.getBaseUrl();   
      }
      if (context.getPath() != null) {
        localVarPath = context.getPath();
      }

    }
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarBaseUrl);
  }


  /**
   * Update the remarks of an order
   * @param request order identifier, query values and patch body
   * @return ApiResponse&lt;AddRemarksResponse&gt;
   * @throws ApiException If the call fails
   */
  public ApiResponse<AddRemarksResponse> updateRemarksInOrderWithHttpInfo(UpdateRemarksInOrderRequest request) throws ApiException {
    Call call = updateRemarksInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddRemarksResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "updateRemarksInOrder");
  }

  /**
   * Because T is erased, this cast is unchecked, so any Throwable, checked ones included, is
   * thrown as is without being declared or wrapped. The RuntimeException return type is never
   * produced; it lets a caller write throw rethrow(e) so the compiler sees that branch end.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
  }
}
