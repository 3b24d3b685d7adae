package app.api.purchase;

import travel.booking.sdk.ApiConstants;
import travel.booking.sdk.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import travel.booking.sdk.client.Pair;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.DeleteFrequentFlyerCardsFromOrderRequest;
import travel.booking.model.DeleteHotelsFromOrderRequest;
import travel.booking.model.DeleteInsurancesFromOrderRequest;
import travel.booking.model.DeleteOtherServiceInformationFromOrderRequest;
import travel.booking.model.DeleteOtherServiceInformationsFromOrderRequest;
import travel.booking.model.DeletePaymentRecordsRequest;
import travel.booking.model.DeleteRemarkRequest;
import travel.booking.sdk.plugin.ReplyPlugin;
import travel.booking.sdk.plugin.RequestContext;
import travel.booking.sdk.plugin.RequestPlugin;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the order deletion operations. Most operations come as a blocking method, a
 * WithHttpInfo variant returning the ApiResponse, an Async variant that reports to a callback, and
 * a Call builder. All of them send DELETE to ApiConstants.DAPI_BASE_URL unless a request plugin
 * changes the host.
 */
public class OrderApi {

    private ApiClient apiClient;
    /**
     * When null, the Call builders skip the plugin step.
     */
    private List<RequestPlugin> requestPlugins;
    /**
     * Handed to execute and executeAsync on every call.
     */
    private List<ReplyPlugin> replyPlugins;


    /**
     * The body type is Void, so the ApiResponse carries only status and headers. The request is
     * built through ValidateBeforeCall with both progress listeners null.
     */
    public ApiResponse<Void> deleteFrequentFlyerCardsFromOrderWithHttpInfo(DeleteFrequentFlyerCardsFromOrderRequest request) throws ApiException {
        l.e_2 call = deleteFrequentFlyerCardsFromOrderValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deleteFrequentFlyerCardsFromOrder");
    }

    /**
     * Sends the request and discards the response. Failures surface as ApiException.
     */
    @Deprecated
    public void deleteHotelsFromOrder(DeleteHotelsFromOrderRequest request) throws ApiException {
        this.deleteHotelsFromOrderWithHttpInfo(request);
    }

    /**
     * Returns right after handing the request to executeAsync; the result reaches the callback.
     * The returned object is the same one that was handed over.
     */
    @Deprecated
    public l.e_2 deleteHotelsFromOrderAsync(DeleteHotelsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deleteHotelsFromOrderValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deleteHotelsFromOrder");
        return call;
    }

