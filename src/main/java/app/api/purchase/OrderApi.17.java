package app.api.purchase;

import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import app.callback.Pair2;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.AddContactsToOrderResponse;
import travel.booking.model.ContactReply;
import travel.booking.model.IssueTravelDocumentsResponse;
import travel.booking.model.PatchOrderTravelersResponse;
import travel.booking.model.RetrieveSpecialServiceRequestsFromOrderRequest;
import travel.booking.model.RetrieveTravelDocumentRequest;
import travel.booking.model.RetrieveTravelDocumentsRequest;
import travel.booking.model.RetrieveTravelersFromOrderRequest;
import travel.booking.model.RetrieveTravelersRequest;
import travel.booking.model.SpecialServiceRequests;
import travel.booking.model.TravelDocumentReply;
import travel.booking.model.TravelerReply;
import travel.booking.model.UpdateContactInOrderRequest;
import travel.booking.model.UpdateContactsInOrderRequest;
import travel.booking.sdk.ApiConstants;
import travel.booking.sdk.ServiceName;
import travel.booking.sdk.plugin.ReplyPlugin;
import travel.booking.sdk.plugin.RequestContext;
import travel.booking.sdk.plugin.RequestPlugin;
import com.google.gson.reflect.TypeToken;
import okhttp3.Call;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every operation dereferences apiClient, so setApiClient must run before any call. Either plugin
 * list may stay null. Each endpoint comes as a blocking form, a WithHttpInfo form and an Async
 * form, and all three build their Call through the same ValidateBeforeCall step.
 */
public class OrderApi {
  private ApiClient apiClient;
  private List<ReplyPlugin> replyPlugins;
  private List<RequestPlugin> requestPlugins;


