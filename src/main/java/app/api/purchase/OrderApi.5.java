package app.api.purchase;

import app.ApiConstants;
import app.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import app.callback.Pair;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.AddServicesRequest;
import travel.booking.model.AddServicesResponse;
import travel.booking.model.AddSpecialKeywordsResponse;
import travel.booking.model.AddSpecialKeywordsToOrderRequest;
import travel.booking.model.AddSpecialServiceRequestsRequest;
import travel.booking.model.AirBoundExchangesConfirmationRequest;
import travel.booking.model.CancelAndRefundOrderRequest;
import travel.booking.model.CancelHotelsFromOrderRequest;
import travel.booking.model.HotelsCancellation;
import travel.booking.model.OrdersListReply;
import travel.booking.model.SpecialServiceRequests;
import app.plugin.ReplyPlugin;
import app.plugin.RequestContext;
import app.plugin.RequestPlugin;
import com.google.gson.reflect.TypeToken;
import okhttp3.Call;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the order purchase endpoints under /purchase/orders/{orderId}. Each operation has a
 * builder (…Call) that assembles the HTTP request, an …Async variant that enqueues it, and a
 * …WithHttpInfo variant that runs it on the calling thread. replyPlugins go to the client on every
 * execution; when requestPlugins is non-null, it may rewrite the request before it is built.
 */
public class OrderApi {
    private ApiClient apiClient;
    private List<RequestPlugin> requestPlugins;
    private List<ReplyPlugin> replyPlugins;

