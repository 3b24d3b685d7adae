package app.api.purchase;

import com.google.gson.reflect.TypeToken;
import com.travel.sdk.ApiConstants;
import com.travel.sdk.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import com.travel.sdk.client.Pair;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.AcknowledgeOrderRequest;
import travel.booking.model.AcknowledgeResponse;
import travel.booking.model.AddApisToOrderRequest;
import travel.booking.model.AddContactsToOrderRequest;
import travel.booking.model.AddContactsToOrderResponse;
import travel.booking.model.AddFOIDToOrderRequest;
import travel.booking.model.AddFrequentFlyerCardsResponse;
import travel.booking.model.AddFrequentFlyerCardsToOrderRequest;
import travel.booking.model.FormOfIdentificationDetailListReply;
import travel.booking.model.RegulatoryApisDetailListReply;
import travel.booking.model.RetrieveTravelDocumentRequest;
import travel.booking.model.RetrieveTravelDocumentsRequest;
import travel.booking.model.RetrieveTravelersFromOrderRequest;
import travel.booking.model.RetrieveTravelersRequest;
import travel.booking.model.UpdateContactInOrderRequest;
import travel.booking.model.UpdateContactsInOrderRequest;
import travel.booking.model.UpdateOtherServiceInformationInOrderRequest;
import travel.booking.model.UpdateOtherServiceInformationsInOrderRequest;
import travel.booking.model.UpdateRemarkInOrderRequest;
import travel.booking.model.UpdateRemarksInOrderRequest;
import com.travel.sdk.plugin.ReplyPlugin;
import com.travel.sdk.plugin.RequestContext;
import com.travel.sdk.plugin.RequestPlugin;
import okhttp3.Call;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the order endpoints under /purchase/orders. Each operation comes in up to four forms:
 * a plain method that returns only the body, a WithHttpInfo method that returns the full
 * ApiResponse, an Async method, and a Call builder. All of them use ApiConstants.DAPI_BASE_URL
 * unless a request plugin replaces it.
 */
public class OrderApi {
  /**
   * Builds, escapes and executes every call made by this class.
   */
  private ApiClient apiClient;
  /**
   * When this is null the plugin pipeline is skipped and the request is sent exactly as built. An
   * empty list still creates the RequestContext and reads values back from it.
   */
  private List<RequestPlugin> requestPlugins;
  /**
   * Passed unchanged to every execute and executeAsync call so the same reply plugins see each
   * response.
   */
  private List<ReplyPlugin> replyPlugins;

  /**
   * Checks run in order, so only the first missing field is reported. A null request throws
   * NullPointerException before any ApiException. The Call builder that follows dereferences these
   * fields without checking them.
   */
  private Call retrieveTravelDocumentValidateBeforeCall(RetrieveTravelDocumentRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling retrieveTravelDocument(Async)");
    }
    // verify the required parameter 'travelDocumentId' is set
    if (request.getTravelDocumentId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getTravelDocumentId()' when calling retrieveTravelDocument(Async)");
    }
    Call call = retrieveTravelDocumentCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * Only orderId is checked here, so it is the only field this operation treats as required.
   */
  private Call retrieveTravelDocumentsValidateBeforeCall(RetrieveTravelDocumentsRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling retrieveTravelDocuments(Async)");
    }

    Call call = retrieveTravelDocumentsCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * Both orderId and travelerId must be non-null. A missing orderId is reported first.
   */
  private Call retrieveTravelersFromOrderValidateBeforeCall(
      RetrieveTravelersFromOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling retrieveTravelersFromOrder(Async)");
    }
    // verify the required parameter 'travelerId' is set
    if (request.getTravelerId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getTravelerId()' when calling retrieveTravelersFromOrder(Async)");
    }
    Call call = retrieveTravelersFromOrderCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * Only orderId is checked here, so it is the only field this operation treats as required.
   */
  private Call retrieveTravelersValidateBeforeCall(RetrieveTravelersRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling retrieveTravelers(Async)");
    }