    /**
     * Builds the DELETE request for one order's hotel offers but does not send it. getOrderId()
     * must be non-null: its toString() is called while the path is filled, so a missing id throws
     * NullPointerException before anything else is set up.
     */
    @Deprecated
    public l.e_2 deleteHotelsFromOrderCall(DeleteHotelsFromOrderRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // These DELETE requests carry no body unless a request plugin supplies one.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/hotel-offers"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()));

        // Single-valued parameters go in the plain query list. Id lists go in the collection list
        // so they can be joined under the "csv" format, e.g. ids [4, 9] become one ids=4,9
        // parameter.
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        // Form parameters stay empty for every operation in this class.
        HashMap<String, Object> localVarFormParams = new HashMap<>();

        // A null field is left out of the URL entirely rather than sent empty.
        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getIds() != null)
            localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", "ids", value.getIds()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));


        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        // Accept is set only when selectHeaderAccept returns a value. Content-Type below is always
        // put.
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        // Default host for every operation in this class. A request plugin may replace it for a
        // single request.
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            // The context is seeded with the query and collection parameters, body, base URL and
            // path. When requestPlugins is null this whole step is skipped and the request is
            // built exactly as prepared above.
            RequestContext<Object> context = new RequestContext<>();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            // Plugins run in list order, and each one gets the context returned by the previous
            // one, so a later plugin sees and can override an earlier one's changes. load() is
            // called again for every request built.
            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
            }
            // The context is never given the headers built above. So if the plugins return any
            // headers, that map replaces the local one whole, and Accept and Content-Type survive
            // only if a plugin put them there.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            // An empty map counts as "no change". Plugins can rewrite the query parameters but
            // cannot remove all of them. The null checks on body, base URL and path below work the
            // same way.
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // The collection list is rebuilt from the context. Every entry is re-encoded with the
            // "csv" format, whatever format it was added with.
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            // A null body from the plugins keeps the previous value, which is null here, so a
            // plugin can add a body but not take one away.
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        // No auth scheme is named for this operation.
        final String[] localVarAuthNames = new String[0];
        // This only builds the request. Nothing goes over the wire until execute or executeAsync
        // is given the result.
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Same as the other WithHttpInfo methods, for the hotel offers path.
     */
    @Deprecated
    public ApiResponse<Void> deleteHotelsFromOrderWithHttpInfo(DeleteHotelsFromOrderRequest request) throws ApiException {
        l.e_2 call = deleteHotelsFromOrderValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deleteHotelsFromOrder");
    }
    
    /**
     * Blocking; the response is dropped, and failures surface as ApiException.
     */
    public void deleteInsurancesFromOrder(DeleteInsurancesFromOrderRequest request) throws ApiException {
        this.deleteInsurancesFromOrderWithHttpInfo(request);
    }

    /**
     * Returns after handing the request to executeAsync; the callback receives the outcome.
     */
    public l.e_2 deleteInsurancesFromOrderAsync(DeleteInsurancesFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deleteInsurancesFromOrderValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deleteInsurancesFromOrder");
        return call;
    }

    /**
     * Same steps as deleteHotelsFromOrderCall, against the order's insurances. insuranceIds uses
     * the "csv" format, and orderId must be non-null.
     */
    public l.e_2 deleteInsurancesFromOrderCall(DeleteInsurancesFromOrderRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/insurances"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()));

        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getInsuranceIds() != null)
            localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", "insuranceIds", value.getInsuranceIds()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));


        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            RequestContext<Object> context = new RequestContext<>();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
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
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        final String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * The operation name passed to execute matches this method's base name, as in every wrapper
     * here.
     */
    public ApiResponse<Void> deleteInsurancesFromOrderWithHttpInfo(DeleteInsurancesFromOrderRequest request) throws ApiException {
        l.e_2 call = deleteInsurancesFromOrderValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deleteInsurancesFromOrder");
    }

    /**
     * Deletes one entry whose id travels in the path. Blocking, and the response is dropped.
     */
    public void deleteOTherServiceInformationFromOrder(DeleteOtherServiceInformationFromOrderRequest request) throws ApiException {
        this.deleteOTherServiceInformationFromOrderWithHttpInfo(request);
    }

    /**
     * Returns after handing the request to executeAsync; the callback receives the outcome.
     */
    public l.e_2 deleteOTherServiceInformationFromOrderAsync(DeleteOtherServiceInformationFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deleteOTherServiceInformationFromOrderValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deleteOTherServiceInformationFromOrder");
        return call;
    }

    /**
     * Same steps as the other builders, but two path segments are filled, so getOrderId() and
     * getOtherServiceInformationId() must both be non-null. The id travels in the path, so no id
     * list is added to the query.
     */
    public l.e_2 deleteOTherServiceInformationFromOrderCall(DeleteOtherServiceInformationFromOrderRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/other-service-informations/{otherServiceInformationId}"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()))
                .replaceAll("\\{" + "otherServiceInformationId" + "\\}", this.apiClient.escapeString(value.getOtherServiceInformationId().toString()));

        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));


        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            RequestContext<Object> context = new RequestContext<>();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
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
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        final String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<Void> deleteOTherServiceInformationFromOrderWithHttpInfo(DeleteOtherServiceInformationFromOrderRequest request) throws ApiException {
        l.e_2 call = deleteOTherServiceInformationFromOrderValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deleteOTherServiceInformationFromOrder");
    }

    /**
     * Deletes the entries listed in otherServiceInformationIds. Blocking, and the response is
     * dropped.
     */
    public void deleteOtherServiceInformationsFromOrder(DeleteOtherServiceInformationsFromOrderRequest value) throws ApiException {
        this.deleteOtherServiceInformationsFromOrderWithHttpInfo(value);
    }

    /**
     * Returns after handing the request to executeAsync; the callback receives the outcome.
     */
    public l.e_2 deleteOtherServiceInformationsFromOrderAsync(DeleteOtherServiceInformationsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deleteOtherServiceInformationsFromOrderValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deleteOtherServiceInformationsFromOrder");
        return call;
    }

    /**
     * Unlike deleteOTherServiceInformationFromOrderCall, the ids go in an
     * otherServiceInformationIds "csv" query list on the collection path rather than one id in the
     * path. orderId must be non-null.
     */
    public l.e_2 deleteOtherServiceInformationsFromOrderCall(DeleteOtherServiceInformationsFromOrderRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/other-service-informations"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()));

        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getOtherServiceInformationIds() != null)
            localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", "otherServiceInformationIds", value.getOtherServiceInformationIds()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));


        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            RequestContext<Object> context = new RequestContext<>();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            // The assignment shares a line with the opening brace. It runs only when the plugins
            // left a non-empty map.
            if (!context.requestParamsMap.isEmpty()) {                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        final String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<Void> deleteOtherServiceInformationsFromOrderWithHttpInfo(DeleteOtherServiceInformationsFromOrderRequest request) throws ApiException {
        l.e_2 call = deleteOtherServiceInformationsFromOrderValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deleteOtherServiceInformationsFromOrder");
    }

    /**
     * Blocking, and the response is dropped. The request carries the "basicAuth" scheme.
     */
    public void deletePaymentRecords(DeletePaymentRecordsRequest value) throws ApiException {
        this.deletePaymentRecordsWithHttpInfo(value);
    }

    /**
     * Returns after handing the request to executeAsync; the callback receives the outcome.
     */
    public l.e_2 deletePaymentRecordsAsync(DeletePaymentRecordsRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deletePaymentRecordsValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deletePaymentRecords");
        return call;
    }

    /**
     * Same steps as the other builders, plus the "basicAuth" scheme below. Here lang is added
     * before paymentRecordIds, which only changes parameter order. orderId must be non-null.
     */
    public l.e_2 deletePaymentRecordsCall(DeletePaymentRecordsRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/payment-records"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()));

        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));
        if (value.getPaymentRecordIds() != null)
            localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", "paymentRecordIds", value.getPaymentRecordIds()));


        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            RequestContext<Object> context = new RequestContext<>();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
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
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        // This is the only operation in this class that names an auth scheme. The plugin step
        // above runs before this list is set and cannot change it.
        final String[] localVarAuthNames = new String[]{
                "basicAuth"
        };
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<Void> deletePaymentRecordsWithHttpInfo(DeletePaymentRecordsRequest request) throws ApiException {
        l.e_2 call = deletePaymentRecordsValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deletePaymentRecords");
    }
    
    /**
     * Blocking, and the response is dropped. Both the order id and the remark id are required.
     */
    public void deleteRemarkFromOrder(DeleteRemarkRequest request) throws ApiException {
        this.deleteRemarkFromOrderWithHttpInfo(request);
    }


    /**
     * Returns after handing the request to executeAsync; the callback receives the outcome.
     */
    public l.e_2 deleteRemarkFromOrderAsync(DeleteRemarkRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deleteRemarkFromOrderValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deleteRemarkFromOrder");
        return call;
    }

    /**
     * Both getOrderId() and getRemarkId() go into the path and must be non-null. No id list is
     * sent; only lastName and lang are optional.
     */
    public l.e_2 deleteRemarkFromOrderCall(DeleteRemarkRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/remarks/{remarkId}"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()))
                .replaceAll("\\{" + "remarkId" + "\\}", this.apiClient.escapeString(value.getRemarkId().toString()));

        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));


        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            RequestContext<Object> context = new RequestContext<>();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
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
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        final String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

}
