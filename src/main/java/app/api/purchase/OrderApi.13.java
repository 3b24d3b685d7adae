package app.api.purchase;

import f.e.c.a0.a;
import l.e_2;
import travel.booking.sdk.ApiConstants;
import travel.booking.sdk.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import app.callback.Pair2;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.AddContactsToOrderResponse;
import travel.booking.model.ContactReply;
import travel.booking.model.FoidDetailsRequest;
import travel.booking.model.FormOfIdentificationDetailListReply;
import travel.booking.model.OrderResponse;
import travel.booking.model.PatchOrderTravelersRequest;
import travel.booking.model.PatchOrderTravelersResponse;
import travel.booking.model.RegulatoryApisDetailListReply;
import travel.booking.model.ReplaceTicketingArrangementsRequest;
import travel.booking.sdk.model.ReplaceTicketingArrangementsResponse;
import travel.booking.model.RepriceOrderRequest;
import travel.booking.model.RetrieveAPISFromOrderRequest;
import travel.booking.model.RetrieveContactFromOrderRequest;
import travel.booking.model.RetrieveContactsFromOrderRequest;
import travel.booking.sdk.plugin.ReplyPlugin;
import travel.booking.sdk.plugin.RequestContext;
import travel.booking.sdk.plugin.RequestPlugin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the purchase order endpoints. Most operations come in four forms: a plain method
 * returning only the body, a WithHttpInfo method returning the full ApiResponse, an Async method
 * reporting to a ResultCallback, and a Call method that builds the HTTP request and runs it
 * through the request plugins.
 */
public class OrderApi {
    private ApiClient apiClient;
    /**
     * May be null, in which case no request plugin runs and every request is sent as built.
     */
    private List<RequestPlugin> requestPlugins;
    /**
     * Handed unchanged to every execute and executeAsync call, together with ServiceName.DAPI and
     * the operation id.
     */
    private List<ReplyPlugin> replyPlugins;

    /**
     * Builds the call without progress listeners and executes it synchronously, returning the full
     * ApiResponse rather than only its data.
     */
    public ApiResponse<PatchOrderTravelersResponse> patchOrderTravelersWithHttpInfo(PatchOrderTravelersRequest patchOrderTravelersRequest) throws ApiException {
        e_2 apicall = patchOrderTravelersValidateBeforeCall(patchOrderTravelersRequest, null, null);
        Type type = new a<PatchOrderTravelersResponse>(){}.getType();
        String operationId = "patchOrderTravelers";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    /**
     * Synchronous form that keeps only the body of replaceTicketingArrangementsWithHttpInfo.
     * Failures surface as ApiException.
     */
    public ReplaceTicketingArrangementsResponse replaceTicketingArrangements(ReplaceTicketingArrangementsRequest replaceTicketingArrangementsRequest) throws ApiException {
        ApiResponse<ReplaceTicketingArrangementsResponse> resp = replaceTicketingArrangementsWithHttpInfo(replaceTicketingArrangementsRequest);
        return resp.getData();
    }

    /**
     * Builds the call, starts it through executeAsync and returns the same call object. The result
     * or failure is reported to callback.
     */
    public e_2 replaceTicketingArrangementsAsync(ReplaceTicketingArrangementsRequest replaceTicketingArrangementsRequest, final ResultCallback<ReplaceTicketingArrangementsResponse> callback) throws ApiException {
        e_2 apicall = replaceTicketingArrangementsValidateBeforeCall(replaceTicketingArrangementsRequest, null, null);
        Type type = new a<ReplaceTicketingArrangementsResponse>(){}.getType();
        String operationId = "replaceTicketingArrangements";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    public e_2 replaceTicketingArrangementsCall(ReplaceTicketingArrangementsRequest replaceTicketingArrangementsRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // getOrderId() must not be null, or the toString() in the path line throws
        // NullPointerException. The escaped id is the replacement argument of replaceAll, where
        // "$" and "\" act as group references, so it must not contain them unquoted.
        Object localVarPostBody = replaceTicketingArrangementsRequest.getTicketingArrangementsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/ticketing-arrangements/replacement".replaceAll("\\{orderId\\}", apiClient.escapeString(replaceTicketingArrangementsRequest.getOrderId().toString()));
        List<Pair2> localVarRequestParams = new ArrayList<Pair2>();
        List<Pair2> localVarRequestParamsList = new ArrayList<Pair2>();
        // Optional query parameters are added only when non-null, lastName before lang.
        if (replaceTicketingArrangementsRequest.getLastName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lastName", replaceTicketingArrangementsRequest.getLastName()));
        }
        if (replaceTicketingArrangementsRequest.getLang() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lang", replaceTicketingArrangementsRequest.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Stays empty; this method never adds form parameters.
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {"application/json" };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        // When selectHeaderAccept returns null, no Accept header is sent.
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {"application/json" };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));


        String finalEndpoint = ApiConstants.DAPI_BASE_URL;

        // With a null plugin list, the request goes out exactly as built here, against
        // ApiConstants.DAPI_BASE_URL.
        if (this.requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarRequestParams);
            requestContext.addPairsToCollectionParamsList(localVarRequestParamsList);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(finalEndpoint);
            requestContext.setPath(localVarPath);

            // Plugins run in list order, and each receives the context returned by the one before
            // it. transform must return a RequestContext, or the cast throws ClassCastException.
            for (RequestPlugin plugin : this.requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // Headers built above are never put into the context, so this test sees only headers
            // the plugins set. If any plugin sets one, that map replaces localVarHeaderParams
            // whole, and the Accept and Content-Type set above are dropped unless a plugin sets
            // them too.
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // An empty map keeps the query parameters built above. Plugins can change or add
            // parameters, but removing every one of them has no effect.
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarRequestParams = requestContext.getRequestParams();
            }
            // Collection parameters are rebuilt from the context's map, each key with the csv
            // collection format. When that map is empty, the list built above is kept, and it is
            // always empty in this method.
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarRequestParamsList.clear();
                for (Map.Entry<String, List<String>> parameterEntry : requestContext.getRequestParamsList().entrySet()) {
                    localVarRequestParamsList.addAll(apiClient.parameterToPairs("csv", parameterEntry.getKey(), parameterEntry.getValue()));
                }
            }
            // A null body means "keep", so a plugin can replace the body but cannot clear it.
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            // A non-null base URL from the plugins replaces ApiConstants.DAPI_BASE_URL for this
            // request only.
            if (requestContext.getBaseUrl() != null) {
                finalEndpoint= requestContext.getBaseUrl();
            }
            // A plugin's path is used as given; it is not escaped again here.
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }

        // This POST is built with the basicAuth scheme, while the GET retrievals in this class
        // pass none.
        String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST",
                localVarRequestParams, localVarRequestParamsList, localVarPostBody, localVarHeaderParams,
                localVarFormParams, localVarAuthNames, finalEndpoint);
    }

    /**
     * Builds the call without progress listeners and executes it through apiClient.execute under
     * the operation id "replaceTicketingArrangements".
     */
    public ApiResponse<ReplaceTicketingArrangementsResponse> replaceTicketingArrangementsWithHttpInfo(ReplaceTicketingArrangementsRequest replaceTicketingArrangementsRequest) throws ApiException {
        e_2 apicall = replaceTicketingArrangementsValidateBeforeCall(replaceTicketingArrangementsRequest, null, null);
        Type type = new a<ReplaceTicketingArrangementsResponse>(){}.getType();
        String operationId = "replaceTicketingArrangements";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    /**
     * Synchronous form that keeps only the body of repriceOrderWithHttpInfo.
     */
    public OrderResponse repriceOrder(RepriceOrderRequest repriceOrderRequest) throws ApiException {
        ApiResponse<OrderResponse> resp = repriceOrderWithHttpInfo(repriceOrderRequest);
        return resp.getData();
    }

    /**
     * Returns the call already handed to executeAsync, and the reply type given to it matches the
     * one in repriceOrderWithHttpInfo.
     */
    public e_2 repriceOrderAsync(RepriceOrderRequest repriceOrderRequest, final ResultCallback<OrderResponse> callback) throws ApiException {
        e_2 apicall = repriceOrderValidateBeforeCall(repriceOrderRequest, null, null);
        Type type = new a<OrderResponse>(){}.getType();
        String operationId = "repriceOrder";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    public e_2 repriceOrderCall(RepriceOrderRequest repriceOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // Same request pipeline as replaceTicketingArrangementsCall. The body comes from
        // getPostOrderRepricingBody(), lastName is the only optional query parameter, and
        // getOrderId() must be non-null.
        Object localVarPostBody = repriceOrderRequest.getPostOrderRepricingBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/repricing".replaceAll("\\{orderId\\}", apiClient.escapeString(repriceOrderRequest.getOrderId().toString()));
        List<Pair2> localVarRequestParams = new ArrayList<Pair2>();
        List<Pair2> localVarRequestParamsList = new ArrayList<Pair2>();
        if (repriceOrderRequest.getLastName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lastName", repriceOrderRequest.getLastName()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {"application/json" };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {"application/json" };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));


        String finalEndpoint = ApiConstants.DAPI_BASE_URL;

        if (this.requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarRequestParams);
            requestContext.addPairsToCollectionParamsList(localVarRequestParamsList);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(finalEndpoint);
            requestContext.setPath(localVarPath);

            for (RequestPlugin plugin : this.requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarRequestParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarRequestParamsList.clear();
                for (Map.Entry<String, List<String>> parameterEntry : requestContext.getRequestParamsList().entrySet()) {
                    localVarRequestParamsList.addAll(apiClient.parameterToPairs("csv", parameterEntry.getKey(), parameterEntry.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                finalEndpoint= requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST",
                localVarRequestParams, localVarRequestParamsList, localVarPostBody, localVarHeaderParams,
                localVarFormParams, localVarAuthNames, finalEndpoint);
    }

    public ApiResponse<OrderResponse> repriceOrderWithHttpInfo(RepriceOrderRequest repriceOrderRequest) throws ApiException {
        e_2 apicall = repriceOrderValidateBeforeCall(repriceOrderRequest, null, null);
        Type type = new a<OrderResponse>(){}.getType();
        String operationId = "repriceOrder";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    public RegulatoryApisDetailListReply retrieveAPISFromOrder(RetrieveAPISFromOrderRequest retrieveAPISFromOrderRequest) throws ApiException {
        ApiResponse<RegulatoryApisDetailListReply> resp = retrieveAPISFromOrderWithHttpInfo(retrieveAPISFromOrderRequest);
        return resp.getData();
    }

    public e_2 retrieveAPISFromOrderAsync(RetrieveAPISFromOrderRequest retrieveAPISFromOrderRequest, final ResultCallback<RegulatoryApisDetailListReply> callback) throws ApiException {
        e_2 apicall = retrieveAPISFromOrderValidateBeforeCall(retrieveAPISFromOrderRequest, null, null);
        Type type = new a<RegulatoryApisDetailListReply>(){}.getType();
        String operationId = "retrieveAPISFromOrder";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    public e_2 retrieveAPISFromOrderCall(RetrieveAPISFromOrderRequest retrieveAPISFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // This GET starts with no body, but the plugin block can still add one, since any non-null
        // context body replaces this null. getOrderId() and getTravelerId() must both be non-null,
        // or toString() throws NullPointerException while the path is built.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/travelers/{travelerId}/regulatory-details".replaceAll("\\{orderId\\}", apiClient.escapeString(retrieveAPISFromOrderRequest.getOrderId().toString()))
                .replaceAll("\\{travelerId\\}", apiClient.escapeString(retrieveAPISFromOrderRequest.getTravelerId().toString()));
        List<Pair2> localVarRequestParams = new ArrayList<Pair2>();
        List<Pair2> localVarRequestParamsList = new ArrayList<Pair2>();
        if (retrieveAPISFromOrderRequest.getLastName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lastName", retrieveAPISFromOrderRequest.getLastName()));
        }
        // Query order is lastName, firstName, lang, and each one is skipped when null.
        if (retrieveAPISFromOrderRequest.getFirstName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("firstName", retrieveAPISFromOrderRequest.getFirstName()));
        }
        if (retrieveAPISFromOrderRequest.getLang() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lang", retrieveAPISFromOrderRequest.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {"application/json" };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {"application/json" };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));


        // Default base URL, which a plugin may replace below.
        String finalEndpoint = ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarRequestParams);
            requestContext.addPairsToCollectionParamsList(localVarRequestParamsList);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(finalEndpoint);
            requestContext.setPath(localVarPath);

            for (RequestPlugin plugin : this.requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarRequestParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarRequestParamsList.clear();
                for (Map.Entry<String, List<String>> parameterEntry : requestContext.getRequestParamsList().entrySet()) {
                    localVarRequestParamsList.addAll(apiClient.parameterToPairs("csv", parameterEntry.getKey(), parameterEntry.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                finalEndpoint= requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }

        // The auth list is empty, so buildCall is given no auth scheme for this GET.
        String[] localVarAuthNames = new String[] { };
        return apiClient.buildCall(localVarPath, "GET",
                localVarRequestParams, localVarRequestParamsList, localVarPostBody, localVarHeaderParams,
                localVarFormParams, localVarAuthNames, finalEndpoint);
    }

    public ApiResponse<RegulatoryApisDetailListReply> retrieveAPISFromOrderWithHttpInfo(RetrieveAPISFromOrderRequest retrieveAPISFromOrderRequest) throws ApiException {
        e_2 apicall = retrieveAPISFromOrderValidateBeforeCall(retrieveAPISFromOrderRequest, null, null);
        Type type = new a<RegulatoryApisDetailListReply>(){}.getType();
        String operationId = "retrieveAPISFromOrder";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    public ContactReply retrieveContactFromOrder(RetrieveContactFromOrderRequest retrieveContactFromOrderRequest) throws ApiException {
        ApiResponse<ContactReply> resp = retrieveContactFromOrderWithHttpInfo(retrieveContactFromOrderRequest);
        return resp.getData();
    }

    public e_2 retrieveContactFromOrderAsync(RetrieveContactFromOrderRequest retrieveContactFromOrderRequest, final ResultCallback<ContactReply> callback) throws ApiException {
        e_2 apicall = retrieveContactFromOrderValidateBeforeCall(retrieveContactFromOrderRequest, null, null);
        Type type = new a<ContactReply>(){}.getType();
        String operationId = "retrieveContactFromOrder";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    public e_2 retrieveContactFromOrderCall(RetrieveContactFromOrderRequest retrieveContactFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // Same GET pipeline as retrieveAPISFromOrderCall, with contactId in place of travelerId.
        // Both ids must be non-null.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/contacts/{contactId}".replaceAll("\\{orderId\\}", apiClient.escapeString(retrieveContactFromOrderRequest.getOrderId().toString()))
                .replaceAll("\\{contactId\\}", apiClient.escapeString(retrieveContactFromOrderRequest.getContactId().toString()));
        List<Pair2> localVarRequestParams = new ArrayList<Pair2>();
        List<Pair2> localVarRequestParamsList = new ArrayList<Pair2>();
        if (retrieveContactFromOrderRequest.getLastName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lastName", retrieveContactFromOrderRequest.getLastName()));
        }
        if (retrieveContactFromOrderRequest.getFirstName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("firstName", retrieveContactFromOrderRequest.getFirstName()));
        }
        if (retrieveContactFromOrderRequest.getLang() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lang", retrieveContactFromOrderRequest.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {"application/json" };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {"application/json" };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));


        String finalEndpoint = ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarRequestParams);
            requestContext.addPairsToCollectionParamsList(localVarRequestParamsList);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(finalEndpoint);
            requestContext.setPath(localVarPath);

            for (RequestPlugin plugin : this.requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarRequestParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarRequestParamsList.clear();
                for (Map.Entry<String, List<String>> parameterEntry : requestContext.getRequestParamsList().entrySet()) {
                    localVarRequestParamsList.addAll(apiClient.parameterToPairs("csv", parameterEntry.getKey(), parameterEntry.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                finalEndpoint= requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }

        // No auth scheme is passed for this GET.
        String[] localVarAuthNames = new String[] { };
        return apiClient.buildCall(localVarPath, "GET",
                localVarRequestParams, localVarRequestParamsList, localVarPostBody, localVarHeaderParams,
                localVarFormParams, localVarAuthNames, finalEndpoint);
    }

    public ApiResponse<ContactReply> retrieveContactFromOrderWithHttpInfo(RetrieveContactFromOrderRequest retrieveContactFromOrderRequest) throws ApiException {
        e_2 apicall = retrieveContactFromOrderValidateBeforeCall(retrieveContactFromOrderRequest, null, null);
        Type type = new a<ContactReply>(){}.getType();
        String operationId = "retrieveContactFromOrder";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    /**
     * Synchronous form that keeps only the body of retrieveContactsFromOrderWithHttpInfo, typed as
     * AddContactsToOrderResponse.
     */
    public AddContactsToOrderResponse retrieveContactsFromOrder(RetrieveContactsFromOrderRequest retrieveContactsFromOrderRequest) throws ApiException {
        ApiResponse<AddContactsToOrderResponse> resp = retrieveContactsFromOrderWithHttpInfo(retrieveContactsFromOrderRequest);
        return resp.getData();
    }

    public e_2 retrieveContactsFromOrderAsync(RetrieveContactsFromOrderRequest retrieveContactsFromOrderRequest, final ResultCallback<AddContactsToOrderResponse> callback) throws ApiException {
        e_2 apicall = retrieveContactsFromOrderValidateBeforeCall(retrieveContactsFromOrderRequest, null, null);
        Type type = new a<AddContactsToOrderResponse>(){}.getType();
        String operationId = "retrieveContactsFromOrder";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    public e_2 retrieveContactsFromOrderCall(RetrieveContactsFromOrderRequest retrieveContactsFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // Same GET pipeline. Only orderId fills a path variable, and it must be non-null.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/contacts".replaceAll("\\{orderId\\}", apiClient.escapeString(retrieveContactsFromOrderRequest.getOrderId().toString()));
        List<Pair2> localVarRequestParams = new ArrayList<Pair2>();
        List<Pair2> localVarRequestParamsList = new ArrayList<Pair2>();
        if (retrieveContactsFromOrderRequest.getLastName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lastName", retrieveContactsFromOrderRequest.getLastName()));
        }
        if (retrieveContactsFromOrderRequest.getFirstName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("firstName", retrieveContactsFromOrderRequest.getFirstName()));
        }
        if (retrieveContactsFromOrderRequest.getLang() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lang", retrieveContactsFromOrderRequest.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {"application/json" };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {"application/json" };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));


        String finalEndpoint = ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarRequestParams);
            requestContext.addPairsToCollectionParamsList(localVarRequestParamsList);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(finalEndpoint);
            requestContext.setPath(localVarPath);

            for (RequestPlugin plugin : this.requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarRequestParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarRequestParamsList.clear();
                for (Map.Entry<String, List<String>> parameterEntry : requestContext.getRequestParamsList().entrySet()) {
                    localVarRequestParamsList.addAll(apiClient.parameterToPairs("csv", parameterEntry.getKey(), parameterEntry.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                finalEndpoint= requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }

        // No auth scheme is passed for this GET.
        String[] localVarAuthNames = new String[] { };
        return apiClient.buildCall(localVarPath, "GET",
                localVarRequestParams, localVarRequestParamsList, localVarPostBody, localVarHeaderParams,
                localVarFormParams, localVarAuthNames, finalEndpoint);
    }

    public ApiResponse<AddContactsToOrderResponse> retrieveContactsFromOrderWithHttpInfo(RetrieveContactsFromOrderRequest retrieveContactsFromOrderRequest) throws ApiException {
        e_2 apicall = retrieveContactsFromOrderValidateBeforeCall(retrieveContactsFromOrderRequest, null, null);
        Type type = new a<AddContactsToOrderResponse>(){}.getType();
        String operationId = "retrieveContactsFromOrder";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    /**
     * Synchronous form that keeps only the body of retrieveFOIDFromOrderWithHttpInfo.
     */
    public FormOfIdentificationDetailListReply retrieveFOIDFromOrder(FoidDetailsRequest foidDetailsRequest) throws ApiException {
        ApiResponse<FormOfIdentificationDetailListReply> resp = retrieveFOIDFromOrderWithHttpInfo(foidDetailsRequest);
        return resp.getData();
    }

    /**
     * Returns the call already handed to executeAsync. The reply is reported to callback as a
     * FormOfIdentificationDetailListReply.
     */
    public e_2 retrieveFOIDFromOrderAsync(FoidDetailsRequest foidDetailsRequest, final ResultCallback<FormOfIdentificationDetailListReply> callback) throws ApiException {
        e_2 apicall = retrieveFOIDFromOrderValidateBeforeCall(foidDetailsRequest, null, null);
        Type type = new a<FormOfIdentificationDetailListReply>(){}.getType();
        String operationId = "retrieveFOIDFromOrder";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

}
