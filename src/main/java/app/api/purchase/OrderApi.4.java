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
import travel.booking.model.AddFrequentFlyerCardsResponse;
import travel.booking.model.AddFrequentFlyerCardsToOrderRequest;
import travel.booking.model.AddHotelsRequest;
import travel.booking.model.AddHotelsResponse;
import travel.booking.model.AddInsurancesRequest;
import travel.booking.model.AddInsurancesResponse;
import travel.booking.model.AddOtherServiceInformationsRequest;
import travel.booking.model.AddOtherServiceInformationsResponse;
import travel.booking.model.AddRemarksRequest;
import travel.booking.model.AddRemarksResponse;
import travel.booking.model.AddSeatsResponse;
import travel.booking.model.AddSeatsToOrderRequest;
import travel.booking.model.AddServicesRequest;
import travel.booking.model.AddServicesResponse;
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
 * This class allows you to manipulate orders.
 */
public class OrderApi {
    /**
     * Shared client that escapes path values, turns parameters into pairs, picks headers, and
     * builds and runs every call in this class.
     */
    private ApiClient apiClient;
    /**
     * When null, every builder skips the plugin stage and sends the request exactly as built. When
     * set, the plugins run in list order on every call.
     */
    private List<RequestPlugin> requestPlugins;
    /**
     * Passed on unchanged to the client on every execute, sync or async, along with the service
     * and the operation name.
     */
    private List<ReplyPlugin> replyPlugins;