    /**
     * Builds the call and enqueues it. The returned Call is the same instance handed to
     * executeAsync, so a caller can cancel the in-flight request with it. The result or the
     * failure arrives through resultCallback, not as a return value.
     */
    public Call addServicesToOrderAsync(AddServicesRequest request, final ResultCallback<AddServicesResponse> resultCallback) throws ApiException {
        Call localVarCall = addServicesToOrderValidateBeforeCall(request, null, null);
        // The anonymous TypeToken subclass keeps the generic response type available at runtime so
        // the body can be deserialized into AddServicesResponse.
        Type localVarReturnType = new TypeToken<AddServicesResponse>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "addServicesToOrder");
        return localVarCall;
    }

    /**
     * Builds, without sending, a POST to /purchase/orders/{orderId}/services. request.getOrderId()
     * must not be null, because toString() is called on it unconditionally.
     */
    public Call addServicesToOrderCall(AddServicesRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object postOrderServicesBody = request.getPostOrderServicesBody();
        // The escaped order id replaces every {orderId} placeholder in the path template.
        String localVarPath = "/purchase/orders/{orderId}/services".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        // Optional query parameters are added only when non-null, in the order lastName,
        // firstName, lang. A null value is left out of the URL rather than sent empty.
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        if (request.getFirstName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("firstName", request.getFirstName()));
        }
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        // Accept is set only when the client selected a value. Content-Type below is put
        // unconditionally, even if the selected value is null.
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        // Default target host. A request plugin may replace it, and may also replace the path.
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            // The context is seeded with the query params, collection params, body, base URL and
            // path, but not with the headers built above.
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postOrderServicesBody);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            // Plugins run in list order, and each one receives the context returned by the
            // previous one. Every transform must return a RequestContext, otherwise the cast
            // throws ClassCastException.
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // An empty map from the plugins means "keep what was built here". The context was
            // never given the local headers, so any non-empty header map from the plugins replaces
            // Accept and Content-Type entirely unless a plugin sets them itself.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            // Query params are replaced as a whole, not merged, whenever the plugins leave any in
            // the map. Plugins can change the query parameters this way but cannot remove all of
            // them.
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // Collection params built here are discarded and rebuilt from the plugins' list map,
            // each entry formatted as "csv", so a list such as [a, b] under one key is sent as a
            // single comma-separated value.
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            // A null body, base URL or path from the plugins keeps the local value. Plugins can
            // replace these three but cannot clear them.
            if (context.getBody() != null) {
                postOrderServicesBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // This endpoint names the basicAuth scheme. The special-keyword, special-service-request
        // and hotel-cancellation builders pass no auth names.
        String[] localVarAuthNames = {"basicAuth"};
        // An okhttp Call can be executed only once, so each Async or WithHttpInfo invocation
        // builds a fresh one through its builder.
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postOrderServicesBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Runs the request synchronously and returns the full ApiResponse rather than only the body.
     * Failures surface as ApiException.
     */
    public ApiResponse<AddServicesResponse> addServicesToOrderWithHttpInfo(AddServicesRequest request) throws ApiException {
        Call localVarCall = addServicesToOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<AddServicesResponse>() {
        }.getType();
        return this.apiClient.execute(localVarCall, localVarReturnType, this.replyPlugins, ServiceName.DAPI, "addServicesToOrder");
    }

    /**
     * Convenience form that returns only the deserialized body from
     * addSpecialKeywordsToOrderWithHttpInfo.
     */
    public AddSpecialKeywordsResponse addSpecialKeywordsToOrder(AddSpecialKeywordsToOrderRequest request) throws ApiException {
        ApiResponse<AddSpecialKeywordsResponse> resp = addSpecialKeywordsToOrderWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Enqueues the special-keywords call. The returned Call can be used to cancel it, and the
     * outcome is delivered to resultCallback.
     */
    public Call addSpecialKeywordsToOrderAsync(AddSpecialKeywordsToOrderRequest request, final ResultCallback<AddSpecialKeywordsResponse> resultCallback) throws ApiException {
        Call localVarCall = addSpecialKeywordsToOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<AddSpecialKeywordsResponse>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "addSpecialKeywordsToOrder");
        return localVarCall;
    }

    /**
     * Builds a POST to /purchase/orders/{orderId}/special-keywords. orderId must be non-null. Only
     * lang and lastName are sent as query parameters, in that order, and each is sent only when
     * non-null.
     */
    public Call addSpecialKeywordsToOrderCall(AddSpecialKeywordsToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object postSpecialKeywordsBody = request.getPostSpecialKeywordsBody();
        String localVarPath = "/purchase/orders/{orderId}/special-keywords".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postSpecialKeywordsBody);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // Same override rules as in addServicesToOrderCall. Plugin headers replace the local
            // ones wholesale, and empty maps or null values keep the local request parts.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                postSpecialKeywordsBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // No auth scheme is named for this endpoint, unlike the services, exchange-confirmation
        // and cancel-and-refund builders.
        String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postSpecialKeywordsBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Synchronous execution of the special-keywords call, returning the full ApiResponse.
     */
    public ApiResponse<AddSpecialKeywordsResponse> addSpecialKeywordsToOrderWithHttpInfo(AddSpecialKeywordsToOrderRequest request) throws ApiException {
        Call localVarCall = addSpecialKeywordsToOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<AddSpecialKeywordsResponse>() {
        }.getType();
        return this.apiClient.execute(localVarCall, localVarReturnType, this.replyPlugins, ServiceName.DAPI, "addSpecialKeywordsToOrder");
    }

    /**
     * Convenience form that returns only the SpecialServiceRequests body.
     */
    public SpecialServiceRequests addSpecialServiceRequestsToOrder(AddSpecialServiceRequestsRequest request) throws ApiException {
        ApiResponse<SpecialServiceRequests> resp = addSpecialServiceRequestsToOrderWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Enqueues the special-service-requests call. The returned Call is the one that was enqueued.
     */
    public Call addSpecialServiceRequestsToOrderAsync(AddSpecialServiceRequestsRequest request, final ResultCallback<SpecialServiceRequests> resultCallback) throws ApiException {
        Call localVarCall = addSpecialServiceRequestsToOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<SpecialServiceRequests>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "addSpecialServiceRequestsToOrder");
        return localVarCall;
    }

    /**
     * Builds a POST to /purchase/orders/{orderId}/special-service-requests. orderId must be
     * non-null. Query parameters lang and lastName are sent only when non-null.
     */
    public Call addSpecialServiceRequestsToOrderCall(AddSpecialServiceRequestsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object postSpecialServiceRequestsBody = request.getPostSpecialServiceRequestsBody();
        String localVarPath = "/purchase/orders/{orderId}/special-service-requests".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postSpecialServiceRequestsBody);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // Same override rules as in addServicesToOrderCall. A non-empty plugin header map
            // drops the Accept and Content-Type set above.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                postSpecialServiceRequestsBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // No auth scheme is named for this endpoint.
        String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postSpecialServiceRequestsBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Synchronous execution returning the full ApiResponse of SpecialServiceRequests.
     */
    public ApiResponse<SpecialServiceRequests> addSpecialServiceRequestsToOrderWithHttpInfo(AddSpecialServiceRequestsRequest request) throws ApiException {
        Call localVarCall = addSpecialServiceRequestsToOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<SpecialServiceRequests>() {
        }.getType();
        return this.apiClient.execute(localVarCall, localVarReturnType, this.replyPlugins, ServiceName.DAPI, "addSpecialServiceRequestsToOrder");
    }

    /**
     * Convenience form that returns only the OrdersListReply body of the exchange confirmation.
     */
    public OrdersListReply airBoundExchangesConfirmation(AirBoundExchangesConfirmationRequest request) throws ApiException {
        ApiResponse<OrdersListReply> resp = airBoundExchangesConfirmationWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Enqueues the exchange-confirmation call and returns the same Call instance for cancellation.
     */
    public Call airBoundExchangesConfirmationAsync(AirBoundExchangesConfirmationRequest request, final ResultCallback<OrdersListReply> resultCallback) throws ApiException {
        Call localVarCall = airBoundExchangesConfirmationValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<OrdersListReply>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "airBoundExchangesConfirmation");
        return localVarCall;
    }

    /**
     * Builds a POST to /purchase/orders/{orderId}/air-bound-exchanges-confirmation. orderId must
     * be non-null. Optional query parameters follow the order lastName, firstName, lang, and nulls
     * are skipped.
     */
    public Call airBoundExchangesConfirmationCall(AirBoundExchangesConfirmationRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object airBoundExchangesConfirmationBody = request.getAirBoundExchangesConfirmationBody();
        String localVarPath = "/purchase/orders/{orderId}/air-bound-exchanges-confirmation".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        if (request.getFirstName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("firstName", request.getFirstName()));
        }
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(airBoundExchangesConfirmationBody);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // Same override rules as in addServicesToOrderCall.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                airBoundExchangesConfirmationBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // This endpoint names the basicAuth scheme.
        String[] localVarAuthNames = {"basicAuth"};
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, airBoundExchangesConfirmationBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Synchronous execution returning the full ApiResponse of OrdersListReply.
     */
    public ApiResponse<OrdersListReply> airBoundExchangesConfirmationWithHttpInfo(AirBoundExchangesConfirmationRequest request) throws ApiException {
        Call localVarCall = airBoundExchangesConfirmationValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<OrdersListReply>() {
        }.getType();
        return this.apiClient.execute(localVarCall, localVarReturnType, this.replyPlugins, ServiceName.DAPI, "airBoundExchangesConfirmation");
    }

    /**
     * Convenience form that returns only the deserialized HotelsCancellation body of the order
     * cancellation.
     */
    public HotelsCancellation cancelAndRefundOrder(CancelAndRefundOrderRequest request) throws ApiException {
        ApiResponse<HotelsCancellation> resp = cancelAndRefundOrderWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Enqueues the order-cancellation call. The returned Call is the one that was enqueued.
     */
    public Call cancelAndRefundOrderAsync(CancelAndRefundOrderRequest request, final ResultCallback<HotelsCancellation> resultCallback) throws ApiException {
        Call localVarCall = cancelAndRefundOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<HotelsCancellation>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "cancelAndRefundOrder");
        return localVarCall;
    }

    /**
     * Builds a POST to /purchase/orders/{orderId}/cancellation with the cancel-and-refund payload
     * as body. orderId must be non-null. Query parameters lastName, then lang, are sent only when
     * non-null.
     */
    public Call cancelAndRefundOrderCall(CancelAndRefundOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object orderCancelAndRefundRequest = request.getOrderCancelAndRefundRequest();
        String localVarPath = "/purchase/orders/{orderId}/cancellation".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(orderCancelAndRefundRequest);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // Same override rules as in addServicesToOrderCall. A plugin-supplied body replaces
            // the cancel-and-refund payload only when it is non-null.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                orderCancelAndRefundRequest = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // This endpoint names the basicAuth scheme.
        String[] localVarAuthNames = {"basicAuth"};
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, orderCancelAndRefundRequest, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Synchronous execution returning the full ApiResponse of HotelsCancellation.
     */
    public ApiResponse<HotelsCancellation> cancelAndRefundOrderWithHttpInfo(CancelAndRefundOrderRequest request) throws ApiException {
        Call localVarCall = cancelAndRefundOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<HotelsCancellation>() {
        }.getType();
        return this.apiClient.execute(localVarCall, localVarReturnType, this.replyPlugins, ServiceName.DAPI, "cancelAndRefundOrder");
    }

    /**
     * Convenience form that returns only the HotelsCancellation body for the hotel-offer
     * cancellation.
     */
    public HotelsCancellation cancelHotelsFromOrder(CancelHotelsFromOrderRequest request) throws ApiException {
        ApiResponse<HotelsCancellation> resp = cancelHotelsFromOrderWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Enqueues the hotel-offer cancellation call and returns the same Call instance for
     * cancellation.
     */
    public Call cancelHotelsFromOrderAsync(CancelHotelsFromOrderRequest request, final ResultCallback<HotelsCancellation> resultCallback) throws ApiException {
        Call localVarCall = cancelHotelsFromOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<HotelsCancellation>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "cancelHotelsFromOrder");
        return localVarCall;
    }

    /**
     * Builds a POST to /purchase/orders/{orderId}/hotel-offers/cancellation. orderId must be
     * non-null. Query parameters lastName, then lang, are sent only when non-null.
     */
    public Call cancelHotelsFromOrderCall(CancelHotelsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object cancelHotelsBody = request.getCancelHotelsBody();
        String localVarPath = "/purchase/orders/{orderId}/hotel-offers/cancellation".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(cancelHotelsBody);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // Same override rules as in addServicesToOrderCall.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                cancelHotelsBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // No auth scheme is named for this endpoint, unlike the order-level cancellation above.
        String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, cancelHotelsBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }
}
