package app.api.purchase;

import com.google.gson.reflect.TypeToken;
import okhttp3.Call;
import travel.booking.api.BuildConfig;
import travel.booking.api.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import travel.booking.api.callback.Pair;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.AlternativeOfferConfirmation;
import travel.booking.model.AlternativeOfferConfirmationJobRequest;
import travel.booking.model.GetListOfOrderPreviewsRequest;
import travel.booking.model.GetOrderEligibilitiesRequest;
import travel.booking.model.IssueTravelDocumentsRequest;
import travel.booking.model.IssueTravelDocumentsResponse;
import travel.booking.model.OrderEligibilitiesReply;
import travel.booking.model.OrderPreviewsResponse;
import travel.booking.model.PatchOrderTravelerRequest;
import travel.booking.model.PatchOrderTravelersRequest;
import travel.booking.model.PatchOrderTravelersResponse;
import travel.booking.model.TravelerReply;
import travel.booking.api.plugin.ReplyPlugin;
import travel.booking.api.plugin.RequestContext;
import travel.booking.api.plugin.RequestPlugin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order endpoints under /purchase. Each operation has a Call builder plus synchronous,
 * full-response and asynchronous variants. Every request can be reshaped by requestPlugins, and
 * every reply is passed to execute together with replyPlugins.
 */
public class OrderApi {
  /**
   * Applied in list order to every request this class builds. When null, requests go out
   * unmodified.
   */
  private List<RequestPlugin> requestPlugins;

  /**
   * Passed unchanged to every execute and executeAsync call made by this class.
   */
  private List<ReplyPlugin> replyPlugins;
  /**
   * Escapes path values, encodes parameters, selects headers, and builds and executes every call.
   */
  private ApiClient apiClient;

    /** Build call for getAlternativeOfferConfirmationJob */
    public Call getAlternativeOfferConfirmationJobCall(AlternativeOfferConfirmationJobRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {

        // create path and map variables
        String path = "/purchase/orders/{orderId}/alternative-offer-confirmation-jobs/{alternativeOfferConfirmationJobId}"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()))
                .replaceAll("\\{alternativeOfferConfirmationJobId\\}", apiClient.escapeString(request.getAlternativeOfferConfirmationJobId().toString()));

        // The path above is filled in with the escaped orderId and
        // alternativeOfferConfirmationJobId. Both ids must be non-null, since toString() on null
        // throws NullPointerException before any request is built. If escaping leaves them
        // unchanged, orderId 123 and job id 9 give
        // /purchase/orders/123/alternative-offer-confirmation-jobs/9.
        List<Pair> queryParams = new ArrayList<Pair>();
        List<Pair> collectionQueryParams = new ArrayList<Pair>();

        // include is optional. When null it is omitted from the request, and when present it is
        // sent as a csv collection parameter.
        if (request.getInclude() != null) {
            collectionQueryParams.addAll(apiClient.parameterToPairs("csv", "include", request.getInclude()));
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
        // Content-Type is set even though this GET carries no body. The base URL defaults to
        // BuildConfig.DAPI_BASE_URL and may be overridden by a plugin.
        localVarHeaderParams.put("Content-Type", localVarContentType); String baseUrl = BuildConfig.DAPI_BASE_URL;
        Object localVarPostBody = null;
        // When requestPlugins is null the whole plugin stage is skipped, and the request is built
        // exactly from the values prepared above.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(queryParams);
            // The context starts with the current query, collection, body, base URL and path
            // values. Plugins see what this method prepared and can change any of it.
            requestContext.addPairsToCollectionParamsList(collectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(path);
            for (RequestPlugin requestPlugin : requestPlugins) {
                // Each plugin's load() result transforms the context returned by the previous
                // plugin, so the order of requestPlugins is the order the changes apply. A
                // transform that returns anything other than a RequestContext fails this cast with
                // ClassCastException.
                requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
            }
            // Plugin headers replace this whole map rather than merging into it. The context never
            // receives the Accept and Content-Type entries set above, so any non-empty plugin
            // header map drops them unless a plugin adds them back itself.
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }

            // An empty plugin query map keeps the original list, so plugins cannot remove every
            // query parameter. A non-empty map replaces the list entirely.
            if (!requestContext.requestParamsMap.isEmpty()) {
                queryParams = requestContext.getRequestParams();
            }

            if (!requestContext.requestParamsList.isEmpty()) {
                // The context was seeded with the original collection params, so rebuilding from
                // it keeps them unless a plugin dropped them. Every surviving entry is re-encoded
                // in csv format, whatever format it had before.
                collectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
                    collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }


            // A null body from the plugin chain means "keep the original", so plugins can add or
            // replace a body but never remove one. A plugin can also attach a body to this GET.
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }

            // Base URL and path follow the same rule as the body: null keeps the default, and any
            // non-null value wins. A plugin can therefore send this request to a different host or
            // endpoint.
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }

            if (requestContext.getPath() != null) {
                path = requestContext.getPath();
            }
        }
        // No auth names are listed here or for the order previews call. The eligibility, document
        // issuance and traveler patch calls list basicAuth instead.
        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall( path, "GET", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
                baseUrl);
    }


    /**
     * This runs through getAlternativeOfferConfirmationJobValidateBeforeCall with no progress
     * listeners. The reply is parsed as AlternativeOfferConfirmation, with replyPlugins and the
     * operation name handed to execute.
     */
    public ApiResponse<AlternativeOfferConfirmation> getAlternativeOfferConfirmationJobWithHttpInfo(AlternativeOfferConfirmationJobRequest request) throws ApiException {
        Call call = getAlternativeOfferConfirmationJobValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<AlternativeOfferConfirmation>(){}.getType();
        // The operation name string and ServiceName.DAPI are passed along with replyPlugins, so
        // reply handling is told which service and operation produced the response.
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"getAlternativeOfferConfirmationJob");
    }

    public ApiClient getApiClient() {
    return apiClient;
  }


  /**
   * Executes getListOfOrderPreviews and returns the response data.
   * @param getListOfOrderPreviewsRequest Required request parameters for the getListOfOrderPreviews operation. (required)
   * @return OrderPreviewsResponse
   * @throws ApiException If the call cannot be built or executed
   */
  public OrderPreviewsResponse getListOfOrderPreviews(GetListOfOrderPreviewsRequest getListOfOrderPreviewsRequest) throws ApiException {
    // Only the parsed body is returned, and the status code and headers are discarded. Use
    // getListOfOrderPreviewsWithHttpInfo when those are needed.
    ApiResponse<OrderPreviewsResponse> resp = getListOfOrderPreviewsWithHttpInfo(getListOfOrderPreviewsRequest);
    return resp.getData();
  }

  /**
   * Executes getListOfOrderPreviews asynchronously.
   * @param getListOfOrderPreviewsRequest Required request parameters for the getListOfOrderPreviews operation. (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If the call cannot be built
   */
  public Call getListOfOrderPreviewsAsync(GetListOfOrderPreviewsRequest getListOfOrderPreviewsRequest, final ResultCallback<OrderPreviewsResponse> callback) throws ApiException {

    // The call is built and validated synchronously, so build failures surface as ApiException
    // here rather than through the callback.
    Call call = getListOfOrderPreviewsValidateBeforeCall(getListOfOrderPreviewsRequest, null, null);
    Type localVarReturnType = new TypeToken<OrderPreviewsResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"getListOfOrderPreviews");
    // The returned okhttp3 Call lets the caller cancel the request while it is in flight.
    return call;
  }
  /**
   * Build call for getListOfOrderPreviews
   * @param getListOfOrderPreviewsRequest Required request parameters for the getListOfOrderPreviews operation. (required)
   * @param progressListener Progress listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call getListOfOrderPreviewsCall(GetListOfOrderPreviewsRequest getListOfOrderPreviewsRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {

    // create path and map variables
    String path = "/purchase/order-previews";

    List<Pair> queryParams = new ArrayList<Pair>();
    List<Pair> collectionQueryParams = new ArrayList<Pair>();

      // Every filter below is optional, and a null field is left out of the query string entirely
      // rather than sent empty. If no field is set, the request carries no query parameters unless
      // a plugin adds some.
      if (getListOfOrderPreviewsRequest.getFrequentFlyerCardNumber() != null) {
          queryParams.addAll(apiClient.parameterToPair("frequentFlyerCardNumber", getListOfOrderPreviewsRequest.getFrequentFlyerCardNumber()));
      }

      if (getListOfOrderPreviewsRequest.getCompanyCode() != null) {
          queryParams.addAll(apiClient.parameterToPair("companyCode", getListOfOrderPreviewsRequest.getCompanyCode()));
      }

      if (getListOfOrderPreviewsRequest.getTravelDocumentId() != null) {
          queryParams.addAll(apiClient.parameterToPair("travelDocumentId", getListOfOrderPreviewsRequest.getTravelDocumentId()));
      }

      if (getListOfOrderPreviewsRequest.getLastName() != null) {
          queryParams.addAll(apiClient.parameterToPair("lastName", getListOfOrderPreviewsRequest.getLastName()));
      }

      if (getListOfOrderPreviewsRequest.getFirstName() != null) {
          queryParams.addAll(apiClient.parameterToPair("firstName", getListOfOrderPreviewsRequest.getFirstName()));
      }

      if (getListOfOrderPreviewsRequest.getLang() != null) {
          queryParams.addAll(apiClient.parameterToPair("lang", getListOfOrderPreviewsRequest.getLang()));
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
    localVarHeaderParams.put("Content-Type", localVarContentType);String baseUrl = BuildConfig.DAPI_BASE_URL;
    Object localVarPostBody = null;
    // Same merge rules as the alternative offer call: non-empty plugin headers and query maps
    // replace the originals, and null body, base URL and path keep the defaults.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(queryParams);
      requestContext.addPairsToCollectionParamsList(collectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(path);
      for (RequestPlugin requestPlugin : requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }

      if (!requestContext.requestParamsMap.isEmpty()) {
        queryParams = requestContext.getRequestParams();
      }

      if (!requestContext.requestParamsList.isEmpty()) {
        collectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }


      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }

      if (requestContext.getBaseUrl() != null) {
        baseUrl = requestContext.getBaseUrl();
      }

      if (requestContext.getPath() != null) {
        path = requestContext.getPath();
      }
    }
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall( path, "GET", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
            baseUrl);
  }

  /**
   * Executes getListOfOrderPreviews and returns the full response.
   * @param getListOfOrderPreviewsRequest Required request parameters for the getListOfOrderPreviews operation. (required)
   * @return ApiResponse&lt;OrderPreviewsResponse&gt;
   * @throws ApiException If the call cannot be built or executed
   */
  public ApiResponse<OrderPreviewsResponse> getListOfOrderPreviewsWithHttpInfo(GetListOfOrderPreviewsRequest getListOfOrderPreviewsRequest) throws ApiException {
    // The same validation entry point is used by the async variant, so both reject the same
    // requests.
    Call call = getListOfOrderPreviewsValidateBeforeCall(getListOfOrderPreviewsRequest, null, null);
    Type localVarReturnType = new TypeToken<OrderPreviewsResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"getListOfOrderPreviews");
  }
  /**
   * Executes getOrderEligibilities and returns the response data.
   * @param getOrderEligibilitiesRequest Required request parameters for the getOrderEligibilities operation. (required)
   * @return OrderEligibilitiesReply
   * @throws ApiException If the call cannot be built or executed
   */
  public OrderEligibilitiesReply getOrderEligibilities(GetOrderEligibilitiesRequest getOrderEligibilitiesRequest) throws ApiException {
    // Returns only the parsed OrderEligibilitiesReply body.
    ApiResponse<OrderEligibilitiesReply> resp = getOrderEligibilitiesWithHttpInfo(getOrderEligibilitiesRequest);
    return resp.getData();
  }

  /**
   * Executes getOrderEligibilities asynchronously.
   * @param getOrderEligibilitiesRequest Required request parameters for the getOrderEligibilities operation. (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If the call cannot be built
   */
  public Call getOrderEligibilitiesAsync(GetOrderEligibilitiesRequest getOrderEligibilitiesRequest, final ResultCallback<OrderEligibilitiesReply> callback) throws ApiException {

    // Build failures throw here. The response itself is delivered to the callback via
    // executeAsync.
    Call call = getOrderEligibilitiesValidateBeforeCall(getOrderEligibilitiesRequest, null, null);
    Type localVarReturnType = new TypeToken<OrderEligibilitiesReply>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"getOrderEligibilities");
    return call;
  }
  /**
   * Build call for getOrderEligibilities
   * @param getOrderEligibilitiesRequest Required request parameters for the getOrderEligibilities operation. (required)
   * @param progressListener Progress listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call getOrderEligibilitiesCall(GetOrderEligibilitiesRequest getOrderEligibilitiesRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {

    // create path and map variables
    String path = "/purchase/order-eligibilities";

    List<Pair> queryParams = new ArrayList<Pair>();
    List<Pair> collectionQueryParams = new ArrayList<Pair>();

      // A null orderId or lastName is simply omitted here, unlike the path-based calls where a
      // null orderId throws.
      if (getOrderEligibilitiesRequest.getOrderId() != null) {
          queryParams.addAll(apiClient.parameterToPair("orderId", getOrderEligibilitiesRequest.getOrderId()));
      }

      if (getOrderEligibilitiesRequest.getLastName() != null) {
          queryParams.addAll(apiClient.parameterToPair("lastName", getOrderEligibilitiesRequest.getLastName()));
      }

      // targetAction is the only collection-valued filter here. It goes to the collection params
      // in csv format, while the other fields are single query pairs.
      if (getOrderEligibilitiesRequest.getTargetAction() != null) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", "targetAction", getOrderEligibilitiesRequest.getTargetAction()));
      }

      if (getOrderEligibilitiesRequest.getLang() != null) {
          queryParams.addAll(apiClient.parameterToPair("lang", getOrderEligibilitiesRequest.getLang()));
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
    localVarHeaderParams.put("Content-Type", localVarContentType);String baseUrl = BuildConfig.DAPI_BASE_URL;
    Object localVarPostBody = null;
    // Plugin output is merged with the same replace-if-present rules. A plugin's header map still
    // discards the Accept and Content-Type set above.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(queryParams);
      requestContext.addPairsToCollectionParamsList(collectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(path);
      for (RequestPlugin requestPlugin : requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }

      if (!requestContext.requestParamsMap.isEmpty()) {
        queryParams = requestContext.getRequestParams();
      }

      if (!requestContext.requestParamsList.isEmpty()) {
        collectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }


      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }

      if (requestContext.getBaseUrl() != null) {
        baseUrl = requestContext.getBaseUrl();
      }

      if (requestContext.getPath() != null) {
        path = requestContext.getPath();
      }
    }
    // This call lists basicAuth, unlike the two calls above that pass an empty auth list.
    String[] localVarAuthNames = new String[] { "basicAuth" };
    return apiClient.buildCall( path, "GET", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
            baseUrl);
  }

  /**
   * Executes getOrderEligibilities and returns the full response.
   * @param getOrderEligibilitiesRequest Required request parameters for the getOrderEligibilities operation. (required)
   * @return ApiResponse&lt;OrderEligibilitiesReply&gt;
   * @throws ApiException If the call cannot be built or executed
   */
  public ApiResponse<OrderEligibilitiesReply> getOrderEligibilitiesWithHttpInfo(GetOrderEligibilitiesRequest getOrderEligibilitiesRequest) throws ApiException {
    // The eligibility reply is parsed as OrderEligibilitiesReply. Status and headers stay
    // available on the returned ApiResponse.
    Call call = getOrderEligibilitiesValidateBeforeCall(getOrderEligibilitiesRequest, null, null);
    Type localVarReturnType = new TypeToken<OrderEligibilitiesReply>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "getOrderEligibilities");
  }
  /**
   * Executes issueTravelDocuments and returns the response data.
   * @param issueTravelDocumentsRequest Required request parameters for the issueTravelDocuments operation. (required)
   * @return IssueTravelDocumentsResponse
   * @throws ApiException If the call cannot be built or executed
   */
  public IssueTravelDocumentsResponse issueTravelDocuments(IssueTravelDocumentsRequest issueTravelDocumentsRequest) throws ApiException {
    // Returns only the parsed IssueTravelDocumentsResponse. Use the WithHttpInfo variant to see
    // the status and headers.
    ApiResponse<IssueTravelDocumentsResponse> resp = issueTravelDocumentsWithHttpInfo(issueTravelDocumentsRequest);
    return resp.getData();
  }

  /**
   * Executes issueTravelDocuments asynchronously.
   * @param issueTravelDocumentsRequest Required request parameters for the issueTravelDocuments operation. (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If the call cannot be built
   */
  public Call issueTravelDocumentsAsync(IssueTravelDocumentsRequest issueTravelDocumentsRequest, final ResultCallback<IssueTravelDocumentsResponse> callback) throws ApiException {

    // The returned Call can be used to cancel the document issuance request.
    Call call = issueTravelDocumentsValidateBeforeCall(issueTravelDocumentsRequest, null, null);
    Type localVarReturnType = new TypeToken<IssueTravelDocumentsResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"issueTravelDocuments");
    return call;
  }
  /**
   * Build call for issueTravelDocuments
   * @param issueTravelDocumentsRequest Required request parameters for the issueTravelDocuments operation. (required)
   * @param progressListener Progress listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call issueTravelDocumentsCall(IssueTravelDocumentsRequest issueTravelDocumentsRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // The request body is read before the path is built, so plugins receive it in the context and
    // may replace it. Only a non-null replacement takes effect.
    Object localVarPostBody = issueTravelDocumentsRequest.getCreateTravelDocumentsBody();

    // create path and map variables
    String path = "/purchase/orders/{orderId}/travel-documents"
          .replaceAll("\\{orderId\\}", apiClient.escapeString(issueTravelDocumentsRequest.getOrderId().toString()));

    List<Pair> queryParams = new ArrayList<Pair>();
    List<Pair> collectionQueryParams = new ArrayList<Pair>();

      // lang is the only query parameter for document issuance, and it is omitted when null.
      if (issueTravelDocumentsRequest.getLang() != null) {
          queryParams.addAll(apiClient.parameterToPair("lang", issueTravelDocumentsRequest.getLang()));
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
    localVarHeaderParams.put("Content-Type", localVarContentType);String baseUrl = BuildConfig.DAPI_BASE_URL;
    // The plugin context receives the document issuance body, so a plugin may swap it for another
    // non-null body.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(queryParams);
      requestContext.addPairsToCollectionParamsList(collectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(path);
      for (RequestPlugin requestPlugin : requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }

      if (!requestContext.requestParamsMap.isEmpty()) {
        queryParams = requestContext.getRequestParams();
      }

      if (!requestContext.requestParamsList.isEmpty()) {
        collectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }


      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }

      if (requestContext.getBaseUrl() != null) {
        baseUrl = requestContext.getBaseUrl();
      }

      if (requestContext.getPath() != null) {
        path = requestContext.getPath();
      }
    }
    String[] localVarAuthNames = new String[] { "basicAuth" };
    // This is the only POST in this class. Its body comes from getCreateTravelDocumentsBody unless
    // a plugin replaced it.
    return apiClient.buildCall( path, "POST", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
            baseUrl);
  }

  /**
   * Executes issueTravelDocuments and returns the full response.
   * @param issueTravelDocumentsRequest Required request parameters for the issueTravelDocuments operation. (required)
   * @return ApiResponse&lt;IssueTravelDocumentsResponse&gt;
   * @throws ApiException If the call cannot be built or executed
   */
  public ApiResponse<IssueTravelDocumentsResponse> issueTravelDocumentsWithHttpInfo(IssueTravelDocumentsRequest issueTravelDocumentsRequest) throws ApiException {
    Call call = issueTravelDocumentsValidateBeforeCall(issueTravelDocumentsRequest, null, null);
    Type localVarReturnType = new TypeToken<IssueTravelDocumentsResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"issueTravelDocuments");
  }
  /**
   * Executes patchOrderTraveler and returns the response data.
   * @param patchOrderTravelerRequest Required request parameters for the patchOrderTraveler operation. (required)
   * @return TravelerReply
   * @throws ApiException If the call cannot be built or executed
   */
  public TravelerReply patchOrderTraveler(PatchOrderTravelerRequest patchOrderTravelerRequest) throws ApiException {
    // Returns only the parsed TravelerReply body.
    ApiResponse<TravelerReply> resp = patchOrderTravelerWithHttpInfo(patchOrderTravelerRequest);
    return resp.getData();
  }

  /**
   * Executes patchOrderTraveler asynchronously.
   * @param patchOrderTravelerRequest Required request parameters for the patchOrderTraveler operation. (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If the call cannot be built
   */
  public Call patchOrderTravelerAsync(PatchOrderTravelerRequest patchOrderTravelerRequest, final ResultCallback<TravelerReply> callback) throws ApiException {

    // Building happens before dispatch, so a null orderId or travelerId throws here rather than
    // reaching the callback.
    Call call = patchOrderTravelerValidateBeforeCall(patchOrderTravelerRequest, null, null);
    Type localVarReturnType = new TypeToken<TravelerReply>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"patchOrderTraveler");
    return call;
  }
  /**
   * Build call for patchOrderTraveler
   * @param patchOrderTravelerRequest Required request parameters for the patchOrderTraveler operation. (required)
   * @param progressListener Progress listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call patchOrderTravelerCall(PatchOrderTravelerRequest patchOrderTravelerRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // The traveler patch body goes into the plugin context as-is. Both orderId and travelerId must
    // be non-null, because their toString() calls throw NullPointerException otherwise.
    Object localVarPostBody = patchOrderTravelerRequest.getPatchTravelerBody();

    // create path and map variables
    String path = "/purchase/orders/{orderId}/travelers/{travelerId}"
          .replaceAll("\\{orderId\\}", apiClient.escapeString(patchOrderTravelerRequest.getOrderId().toString()))
          .replaceAll("\\{travelerId\\}", apiClient.escapeString(patchOrderTravelerRequest.getTravelerId().toString()));

    List<Pair> queryParams = new ArrayList<Pair>();
    List<Pair> collectionQueryParams = new ArrayList<Pair>();

      // lastName is sent as a query parameter alongside the path ids, and is omitted when null.
      if (patchOrderTravelerRequest.getLastName() != null) {
          queryParams.addAll(apiClient.parameterToPair("lastName", patchOrderTravelerRequest.getLastName()));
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
    localVarHeaderParams.put("Content-Type", localVarContentType);String baseUrl = BuildConfig.DAPI_BASE_URL;
    // The plugin context holds the traveler patch body and the path with both ids already
    // substituted.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(queryParams);
      requestContext.addPairsToCollectionParamsList(collectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(path);
      for (RequestPlugin requestPlugin : requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }

      if (!requestContext.requestParamsMap.isEmpty()) {
        queryParams = requestContext.getRequestParams();
      }

      if (!requestContext.requestParamsList.isEmpty()) {
        collectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }


      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }

      if (requestContext.getBaseUrl() != null) {
        baseUrl = requestContext.getBaseUrl();
      }

      if (requestContext.getPath() != null) {
        path = requestContext.getPath();
      }
    }
    String[] localVarAuthNames = new String[] { "basicAuth" };
    // The single-traveler and all-travelers updates both use PATCH, and they differ only in path
    // and body type.
    return apiClient.buildCall( path, "PATCH", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
            baseUrl);
  }

  /**
   * Executes patchOrderTraveler and returns the full response.
   * @param patchOrderTravelerRequest Required request parameters for the patchOrderTraveler operation. (required)
   * @return ApiResponse&lt;TravelerReply&gt;
   * @throws ApiException If the call cannot be built or executed
   */
  public ApiResponse<TravelerReply> patchOrderTravelerWithHttpInfo(PatchOrderTravelerRequest patchOrderTravelerRequest) throws ApiException {
    Call call = patchOrderTravelerValidateBeforeCall(patchOrderTravelerRequest, null, null);
    Type localVarReturnType = new TypeToken<TravelerReply>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"patchOrderTraveler");
  }
  /**
   * Executes patchOrderTravelers and returns the response data.
   * @param patchOrderTravelersRequest Required request parameters for the patchOrderTravelers operation. (required)
   * @return PatchOrderTravelersResponse
   * @throws ApiException If the call cannot be built or executed
   */
  public PatchOrderTravelersResponse patchOrderTravelers(PatchOrderTravelersRequest patchOrderTravelersRequest) throws ApiException {
    // Returns only the parsed PatchOrderTravelersResponse body.
    ApiResponse<PatchOrderTravelersResponse> resp = patchOrderTravelersWithHttpInfo(patchOrderTravelersRequest);
    return resp.getData();
  }

  /**
   * Executes patchOrderTravelers asynchronously.
   * @param patchOrderTravelersRequest Required request parameters for the patchOrderTravelers operation. (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If the call cannot be built
   */
  public Call patchOrderTravelersAsync(PatchOrderTravelersRequest patchOrderTravelersRequest, final ResultCallback<PatchOrderTravelersResponse> callback) throws ApiException {

    // A null orderId throws here during building. The response is delivered through the callback.
    Call call = patchOrderTravelersValidateBeforeCall(patchOrderTravelersRequest, null, null);
    Type localVarReturnType = new TypeToken<PatchOrderTravelersResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"patchOrderTravelers");
    return call;
  }
  /**
   * Build call for patchOrderTravelers
   * @param patchOrderTravelersRequest Required request parameters for the patchOrderTravelers operation. (required)
   * @param progressListener Progress listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call patchOrderTravelersCall(PatchOrderTravelersRequest patchOrderTravelersRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // This patch sends one body for the order's traveler collection. It needs only orderId in the
    // path, and orderId must be non-null.
    Object localVarPostBody = patchOrderTravelersRequest.getPatchTravelersBody();

    // create path and map variables
    String path = "/purchase/orders/{orderId}/travelers"
          .replaceAll("\\{orderId\\}", apiClient.escapeString(patchOrderTravelersRequest.getOrderId().toString()));

    List<Pair> queryParams = new ArrayList<Pair>();
    List<Pair> collectionQueryParams = new ArrayList<Pair>();

      // As with the single-traveler patch, a null lastName is left out of the query.
      if (patchOrderTravelersRequest.getLastName() != null) {
          queryParams.addAll(apiClient.parameterToPair("lastName", patchOrderTravelersRequest.getLastName()));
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
    localVarHeaderParams.put("Content-Type", localVarContentType);String baseUrl = BuildConfig.DAPI_BASE_URL;
    // Same plugin merge as the single-traveler patch. A plugin-supplied path replaces the one with
    // orderId already filled in.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(queryParams);
      requestContext.addPairsToCollectionParamsList(collectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(path);
      for (RequestPlugin requestPlugin : requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }

      if (!requestContext.requestParamsMap.isEmpty()) {
        queryParams = requestContext.getRequestParams();
      }

      if (!requestContext.requestParamsList.isEmpty()) {
        collectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }


      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }

      if (requestContext.getBaseUrl() != null) {
        baseUrl = requestContext.getBaseUrl();
      }

      if (requestContext.getPath() != null) {
        path = requestContext.getPath();
      }
    }
    String[] localVarAuthNames = new String[] { "basicAuth" };
    return apiClient.buildCall( path, "PATCH", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
            baseUrl);
  }
}