  /**
   * Blocking call that returns status and headers along with the body. The operation name given
   * with ServiceName.DAPI goes to execute together with the reply plugins.
   */
  public ApiResponse<SpecialServiceRequests> retrieveSpecialServiceRequestsFromOrderWithHttpInfo(RetrieveSpecialServiceRequestsFromOrderRequest retrieveSpecialServiceRequestsFromOrderRequest) throws ApiException {
    Call call = retrieveSpecialServiceRequestsFromOrderValidateBeforeCall(retrieveSpecialServiceRequestsFromOrderRequest, null, null);
    // The anonymous TypeToken subclass keeps the generic type at runtime, so the reply is
    // deserialised as SpecialServiceRequests.
    Type localVarReturnType = new TypeToken<SpecialServiceRequests>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"retrieveSpecialServiceRequestsFromOrder");
  }

  /**
   * Blocking call that returns only the body. Use the WithHttpInfo form when status or headers are
   * needed.
   */
  public TravelDocumentReply retrieveTravelDocument(RetrieveTravelDocumentRequest retrieveTravelDocumentRequest) throws ApiException {
      ApiResponse<TravelDocumentReply> resp = retrieveTravelDocumentWithHttpInfo(retrieveTravelDocumentRequest);
      return (TravelDocumentReply) resp.getData();
  }

  /**
   * Queues the request and returns at once, and the result or failure arrives on callback. The
   * returned okhttp Call can be used to cancel it.
   */
  public Call  retrieveTravelDocumentAsync(RetrieveTravelDocumentRequest retrieveTravelDocumentRequest, final ResultCallback<TravelDocumentReply> callback) throws ApiException {
      Call call = retrieveTravelDocumentValidateBeforeCall(retrieveTravelDocumentRequest, null, null);
      Type localVarReturnType = new TypeToken<TravelDocumentReply>(){}.getType();
      apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"retrieveTravelDocument");
      return call;
  }

  /**
   * Builds, but does not send, the GET for one travel document. orderId and travelDocumentId must
   * be non-null because toString is called on them. lastName, firstName and lang are added as
   * query params only when non-null.
   */
  public Call retrieveTravelDocumentCall(RetrieveTravelDocumentRequest retrieveTravelDocumentRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      Object localVarPostBody = null;

      // create path and map variables
      String localVarPath = "/purchase/orders/{orderId}/travel-documents/{travelDocumentId}"
              .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveTravelDocumentRequest.getOrderId().toString()))
              .replaceAll("\\{" + "travelDocumentId" + "\\}", apiClient.escapeString(retrieveTravelDocumentRequest.getTravelDocumentId().toString()));

      List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      if (retrieveTravelDocumentRequest.getLastName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveTravelDocumentRequest.getLastName()));
      }
      if (retrieveTravelDocumentRequest.getFirstName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveTravelDocumentRequest.getFirstName()));
      }
      if (retrieveTravelDocumentRequest.getLang() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveTravelDocumentRequest.getLang()));
      }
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
              "application/json"
      };
      final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
      // Content-Type is put unconditionally, even though this GET starts with a null body.
      localVarHeaderParams.put("Content-Type", localVarContentType);

      // Defaults to the DAPI endpoint. A request plugin can send the call elsewhere by returning a
      // different base URL.
      String localVarUrl = ApiConstants.DAPI_BASE_URL;
      // With a null plugin list this whole stage is skipped and the values built above go straight
      // to buildCall.
      if (requestPlugins != null) {
          RequestContext requestContext = new RequestContext();
          requestContext.setRequestParamsFromPair(localVarQueryParams);
          requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
          requestContext.setBody(localVarPostBody);
          requestContext.setBaseUrl(localVarUrl);
          requestContext.setPath(localVarPath);

          // Plugins run in list order, and each one receives the context returned by the one
          // before. A later plugin therefore sees, and can override, what an earlier one set.
          for (RequestPlugin plugin : requestPlugins) {
              requestContext = plugin.load().transform(requestContext);
          }
          // Plugin headers replace the local map as a whole. The context is never given the Accept
          // and Content-Type headers set above, so a plugin that adds any header drops both unless
          // it sets them itself. An empty plugin map keeps the local headers.
          if(!requestContext.headerParams.isEmpty()){
              // From here on the header map is the plugin context's own map object, not a copy.
              localVarHeaderParams = requestContext.headerParams;
          }
          // An empty plugin query map means "keep the originals", so a plugin cannot remove every
          // query parameter. A non-empty map replaces the whole list.
          if(!requestContext.requestParamsMap.isEmpty()){
              localVarQueryParams = requestContext.getRequestParams();
          }
          // Collection params are rebuilt from scratch out of the plugin's map, each key using the
          // csv collection format.
          if(!requestContext.requestParamsList.isEmpty()){
              localVarCollectionQueryParams.clear();
              for(Map.Entry<String, List<String>> list: requestContext.getRequestParamsList().entrySet()){
                  localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", list.getKey(),list.getValue()));
              }
          }
          // For body, base URL and path, null from the plugins means "keep". A plugin can override
          // these three but never remove them this way.
          if(requestContext.getBody() != null){
              localVarPostBody = requestContext.getBody();
          }
          if(requestContext.getBaseUrl() != null){
              localVarUrl =requestContext.getBaseUrl();
          }
          if(requestContext.getPath() != null){
              localVarPath = requestContext.getPath();
          }
      }


      // Only the two travel-document calls name basicAuth. The traveler and contact calls pass an
      // empty list of auth names.
      String[] localVarAuthNames = new String[] { "basicAuth" };
      return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarUrl);
  }

  public ApiResponse<TravelDocumentReply> retrieveTravelDocumentWithHttpInfo(RetrieveTravelDocumentRequest retrieveTravelDocumentRequest) throws ApiException {
      Call call = retrieveTravelDocumentValidateBeforeCall(retrieveTravelDocumentRequest, null, null);
      Type localVarReturnType = new TypeToken<TravelDocumentReply>(){}.getType();
     return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"retrieveTravelDocument");
  }

  public IssueTravelDocumentsResponse retrieveTravelDocuments(RetrieveTravelDocumentsRequest retrieveTravelDocumentsRequest) throws ApiException {
      ApiResponse<IssueTravelDocumentsResponse> resp = retrieveTravelDocumentsWithHttpInfo(retrieveTravelDocumentsRequest);
      return (IssueTravelDocumentsResponse) resp.getData();
  }

  public Call  retrieveTravelDocumentsAsync(RetrieveTravelDocumentsRequest retrieveTravelDocumentsRequest, final ResultCallback<IssueTravelDocumentsResponse> callback) throws ApiException {
      Call call = retrieveTravelDocumentsValidateBeforeCall(retrieveTravelDocumentsRequest, null, null);
      Type localVarReturnType = new TypeToken<IssueTravelDocumentsResponse>(){}.getType();
      apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"retrieveTravelDocuments");
      return call;
  }

  /**
   * Builds the GET for all travel documents of an order. orderId must be non-null, and the
   * optional name and lang params are added only when set. Authentication uses basicAuth.
   */
  public Call retrieveTravelDocumentsCall(RetrieveTravelDocumentsRequest retrieveTravelDocumentsRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      Object localVarPostBody = null;

      // create path and map variables
      String localVarPath = "/purchase/orders/{orderId}/travel-documents"
              .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveTravelDocumentsRequest.getOrderId().toString()));

      List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      if (retrieveTravelDocumentsRequest.getLastName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveTravelDocumentsRequest.getLastName()));
      }
      if (retrieveTravelDocumentsRequest.getFirstName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveTravelDocumentsRequest.getFirstName()));
      }
      if (retrieveTravelDocumentsRequest.getLang() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveTravelDocumentsRequest.getLang()));
      }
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
              "application/json"
      };
      final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
      localVarHeaderParams.put("Content-Type", localVarContentType);

      String localVarUrl = ApiConstants.DAPI_BASE_URL;
      if (requestPlugins != null) {
          RequestContext requestContext = new RequestContext();
          requestContext.setRequestParamsFromPair(localVarQueryParams);
          requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
          requestContext.setBody(localVarPostBody);
          requestContext.setBaseUrl(localVarUrl);
          requestContext.setPath(localVarPath);

          for (RequestPlugin plugin : requestPlugins) {
              requestContext = plugin.load().transform(requestContext);
          }
          // Same merge rules as in retrieveTravelDocumentCall: a non-empty plugin header map
          // replaces these headers, including Accept and Content-Type.
          if(!requestContext.headerParams.isEmpty()){
              localVarHeaderParams = requestContext.headerParams;
          }
          if(!requestContext.requestParamsMap.isEmpty()){
              localVarQueryParams = requestContext.getRequestParams();
          }
          if(!requestContext.requestParamsList.isEmpty()){
              localVarCollectionQueryParams.clear();
              for(Map.Entry<String, List<String>> list: requestContext.getRequestParamsList().entrySet()){
                  localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", list.getKey(),list.getValue()));
              }
          }
          if(requestContext.getBody() != null){
              localVarPostBody = requestContext.getBody();
          }
          if(requestContext.getBaseUrl() != null){
              localVarUrl =requestContext.getBaseUrl();
          }
          if(requestContext.getPath() != null){
              localVarPath = requestContext.getPath();
          }
      }


      String[] localVarAuthNames = new String[] { "basicAuth" };
      return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarUrl);
  }

  public ApiResponse<IssueTravelDocumentsResponse> retrieveTravelDocumentsWithHttpInfo(RetrieveTravelDocumentsRequest retrieveTravelDocumentsRequest) throws ApiException {
      Call call = retrieveTravelDocumentsValidateBeforeCall(retrieveTravelDocumentsRequest, null, null);
      Type localVarReturnType = new TypeToken<IssueTravelDocumentsResponse>(){}.getType();
      return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"retrieveTravelDocuments");
  }

  /**
   * The reply type is PatchOrderTravelersResponse, as given to execute in
   * retrieveTravelersWithHttpInfo.
   */
  public PatchOrderTravelersResponse retrieveTravelers(RetrieveTravelersRequest retrieveTravelersRequest) throws ApiException {
      ApiResponse<PatchOrderTravelersResponse> resp = retrieveTravelersWithHttpInfo(retrieveTravelersRequest);
      return (PatchOrderTravelersResponse) resp.getData();
  }

  public Call  retrieveTravelersAsync(RetrieveTravelersRequest retrieveTravelersRequest, final ResultCallback<PatchOrderTravelersResponse> callback) throws ApiException {
      Call call = retrieveTravelersValidateBeforeCall(retrieveTravelersRequest, null, null);
      Type localVarReturnType = new TypeToken<PatchOrderTravelersResponse>(){}.getType();
      apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"retrieveTravelers");
      return call;
  }

  /**
   * Builds the GET for the travelers of an order. orderId must be non-null. lang is added first
   * here, and each of the three params is added only when non-null.
   */
  public Call retrieveTravelersCall(RetrieveTravelersRequest retrieveTravelersRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      Object localVarPostBody = null;

      // create path and map variables
      String localVarPath = "/purchase/orders/{orderId}/travelers"
              .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveTravelersRequest.getOrderId().toString()));

      List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      if (retrieveTravelersRequest.getLang() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveTravelersRequest.getLang()));
      }
      if (retrieveTravelersRequest.getLastName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveTravelersRequest.getLastName()));
      }
      if (retrieveTravelersRequest.getFirstName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveTravelersRequest.getFirstName()));
      }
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
              "application/json"
      };
      final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
      localVarHeaderParams.put("Content-Type", localVarContentType);

      String localVarUrl = ApiConstants.DAPI_BASE_URL;
      if (requestPlugins != null) {
          RequestContext requestContext = new RequestContext();
          requestContext.setRequestParamsFromPair(localVarQueryParams);
          requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
          requestContext.setBody(localVarPostBody);
          requestContext.setBaseUrl(localVarUrl);
          requestContext.setPath(localVarPath);

          for (RequestPlugin plugin : requestPlugins) {
              requestContext = plugin.load().transform(requestContext);
          }
          // Same header replacement as above, so plugin headers must carry Accept and Content-Type
          // themselves if they are needed.
          if(!requestContext.headerParams.isEmpty()){
              localVarHeaderParams = requestContext.headerParams;
          }
          if(!requestContext.requestParamsMap.isEmpty()){
              localVarQueryParams = requestContext.getRequestParams();
          }
          if(!requestContext.requestParamsList.isEmpty()){
              localVarCollectionQueryParams.clear();
              for(Map.Entry<String, List<String>> list: requestContext.getRequestParamsList().entrySet()){
                  localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", list.getKey(),list.getValue()));
              }
          }
          if(requestContext.getBody() != null){
              localVarPostBody = requestContext.getBody();
          }
          if(requestContext.getBaseUrl() != null){
              localVarUrl =requestContext.getBaseUrl();
          }
          if(requestContext.getPath() != null){
              localVarPath = requestContext.getPath();
          }
      }


      // No auth scheme is named for this call.
      String[] localVarAuthNames = new String[] {  };
      return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarUrl);
  }

  public TravelerReply retrieveTravelersFromOrder(RetrieveTravelersFromOrderRequest retrieveTravelersFromOrderRequest) throws ApiException {
      ApiResponse<TravelerReply> resp = retrieveTravelersFromOrderWithHttpInfo(retrieveTravelersFromOrderRequest);
      return (TravelerReply) resp.getData();
  }

  public Call  retrieveTravelersFromOrderAsync(RetrieveTravelersFromOrderRequest retrieveTravelersFromOrderRequest, final ResultCallback<TravelerReply> callback) throws ApiException {
      Call call = retrieveTravelersFromOrderValidateBeforeCall(retrieveTravelersFromOrderRequest, null, null);
      Type localVarReturnType = new TypeToken<TravelerReply>(){}.getType();
      apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"retrieveTravelersFromOrder");
      return call;
  }

  /**
   * Builds the GET for one traveler. orderId and travelerId must be non-null because toString is
   * called on both.
   */
  public Call retrieveTravelersFromOrderCall(RetrieveTravelersFromOrderRequest retrieveTravelersFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      Object localVarPostBody = null;

      // create path and map variables
      String localVarPath = "/purchase/orders/{orderId}/travelers/{travelerId}"
              .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveTravelersFromOrderRequest.getOrderId().toString()))
              .replaceAll("\\{" + "travelerId" + "\\}", apiClient.escapeString(retrieveTravelersFromOrderRequest.getTravelerId().toString()));

      List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      if (retrieveTravelersFromOrderRequest.getLastName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveTravelersFromOrderRequest.getLastName()));
      }
      if (retrieveTravelersFromOrderRequest.getFirstName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveTravelersFromOrderRequest.getFirstName()));
      }
      if (retrieveTravelersFromOrderRequest.getLang() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveTravelersFromOrderRequest.getLang()));
      }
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
              "application/json"
      };
      final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
      localVarHeaderParams.put("Content-Type", localVarContentType);

      String localVarUrl = ApiConstants.DAPI_BASE_URL;
      if (requestPlugins != null) {
          RequestContext requestContext = new RequestContext();
          requestContext.setRequestParamsFromPair(localVarQueryParams);
          requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
          requestContext.setBody(localVarPostBody);
          requestContext.setBaseUrl(localVarUrl);
          requestContext.setPath(localVarPath);

          for (RequestPlugin plugin : requestPlugins) {
              requestContext = plugin.load().transform(requestContext);
          }
          // Same plugin merge rules as in retrieveTravelDocumentCall.
          if(!requestContext.headerParams.isEmpty()){
              localVarHeaderParams = requestContext.headerParams;
          }
          if(!requestContext.requestParamsMap.isEmpty()){
              localVarQueryParams = requestContext.getRequestParams();
          }
          if(!requestContext.requestParamsList.isEmpty()){
              localVarCollectionQueryParams.clear();
              for(Map.Entry<String, List<String>> list: requestContext.getRequestParamsList().entrySet()){
                  localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", list.getKey(),list.getValue()));
              }
          }
          if(requestContext.getBody() != null){
              localVarPostBody = requestContext.getBody();
          }
          if(requestContext.getBaseUrl() != null){
              localVarUrl =requestContext.getBaseUrl();
          }
          if(requestContext.getPath() != null){
              localVarPath = requestContext.getPath();
          }
      }


      // No auth scheme is named for this call.
      String[] localVarAuthNames = new String[] {  };
      return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarUrl);
  }

  public ApiResponse<TravelerReply> retrieveTravelersFromOrderWithHttpInfo(RetrieveTravelersFromOrderRequest retrieveTravelersFromOrderRequest) throws ApiException {
      Call call = retrieveTravelersFromOrderValidateBeforeCall(retrieveTravelersFromOrderRequest, null, null);
      Type localVarReturnType = new TypeToken<TravelerReply>(){}.getType();
      return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"retrieveTravelersFromOrder");
  }

  public ApiResponse<PatchOrderTravelersResponse> retrieveTravelersWithHttpInfo(RetrieveTravelersRequest retrieveTravelersRequest) throws ApiException {
      Call call = retrieveTravelersValidateBeforeCall(retrieveTravelersRequest, null, null);
      Type localVarReturnType = new TypeToken<PatchOrderTravelersResponse>(){}.getType();
      return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"retrieveTravelers");
  }

  /**
   * Replaces the client used by every later call, including the building of each Call.
   */
  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to it affect every subsequent
   * reply.
   */
  public void setReplyPlugins(List<ReplyPlugin> replyPlugins) {
    this.replyPlugins = replyPlugins;
  }

  /**
   * Stores the caller's list itself. Passing null turns off the request-plugin stage for all later
   * calls.
   */
  public void setRequestPlugins(List<RequestPlugin> requestPlugins) {
      this.requestPlugins = requestPlugins;
  }

  


  /**
   * Blocking call that returns only the deserialised ContactReply.
   */
  public ContactReply updateContactInOrder(UpdateContactInOrderRequest updateContactInOrderRequest) throws ApiException {
      return updateContactInOrderWithHttpInfo(updateContactInOrderRequest).getData();
  }

  public Call updateContactInOrderAsync(UpdateContactInOrderRequest updateContactInOrderRequest,
      final ResultCallback<ContactReply> callback) throws ApiException {

    Call call = updateContactInOrderValidateBeforeCall(updateContactInOrderRequest, null, null);
    Type localVarReturnType = new TypeToken<ContactReply>() {
    }.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"updateContactInOrder");
    return call;
  }
  /**
   * Builds a PATCH to one contact of an order. orderId and contactId must be non-null because
   * toString is called on both.
   */
  public Call updateContactInOrderCall(UpdateContactInOrderRequest updateContactInOrderRequest,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressResponseListener) throws ApiException {
    // The patch payload is the body. A plugin may replace it but cannot drop it, since a null
    // plugin body keeps this one.
    Object localVarPostBody = updateContactInOrderRequest.getPatchContactBody();

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/contacts/{contactId}"
        .replaceAll("\\{" + "orderId" + "\\}",
            apiClient.escapeString(updateContactInOrderRequest.getOrderId().toString()))
        .replaceAll("\\{" + "contactId" + "\\}",
            apiClient.escapeString(updateContactInOrderRequest.getContactId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    if (updateContactInOrderRequest.getLastName() != null) {
      localVarQueryParams.addAll(
          apiClient.parameterToPair("lastName", updateContactInOrderRequest.getLastName()));
    }
    if (updateContactInOrderRequest.getFirstName() != null) {
      localVarQueryParams.addAll(
          apiClient.parameterToPair("firstName", updateContactInOrderRequest.getFirstName()));
    }
    if (updateContactInOrderRequest.getLang() != null) {
      localVarQueryParams
          .addAll(apiClient.parameterToPair("lang", updateContactInOrderRequest.getLang()));
    }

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
        "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String localVarUrl = ApiConstants.DAPI_BASE_URL;
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(localVarUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin plugin : requestPlugins) {
        requestContext = plugin.load().transform(requestContext);
      }
      // A non-empty plugin header map replaces these, including the Content-Type that describes
      // the patch body.
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = requestContext.getRequestParams();
      }
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> list : requestContext.getRequestParamsList()
            .entrySet()) {
          localVarCollectionQueryParams.addAll(
              apiClient.parameterToPairs("csv", list.getKey(), list.getValue()));
        }
      }
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        localVarUrl = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }
    }

    // No auth scheme is named for this PATCH.
    String[] localVarAuthNames = new String[]{};
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, localVarUrl);
  }

  /**
   * Blocking call that returns the ContactReply together with status and headers.
   */
  public ApiResponse<ContactReply> updateContactInOrderWithHttpInfo(
      UpdateContactInOrderRequest updateContactInOrderRequest) throws ApiException {
    Call call = updateContactInOrderValidateBeforeCall(updateContactInOrderRequest, null, null);
    Type localVarReturnType = new TypeToken<ContactReply>() {
    }.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"updateContactInOrder");
  }public AddContactsToOrderResponse updateContactsInOrder(UpdateContactsInOrderRequest updateContactsInOrderRequest) throws ApiException {
      return updateContactsInOrderWithHttpInfo(updateContactsInOrderRequest).getData();
  }

  /**
   * Queues the update of several contacts and returns at once. The AddContactsToOrderResponse or
   * the failure arrives on callback.
   */
  public Call updateContactsInOrderAsync(UpdateContactsInOrderRequest updateContactsInOrderRequest,
      final ResultCallback<AddContactsToOrderResponse> callback) throws ApiException {

    Call call = updateContactsInOrderValidateBeforeCall(updateContactsInOrderRequest, null, null);
    Type localVarReturnType = new TypeToken<AddContactsToOrderResponse>() {
    }.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"updateContactsInOrder");
    return call;
  }
}