    Call call = retrieveTravelersCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * The update needs all three fields: the order, the contact inside it and the patch body. They
   * are checked in that order.
   */
  private Call updateContactInOrderValidateBeforeCall(UpdateContactInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateContactInOrder(Async)");
    }
    // verify the required parameter 'contactId' is set
    if (request.getContactId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getContactId()' when calling updateContactInOrder(Async)");
    }
    // verify the required parameter 'patchContactBody' is set
    if (request.getPatchContactBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchContactBody()' when calling updateContactInOrder(Async)");
    }
    Call call = updateContactInOrderCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * This is the bulk form: there is no single contact id, only the order and the patch body.
   */
  private Call updateContactsInOrderValidateBeforeCall(UpdateContactsInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateContactsInOrder(Async)");
    }
    // verify the required parameter 'patchContactsBody' is set
    if (request.getPatchContactsBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchContactsBody()' when calling updateContactsInOrder(Async)");
    }
    Call call = updateContactsInOrderCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * Needs the order id, the id of the entry being patched and the patch body, checked in that
   * order.
   */
  private Call updateOtherServiceInformationInOrderValidateBeforeCall(
      UpdateOtherServiceInformationInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateOtherServiceInformationInOrder(Async)");
    }
    // verify the required parameter 'otherServiceInformationId' is set
    if (request.getOtherServiceInformationId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOtherServiceInformationId()' when calling updateOtherServiceInformationInOrder(Async)");
    }
    // verify the required parameter 'patchOtherServiceInformationBody' is set
    if (request.getPatchOtherServiceInformationBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchOtherServiceInformationBody()' when calling updateOtherServiceInformationInOrder(Async)");
    }
    Call call =
        updateOtherServiceInformationInOrderCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * This is the bulk form: only the order id and the patch body are required.
   */
  private Call updateOtherServiceInformationsInOrderValidateBeforeCall(
      UpdateOtherServiceInformationsInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateOtherServiceInformationsInOrder(Async)");
    }
    // verify the required parameter 'patchOtherServiceInformationsBody' is set
    if (request.getPatchOtherServiceInformationsBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchOtherServiceInformationsBody()' when calling updateOtherServiceInformationsInOrder(Async)");
    }
    Call call = updateOtherServiceInformationsInOrderCall(request, progressRequestListener,
        progressListener);
    return call;
  }

  /**
   * Needs the order id, the remark id and the patch body, checked in that order.
   */
  private Call updateRemarkInOrderValidateBeforeCall(UpdateRemarkInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateRemarkInOrder(Async)");
    }
    // verify the required parameter 'remarkId' is set
    if (request.getRemarkId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getRemarkId()' when calling updateRemarkInOrder(Async)");
    }
    // verify the required parameter 'patchRemarkBody' is set
    if (request.getPatchRemarkBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchRemarkBody()' when calling updateRemarkInOrder(Async)");
    }
    Call call = updateRemarkInOrderCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * This is the bulk form: only the order id and the patch body are required.
   */
  private Call updateRemarksInOrderValidateBeforeCall(UpdateRemarksInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateRemarksInOrder(Async)");
    }
    // verify the required parameter 'patchRemarksBody' is set
    if (request.getPatchRemarksBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchRemarksBody()' when calling updateRemarksInOrder(Async)");
    }
    Call call = updateRemarksInOrderCall(request, progressRequestListener, progressListener);
    return call;

  }

  /**
   * Acknowledges an order.
   * 
   * @param request The AcknowledgeOrderRequest params access the required parameters for this
   *        operation.
   * @return AcknowledgeResponse
   * @throws ApiException If the call fails.
   */
  public AcknowledgeResponse acknowledge(AcknowledgeOrderRequest request) throws ApiException {
    // Status code and headers are dropped here. Use acknowledgeWithHttpInfo when they are needed.
    ApiResponse<AcknowledgeResponse> resp = acknowledgeWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Acknowledges an order. (asynchronously)
   * 
   * @param request The AcknowledgeOrderRequest params access the required parameters for this
   *        operation.
   * @param callback The callback to be executed when the API call finishes.
   * @return The request call.
   * @throws ApiException If the call cannot be built.
   */
  public Call acknowledgeAsync(AcknowledgeOrderRequest request,
      final ResultCallback<AcknowledgeResponse> callback) throws ApiException {

    // Validation runs on the calling thread, so a missing parameter throws ApiException here and
    // never reaches the callback. Both progress listeners are passed as null.
    Call call = acknowledgeValidateBeforeCall(request, null, null);
    // The anonymous TypeToken subclass keeps the generic return type at runtime so the response
    // can be deserialized into AcknowledgeResponse.
    Type localVarReturnType = new TypeToken<AcknowledgeResponse>() {}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,
        "acknowledge");
    // This is the same Call handed to executeAsync, so the caller can cancel it.
    return call;
  }

  /**
   * Build call for acknowledge.
   * 
   * @param request AcknowledgeOrderRequest params to access the path parameter.
   * @param progressRequestListener Progress request listener.
   * @param progressListener Progress response listener.
   * @return Call to execute.
   */
  public Call acknowledgeCall(AcknowledgeOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // The body is taken as is and may be replaced by a plugin below. The path below throws
    // NullPointerException when orderId is null, so callers that skip
    // acknowledgeValidateBeforeCall must set it themselves. Example: an orderId whose escaped form
    // is 123 gives /purchase/orders/123/acknowledgment.
    Object localVarPostBody = request.getAcknowledgeRequest();

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/acknowledgment"
        .replaceAll("\\{" + "orderId" + "\\}",
            apiClient.escapeString(request.getOrderId().toString()));

    // This operation adds no query parameters of its own, so both lists stay empty unless a plugin
    // fills them.
    List<Pair> localVarQueryParams = new ArrayList<Pair>();
    List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    // Never filled in this method. It is passed to buildCall empty.
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    // Accept is set only when selectHeaderAccept returns a value. Otherwise the header is left
    // out.
    if (localVarAccept != null)
      localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    // Content-Type is put unconditionally, even if the selected value is null.
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseURL = ApiConstants.DAPI_BASE_URL;
    // An empty array, so no authentication names are passed to buildCall from this method.
    String[] localVarAuthNames = new String[] {};
    String methodName = "POST";
    // Plugin pipeline. The context is seeded with query parameters, collection parameters, body,
    // base URL and path. Headers are not copied into it.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseURL);
      requestContext.setPath(localVarPath);
      // Plugins run in list order and each receives the previous plugin's output. load() is called
      // again for every request. If transform returns anything other than a RequestContext, the
      // cast throws ClassCastException.
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // Because headers were never seeded into the context, any header set by a plugin replaces
      // the whole map. Accept and Content-Type are then dropped unless the plugin sets them too.
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }
      // Replaces the query list with what the context holds after the plugins ran.
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = requestContext.getRequestParams();
      }
      // The collection list is rebuilt from scratch, one set of csv-format pairs per key, in the
      // map's iteration order.
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList()
            .entrySet()) {
          localVarCollectionQueryParams
              .addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // A null from the context keeps the local value, so a plugin cannot remove the body, base
      // URL or path by setting them to null.
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        baseURL = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }

    }
    // The progress listeners are not passed on. buildCall receives only the values settled above.
    return apiClient.buildCall(localVarPath, methodName, localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, baseURL);

  }

  /**
   * Acknowledges an order.
   * 
   * @param request AcknowledgeOrderRequest params access the required parameters for this
   *        operation.
   * @return ApiResponse&lt;AcknowledgeResponse&gt;
   * @throws ApiException If the call fails.
   */
  public ApiResponse<AcknowledgeResponse> acknowledgeWithHttpInfo(AcknowledgeOrderRequest request)
      throws ApiException {
    // Same validation as the async form. Listeners are null and the call runs synchronously.
    Call call = acknowledgeValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AcknowledgeResponse>() {}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,
        "acknowledge");
  }

  /**
   * Adds regulatory (APIS) details of a traveler to an order.
   * 
   * @param request The AddApisToOrderRequest params access the required parameters for this
   *        operation.
   * @return RegulatoryApisDetailListReply
   * @throws ApiException If the call fails.
   */
  public RegulatoryApisDetailListReply addAPISToOrder(AddApisToOrderRequest request)
      throws ApiException {
    // Status code and headers are dropped here. Use addAPISToOrderWithHttpInfo when they are
    // needed.
    ApiResponse<RegulatoryApisDetailListReply> resp = addAPISToOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Adds regulatory (APIS) details of a traveler to an order. (asynchronously)
   * 
   * @param request The AddApisToOrderRequest params access the required parameters for this
   *        operation.
   * @param callback The callback to be executed when the API call finishes.
   * @return The request call.
   * @throws ApiException If the call cannot be built.
   */
  public Call addAPISToOrderAsync(AddApisToOrderRequest request,
      final ResultCallback<RegulatoryApisDetailListReply> callback) throws ApiException {

    // Validation runs before anything is queued, so a missing parameter throws here rather than
    // reaching the callback.
    Call call = addAPISToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<RegulatoryApisDetailListReply>() {}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,
        "addAPISToOrder");
    return call;
  }

  /**
   * Build call for addAPISToOrder.
   * 
   * @param request The AddApisToOrderRequest params access the required parameters for this
   *        operation.
   * @param progressRequestListener Progress request listener.
   * @param progressListener Progress response listener.
   * @return Call to execute.
   */
  public Call addAPISToOrderCall(AddApisToOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // Both orderId and travelerId are dereferenced for the path below and throw
    // NullPointerException if null. Example: escaped ids 7 and 2 give
    // /purchase/orders/7/travelers/2/regulatory-details.
    Object localVarPostBody = request.getPostAPISBody();

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/travelers/{travelerId}/regulatory-details"
        .replaceAll("\\{" + "orderId" + "\\}",
            apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{" + "travelerId" + "\\}",
            apiClient.escapeString(request.getTravelerId().toString()));

    // Collection parameters start empty here. Only a plugin can add to them.
    List<Pair> localVarQueryParams = new ArrayList<Pair>();
    List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
    // Each optional query parameter is added only when non-null, always in the order lang,
    // lastName, firstName. Example: lang set and both names null give a single lang pair.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));


    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null)
      localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseURL = ApiConstants.DAPI_BASE_URL;
    String[] localVarAuthNames = new String[] {};
    String methodName = "POST";
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseURL);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // Any plugin header replaces the whole map, including Accept and Content-Type.
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }
      // When the context map is non-empty, the lang and name pairs added above survive only if
      // they are still in that map.
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = requestContext.getRequestParams();
      }
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList()
            .entrySet()) {
          localVarCollectionQueryParams
              .addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // A null from the context keeps the local value, so the body, base URL and path cannot be
      // cleared by a plugin.
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        baseURL = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }

    }
    return apiClient.buildCall(localVarPath, methodName, localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, baseURL);
  }

  /**
   * Adds regulatory (APIS) details of a traveler to an order.
   * 
   * @param request AddApisToOrderRequest params to access the path parameters.
   * @return ApiResponse&lt;RegulatoryApisDetailListReply&gt;
   * @throws ApiException If the call fails.
   */
  public ApiResponse<RegulatoryApisDetailListReply> addAPISToOrderWithHttpInfo(
      AddApisToOrderRequest request) throws ApiException {
    // Synchronous form. Listeners are null and the full ApiResponse is returned.
    Call call = addAPISToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<RegulatoryApisDetailListReply>() {}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,
        "addAPISToOrder");
  }

  /**
   * Adds new contacts to an order.
   *
   * @param request AddContactsToOrderRequest
   * @return AddContactsToOrderResponse
   * @throws ApiException If the call fails.
   */
  public AddContactsToOrderResponse addContactsToOrder(AddContactsToOrderRequest request)
      throws ApiException {
    // Status code and headers are dropped here. Use addContactsToOrderWithHttpInfo when they are
    // needed.
    ApiResponse<AddContactsToOrderResponse> resp = addContactsToOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Adds new contacts to an order. (asynchronously)
   * 
   * @param request The AddContactsToOrderRequest params access the required parameters for this
   *        operation.
   * @param callback The callback to be executed when the API call finishes.
   * @return The request call.
   * @throws ApiException If the call cannot be built.
   */
  public Call addContactsToOrderAsync(AddContactsToOrderRequest request,
      final ResultCallback<AddContactsToOrderResponse> callback) throws ApiException {

    // Validation runs first and on the calling thread. The returned Call is the one queued, so it
    // can be cancelled.
    Call localVarCall = addContactsToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddContactsToOrderResponse>() {}.getType();
    apiClient.executeAsync(localVarCall, localVarReturnType, callback, replyPlugins,
        ServiceName.DAPI, "addContactsToOrder");
    return localVarCall;
  }

  /**
   * Build call for addContactsToOrder.
   * 
   * @param request The AddContactsToOrderRequest params access the required parameters for this
   *        operation.
   * @param progressRequestListener Progress request listener.
   * @param progressListener Progress response listener.
   * @return Call to execute.
   * @throws ApiException If the call cannot be built.
   */
  public Call addContactsToOrderCall(AddContactsToOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // The body may be replaced by a plugin. The path below needs a non-null orderId. Example: an
    // escaped id of 5 gives /purchase/orders/5/contacts.
    Object localVarPostBody = request.getPostContactsBody();

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/contacts".replaceAll("\\{" + "orderId" + "\\}",
        apiClient.escapeString(request.getOrderId().toString()));

    List<Pair> localVarQueryParams = new ArrayList<Pair>();
    List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
    // Optional query parameters are added only when non-null, in the order lang, lastName,
    // firstName.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null)
      localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseURL = ApiConstants.DAPI_BASE_URL;
    String[] localVarAuthNames = new String[] {};
    String methodName = "POST";

    // The context gets no headers, so any plugin header replaces the whole map built above.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseURL);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = requestContext.getRequestParams();
      }
      // The collection list is cleared and rebuilt as csv-format pairs from the context.
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList()
            .entrySet()) {
          localVarCollectionQueryParams
              .addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // Null values from the context leave the local body, base URL and path unchanged.
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        baseURL = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, methodName, localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, baseURL);
  }

  /**
   * Adds new contacts to an order.
   * 
   * @param request AddContactsToOrderRequest
   * @return ApiResponse&lt;AddContactsToOrderResponse&gt;
   * @throws ApiException If the call fails.
   */
  public ApiResponse<AddContactsToOrderResponse> addContactsToOrderWithHttpInfo(
      AddContactsToOrderRequest request) throws ApiException {
    // Synchronous form. Listeners are null and the full ApiResponse is returned.
    Call call = addContactsToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddContactsToOrderResponse>() {}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,
        "addContactsToOrder");
  }

  /**
   * Adds Form of Identification details to an existing order.
   *
   * @param request AddFOIDToOrderRequest
   * @return FormOfIdentificationDetailListReply
   * @throws ApiException If the call fails.
   */
  public FormOfIdentificationDetailListReply addFOIDToOrder(AddFOIDToOrderRequest request)
      throws ApiException {
    // Status code and headers are dropped here. Use addFOIDToOrderWithHttpInfo when they are
    // needed.
    ApiResponse<FormOfIdentificationDetailListReply> resp = addFOIDToOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Adds Form of Identification details to an existing order. (asynchronously)
   * 
   * @param request The AddFOIDToOrderRequest params access the required parameters for this
   *        operation.
   * @param callback The callback to be executed when the API call finishes.
   * @return The request call.
   * @throws ApiException If the call cannot be built.
   */
  public Call addFOIDToOrderAsync(AddFOIDToOrderRequest request,
      final ResultCallback<FormOfIdentificationDetailListReply> callback) throws ApiException {

    // Validation throws synchronously. Only a built call is handed to executeAsync and then
    // returned.
    Call call = addFOIDToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<FormOfIdentificationDetailListReply>() {}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,
        "addFOIDToOrder");
    return call;
  }

  /**
   * Build call for addFOIDToOrder.
   *
   * @param request AddFOIDToOrderRequest
   * @param progressRequestListener Progress request listener
   * @param progressListener Progress response listener
   * @return call
   */
  public Call addFOIDToOrderCall(AddFOIDToOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // The body may be replaced by a plugin. The path below needs a non-null orderId. Example: an
    // escaped id of 9 gives /purchase/orders/9/form-of-identification-details.
    Object localVarPostBody = request.getPostFOIDBody();

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/form-of-identification-details"
        .replaceAll("\\{" + "orderId" + "\\}",
            apiClient.escapeString(request.getOrderId().toString()));

    List<Pair> localVarQueryParams = new ArrayList<Pair>();
    List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
    // Optional query parameters are added only when non-null, in the order lang, lastName,
    // firstName.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null)
      localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseURL = ApiConstants.DAPI_BASE_URL;
    String[] localVarAuthNames = new String[] {};
    String methodName = "POST";
    // As in the other builders, headers are not seeded into the context, so plugin headers replace
    // Accept and Content-Type.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseURL);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = requestContext.getRequestParams();
      }
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList()
            .entrySet()) {
          localVarCollectionQueryParams
              .addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // Null values from the context leave the local body, base URL and path unchanged.
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        baseURL = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }

    }
    return apiClient.buildCall(localVarPath, methodName, localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, baseURL);
  }

  /**
   * Adds Form of Identification details to an existing order.
   * 
   * @param request AddFOIDToOrderRequest
   * @return ApiResponse&lt;FormOfIdentificationDetailListReply&gt;
   * @throws ApiException If the call fails.
   */
  public ApiResponse<FormOfIdentificationDetailListReply> addFOIDToOrderWithHttpInfo(
      AddFOIDToOrderRequest request) throws ApiException {
    // Synchronous form. Listeners are null and the full ApiResponse is returned.
    Call call = addFOIDToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<FormOfIdentificationDetailListReply>() {}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,
        "addFOIDToOrder");
  }

  /**
   * Adds frequent flyer cards to an order.
   *
   * @param request AddFrequentFlyerCardsToOrderRequest params access the required parameters for
   *        this operation.
   * @return AddFrequentFlyerCardsResponse response data
   * @throws ApiException If the call fails.
   */
  public AddFrequentFlyerCardsResponse addFrequentFlyerCardsToOrder(
      AddFrequentFlyerCardsToOrderRequest request) throws ApiException {
    // Status code and headers are dropped here. Use addFrequentFlyerCardsToOrderWithHttpInfo when
    // they are needed.
    ApiResponse<AddFrequentFlyerCardsResponse> resp =
        addFrequentFlyerCardsToOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Adds frequent flyer cards to an order. (asynchronously)
   * 
   * @param request The AddFrequentFlyerCardsToOrderRequest params access the required parameters
   *        for this operation.
   * @param callback The callback to be executed when the API call finishes.
   * @return The request call.
   * @throws ApiException If the call cannot be built.
   */
  public Call addFrequentFlyerCardsToOrderAsync(AddFrequentFlyerCardsToOrderRequest request,
      final ResultCallback<AddFrequentFlyerCardsResponse> callback) throws ApiException {

    // Validation throws synchronously, before executeAsync. The returned Call is the queued one,
    // so it can be cancelled.
    Call call = addFrequentFlyerCardsToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddFrequentFlyerCardsResponse>() {}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,
        "addFrequentFlyerCardsToOrder");
    return call;
  }
}