    /**
     * Build call for addFrequentFlyerCardsToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addFrequentFlyerCardsToOrderCall(AddFrequentFlyerCardsToOrderRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request must be non-null. getOrderId() is dereferenced while the path is built, so a
        // null order id throws NullPointerException before any call exists.
        Object localVarPostBody = request.getPostFrequentFlyerCardsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/frequent-flyer-cards"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));
        // Pairs are added in the order of these checks, which fixes their order in the query
        // string. A null field adds no pair, so with only lang set the query holds just lang.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        // Nothing is added here. It gets entries only when a plugin supplies list parameters.
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));


        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Form parameters stay empty in every builder, since the payload travels as the JSON body.
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        // If the client selects no Accept value, the header is left out rather than sent empty.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Unlike Accept, Content-Type is put without a null check.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // Default host for these order endpoints. It changes only if a plugin returns a non-null
        // base URL.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        if (requestPlugins != null) {
            // The context is seeded with query pairs, list parameters, body, base URL and path,
            // but not with the headers built above.
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            // Each plugin gets the context returned by the one before it, so a later plugin sees
            // earlier changes and can overwrite them. load() is called again for every request.
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            // A non-empty header map from the plugins replaces the whole map, including the Accept
            // and Content-Type set above, because the context was never seeded with them. An empty
            // map keeps the original headers, so plugins cannot remove them all.
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // Query pairs are replaced as a whole only when the plugin map is non-empty. An empty
            // map keeps the pairs built here, so plugins cannot drop every query parameter.
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // Plugin list parameters discard everything collected before and are rebuilt one key
            // at a time with the "csv" collection format.
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            // A null body, base URL or path after the plugins means keep the value built here.
            // Plugins can change these three but never clear them.
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // No auth names here, whereas the hotel, insurance and seat builders pass "basicAuth".
        final String[] localVarAuthNames = new String[] {  };
        // The call is only built here, not run. The synchronous and asynchronous methods execute
        // it.
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addFrequentFlyerCardsToOrder
     * Add frequent flyer cards to an order
     * @param request (required)
     * @return ApiResponse&lt;AddFrequentFlyerCardsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddFrequentFlyerCardsResponse> addFrequentFlyerCardsToOrderWithHttpInfo(AddFrequentFlyerCardsToOrderRequest request) throws ApiException {
        // Builds through the validating wrapper with no progress listeners, then blocks until the
        // response is read.
        Call localVarCall = addFrequentFlyerCardsToOrderValidateBeforeCall(request, null, null);
        // The anonymous TypeToken subclass keeps the generic response type at runtime so the JSON
        // body can be deserialized into it.
        final Type localVarReturnType = new TypeToken<AddFrequentFlyerCardsResponse>() {}.getType();
        // The operation name string matches the method name, the same pattern every executor in
        // this class follows.
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addFrequentFlyerCardsToOrder");
    }


    /**
     * addHotelsToOrder
     * Add hotels to an order
     * @param request (required)
     * @return AddHotelsResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddHotelsResponse addHotelsToOrder(AddHotelsRequest request) throws ApiException {
        // Only the deserialized body is returned. The status code and headers held by the
        // ApiResponse are dropped.
        ApiResponse<AddHotelsResponse> localVarResp = addHotelsToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * addHotelsToOrder (asynchronously)
     * Add hotels to an order
     * @param request (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public Call addHotelsToOrderAsync(AddHotelsRequest request, final ResultCallback<AddHotelsResponse> callback) throws ApiException {

        // Building happens on the calling thread, so a request that cannot be built throws
        // ApiException here instead of reaching the callback.
        Call call = addHotelsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddHotelsResponse>() {}.getType();
        // The callback receives the result later on the client's dispatch. This method does not
        // wait for it.
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "addHotelsToOrder");
        // The returned okhttp Call lets the caller cancel the queued request.
        return call;
    }

    /**
     * Build call for addHotelsToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addHotelsToOrderCall(AddHotelsRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request and its order id must be non-null, for the same reason as in the frequent
        // flyer builder.
        Object localVarPostBody = request.getPostHotelsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/hotel-offers"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

        // For hotels, lastName is the only query parameter. No lang or firstName is sent.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();

        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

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
        // Same plugin stage as the frequent flyer builder. A non-empty header map from a plugin
        // replaces Accept and Content-Type too, and null body, base URL or path values keep the
        // built ones.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // Hotel offers are sent with basic authentication, as are insurances and seats.
        final String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addHotelsToOrder
     * Add hotels to an order
     * @param request (required)
     * @return ApiResponse&lt;AddHotelsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddHotelsResponse> addHotelsToOrderWithHttpInfo(AddHotelsRequest request) throws ApiException {
        // Synchronous. An HTTP or deserialization failure surfaces as ApiException from execute.
        Call localVarCall = addHotelsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddHotelsResponse>() {}.getType();
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addHotelsToOrder");
    }


    /**
     * addInsurancesToOrder
     * Add insurances to an order
     * @param request (required)
     * @return AddInsurancesResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddInsurancesResponse addInsurancesToOrder(AddInsurancesRequest request) throws ApiException {
        // Returns only the body and drops status and headers.
        ApiResponse<AddInsurancesResponse> localVarResp = addInsurancesToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * addInsurancesToOrder (asynchronously)
     * Add insurances to an order
     * @param request (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public Call addInsurancesToOrderAsync(AddInsurancesRequest request, final ResultCallback<AddInsurancesResponse> callback) throws ApiException {

        // Built on the calling thread before being queued, so build errors throw here.
        Call call = addInsurancesToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddInsurancesResponse>() {}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "addInsurancesToOrder");
        return call;
    }

    /**
     * Build call for addInsurancesToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addInsurancesToOrderCall(AddInsurancesRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request and its order id must be non-null, or the path cannot be built.
        Object localVarPostBody = request.getPostInsurancesBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/insurances"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        // The order here is lastName, then lang, which is the reverse of the other builders. It
        // shapes the query string.
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));


        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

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
        // Plugin merge rules match the other builders: headers and query pairs are replaced only
        // when non-empty, and null body, base URL or path are ignored.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // Insurances use basic authentication.
        final String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addInsurancesToOrder
     * Add insurances to an order
     * @param request (required)
     * @return ApiResponse&lt;AddInsurancesResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddInsurancesResponse> addInsurancesToOrderWithHttpInfo(AddInsurancesRequest request) throws ApiException {
        // Blocks until the response arrives or throws ApiException.
        Call localVarCall = addInsurancesToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddInsurancesResponse>() {}.getType();
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addInsurancesToOrder");
    }


    /**
     * addOtherServiceInformationsToOrder
     * Add other service informations to an order
     * @param request (required)
     * @return AddOtherServiceInformationsResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddOtherServiceInformationsResponse addOtherServiceInformationsToOrder(AddOtherServiceInformationsRequest request) throws ApiException {
        // Returns only the deserialized body.
        ApiResponse<AddOtherServiceInformationsResponse> localVarResp = addOtherServiceInformationsToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * addOtherServiceInformationsToOrder (asynchronously)
     * Add other service informations to an order
     * @param request (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public Call addOtherServiceInformationsToOrderAsync(AddOtherServiceInformationsRequest request, final ResultCallback<AddOtherServiceInformationsResponse> callback) throws ApiException {

        // Build errors are thrown here on the calling thread, before the call is queued.
        Call call = addOtherServiceInformationsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddOtherServiceInformationsResponse>() {}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "addOtherServiceInformationsToOrder");
        return call;
    }

    /**
     * Build call for addOtherServiceInformationsToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addOtherServiceInformationsToOrderCall(AddOtherServiceInformationsRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request and its order id must be non-null, or the path cannot be built.
        Object localVarPostBody = request.getPostOtherServiceInformationsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/other-service-informations"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));



        // lang is added before lastName, and no firstName is sent for this endpoint.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));


        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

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
        // Plugin merge rules match the other builders. A non-empty plugin header map replaces
        // every header set above.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // No auth names, as with frequent flyer cards and remarks.
        final String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addOtherServiceInformationsToOrder
     * Add other service informations to an order
     * @param request (required)
     * @return ApiResponse&lt;AddOtherServiceInformationsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddOtherServiceInformationsResponse> addOtherServiceInformationsToOrderWithHttpInfo(AddOtherServiceInformationsRequest request) throws ApiException {
        // Blocks until the response arrives or throws ApiException.
        Call localVarCall = addOtherServiceInformationsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddOtherServiceInformationsResponse>() {}.getType();
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addOtherServiceInformationsToOrder");
    }


    /**
     * addRemarksToOrder
     * Add remarks to an order
     * @param request (required)
     * @return AddRemarksResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddRemarksResponse addRemarksToOrder(AddRemarksRequest request) throws ApiException {
        // Returns only the deserialized body.
        ApiResponse<AddRemarksResponse> localVarResp = addRemarksToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * addRemarksToOrder (asynchronously)
     * Add remarks to an order
     * @param request (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public Call addRemarksToOrderAsync(AddRemarksRequest request, final ResultCallback<AddRemarksResponse> callback) throws ApiException {

        // Build errors are thrown here on the calling thread, before the call is queued.
        Call call = addRemarksToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddRemarksResponse>() {}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "addRemarksToOrder");
        return call;
    }

    /**
     * Build call for addRemarksToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addRemarksToOrderCall(AddRemarksRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request and its order id must be non-null, or the path cannot be built.
        Object localVarPostBody = request.getPostRemarksBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/remarks"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));


        // lang is added before lastName, and no firstName is sent for remarks.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));


        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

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
        // Plugin merge rules match the other builders. Empty plugin maps and null values leave the
        // built request unchanged.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // Remarks are sent without auth names.
        final String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addRemarksToOrder
     * Add remarks to an order
     * @param request (required)
     * @return ApiResponse&lt;AddRemarksResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddRemarksResponse> addRemarksToOrderWithHttpInfo(AddRemarksRequest request) throws ApiException {
        // Blocks until the response arrives or throws ApiException.
        Call localVarCall = addRemarksToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddRemarksResponse>() {}.getType();
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addRemarksToOrder");
    }


    /**
     * addSeatsToOrder
     * Add seats to an order
     * @param request (required)
     * @return AddSeatsResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddSeatsResponse addSeatsToOrder(AddSeatsToOrderRequest request) throws ApiException {
        // Returns only the deserialized body.
        ApiResponse<AddSeatsResponse> localVarResp = addSeatsToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * addSeatsToOrder (asynchronously)
     * Add seats to an order
     * @param request (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public Call addSeatsToOrderAsync(AddSeatsToOrderRequest request, final ResultCallback<AddSeatsResponse> callback) throws ApiException {

        // Build errors are thrown here on the calling thread, before the call is queued.
        Call call = addSeatsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddSeatsResponse>() {}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "addSeatsToOrder");
        return call;
    }

    /**
     * Build call for addSeatsToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addSeatsToOrderCall(AddSeatsToOrderRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request and its order id must be non-null, or the path cannot be built.
        Object localVarPostBody = request.getPostOrderSeatsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/seats"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));


        // Seats send up to three query parameters in the order lastName, firstName, lang. Each is
        // skipped when null.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));


        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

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
        // Plugin merge rules match the other builders. A non-empty plugin header map replaces
        // Accept and Content-Type as well.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // Seats use basic authentication, like hotels and insurances.
        final String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addSeatsToOrder
     * Add seats to an order
     * @param request (required)
     * @return ApiResponse&lt;AddSeatsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddSeatsResponse> addSeatsToOrderWithHttpInfo(AddSeatsToOrderRequest request) throws ApiException {
        // Blocks until the response arrives or throws ApiException.
        Call localVarCall = addSeatsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddSeatsResponse>() {}.getType();
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addSeatsToOrder");
    }


    /**
     * addServicesToOrder
     * Add services to an order
     * @param request (required)
     * @return AddServicesResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddServicesResponse addServicesToOrder(AddServicesRequest request) throws ApiException {
        // Returns only the deserialized body. Failures propagate as ApiException from the
        // synchronous call.
        ApiResponse<AddServicesResponse> localVarResp = addServicesToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

}
