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
import travel.booking.model.AlternativeOfferConfirmationRequest;
import travel.booking.model.AsyncJob;
import travel.booking.model.ConfirmOrderChangesPaymentRecordsRequest;
import travel.booking.model.ConfirmPaymentRecordsRequest;
import travel.booking.model.CreateOrderChangesPaymentRecordsRequest;
import travel.booking.model.CreateOrderRequest;
import travel.booking.model.CreatePaymentRecordsRequest;
import travel.booking.model.DeleteAPISFromOrderRequest;
import travel.booking.model.OrdersListReply;
import travel.booking.model.PaymentRecords;
import travel.booking.sdk.plugin.ReplyPlugin;
import travel.booking.sdk.plugin.RequestContext;
import travel.booking.sdk.plugin.RequestPlugin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request builders and executors for the purchase order endpoints. Each operation comes in up to
 * four forms: a blocking method that returns the body, a WithHttpInfo method that returns the full
 * ApiResponse, an Async method that hands the result to a callback, and a Call builder. All of
 * them go through the same request-plugin pipeline before the Call is built.
 */
public class OrderApi {
    /**
     * Shared client that escapes path values, chooses headers, builds the OkHttp Call and runs it.
     */
    private ApiClient apiClient;
    /**
     * When null, the plugin block is skipped and the request goes out exactly as built here. An
     * empty list still sends the values through a RequestContext and back.
     */
    private List<RequestPlugin> requestPlugins;
    /**
     * Passed unchanged to every execute and executeAsync call, along with ServiceName.DAPI and the
     * operation name.
     */
    private List<ReplyPlugin> replyPlugins;

    /**
     * Builds the POST Call for confirming payment records on an order change. getOrderId() and
     * getOrderChangeId() must be non-null, because toString() is called on both before any plugin
     * runs.
     */
    public Call confirmOrderChangesPaymentRecordsCall(ConfirmOrderChangesPaymentRecordsRequest orderChangesPaymentRecords, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        // The JSON body is the request's confirmation body, not the request object itself. Path
        // ids and lang are sent outside the body.
        Object localVarPostBody = orderChangesPaymentRecords.getConfirmPaymentRecordsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/order-changes/{orderChangeId}/payment-records/confirmation"
                .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(orderChangesPaymentRecords.getOrderId().toString()))
                .replaceAll("\\{" + "orderChangeId" + "\\}", apiClient.escapeString(orderChangesPaymentRecords.getOrderChangeId().toString()));

        // Plain query pairs and csv collection pairs are kept in separate lists. buildCall
        // receives them separately, and the plugin step rebuilds each one in its own way.
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        // Optional parameters are added only when non-null, so an unset lang is left out of the
        // URL entirely rather than sent empty.
        if (orderChangesPaymentRecords.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", orderChangesPaymentRecords.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<>();

        // Stays empty in every operation here, because all the bodies are sent as JSON.
        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        // Accept is set only when the client picks a value. Content-Type below is always put, even
        // if the selection returns null.
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        // This is the default host. A request plugin may replace it, so the final target is only
        // known after the plugin loop.
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            // A fresh context is made for each call, so no plugin state carries over between
            // requests.
            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                // Plugins run in list order, and each one receives the context returned by the one
                // before. The cast means a transform that returns anything other than a
                // RequestContext fails here with ClassCastException.
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                // A non-empty header map from the plugins replaces the locally built map as a
                // whole; it is not merged into it. Headers such as Accept and Content-Type survive
                // only if they are present in the context's map. An empty map keeps the local
                // headers, so plugins cannot strip every header.
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                // The same rule applies to query parameters: if the map is empty, the original
                // pairs stay. For example, a plugin that removes lang and leaves nothing else
                // still sends lang.
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                // Collection parameters are cleared and rebuilt only when the context holds some.
                // Every entry is written in csv form, so a key with values a and b is sent as
                // key=a,b whatever format it had before.
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
                }
            }
            if (context.getBody() != null) {
                // A null body, base URL or path in the context means "keep the current value". A
                // plugin therefore cannot null any of them out.
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }

        }

        // Payment record endpoints ask the client to apply the basicAuth scheme.
        String[] localVarAuthNames = new String[]{"basicAuth"};
        // The progress listeners are not forwarded. They have no effect on the Call built here.
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Validates and builds the Call, then runs it synchronously. Any failure reaches the caller as
     * ApiException.
     */
    public ApiResponse<PaymentRecords> confirmOrderChangesPaymentRecordsWithHttpInfo(ConfirmOrderChangesPaymentRecordsRequest orderChangesPaymentRecords) throws ApiException {
        Call call = confirmOrderChangesPaymentRecordsValidateBeforeCall(orderChangesPaymentRecords, null, null);
        // The anonymous TypeToken subclass keeps the generic type at runtime so the client can
        // deserialize the reply as PaymentRecords.
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "confirmOrderChangesPaymentRecords");
    }

    /**
     * Blocking form that returns only the deserialized body. Status and headers are dropped.
     */
    public PaymentRecords confirmPaymentRecords(ConfirmPaymentRecordsRequest confirmPaymentRecordsRequest) throws ApiException {
        ApiResponse<PaymentRecords> resp = confirmPaymentRecordsWithHttpInfo(confirmPaymentRecordsRequest);
        return resp.getData();
    }

    /**
     * The request is sent in the background and the result goes to the callback. The returned Call
     * lets the caller cancel it.
     */
    public Call confirmPaymentRecordsAsync(ConfirmPaymentRecordsRequest paymentRequest, final ResultCallback<PaymentRecords> callback) throws ApiException {
        Call call = confirmPaymentRecordsValidateBeforeCall(paymentRequest, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "confirmPaymentRecords");
        return call;
    }

    /**
     * Builds the POST Call for confirming payment records on an order. getOrderId() must be
     * non-null. This operation also accepts an optional lastName query parameter.
     */
    public Call confirmPaymentRecordsCall(ConfirmPaymentRecordsRequest confirmPaymentRecords, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = confirmPaymentRecords.getConfirmPaymentRecordsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/payment-records/confirmation"
                .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(confirmPaymentRecords.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        // lastName and lang are each sent only when set. When both are present, lastName is added
        // first.
        if (confirmPaymentRecords.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", confirmPaymentRecords.getLastName()));
        if (confirmPaymentRecords.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", confirmPaymentRecords.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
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

        String[] localVarAuthNames = new String[]{"basicAuth"};
        // Uses the same plugin rules and basicAuth scheme as the order-change confirmation.
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<PaymentRecords> confirmPaymentRecordsWithHttpInfo(ConfirmPaymentRecordsRequest confirmPaymentRecords) throws ApiException {
        Call call = confirmPaymentRecordsValidateBeforeCall(confirmPaymentRecords, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "confirmPaymentRecords");
    }

    /**
     * Blocking form that returns the AsyncJob created for an alternative offer confirmation.
     */
    public AsyncJob createAsynchronousJobForAlternativeOfferConfirmation(AlternativeOfferConfirmationRequest asynchronousJobAlternativeOfferConfirmation) throws ApiException {
        ApiResponse<AsyncJob> resp = createAsynchronousJobForAlternativeOfferConfirmationWithHttpInfo(asynchronousJobAlternativeOfferConfirmation);
        return resp.getData();
    }

    public Call createAsynchronousJobForAlternativeOfferConfirmationAsync(AlternativeOfferConfirmationRequest asynchronousJobAlternativeOfferConfirmation, final ResultCallback<AsyncJob> callback) throws ApiException {
        Call call = createAsynchronousJobForAlternativeOfferConfirmationValidateBeforeCall(asynchronousJobAlternativeOfferConfirmation, null, null);
        Type localVarReturnType = new TypeToken<AsyncJob>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "createAsynchronousJobForAlternativeOfferConfirmation");
        return call;
    }

    /**
     * Builds the POST Call that starts an alternative offer confirmation job. getOrderId() must be
     * non-null. No query parameters are added, so only a plugin can supply them.
     */
    public Call createAsynchronousJobForAlternativeOfferConfirmationCall(AlternativeOfferConfirmationRequest asynchronousJobAlternativeOfferConfirmation, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        // The body is the nested confirmation request taken from the wrapper.
        Object localVarPostBody = asynchronousJobAlternativeOfferConfirmation.getAlternativeOfferConfirmationRequest();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/alternative-offer-confirmation-jobs"
                .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(asynchronousJobAlternativeOfferConfirmation.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();

        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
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


        // The auth-name list is empty here, so the client applies no scheme for this operation.
        // Any credentials would have to come from a request plugin's headers.
        String[] localVarAuthNames = new String[]{};
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<AsyncJob> createAsynchronousJobForAlternativeOfferConfirmationWithHttpInfo(AlternativeOfferConfirmationRequest asynchronousJobAlternativeOfferConfirmation) throws ApiException {
        Call call = createAsynchronousJobForAlternativeOfferConfirmationValidateBeforeCall(asynchronousJobAlternativeOfferConfirmation, null, null);
        Type localVarReturnType = new TypeToken<AsyncJob>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "createAsynchronousJobForAlternativeOfferConfirmation");
    }

    /**
     * Blocking form of order creation that returns the OrdersListReply body.
     */
    public OrdersListReply createOrder(CreateOrderRequest orderRequest) throws ApiException {
        ApiResponse<OrdersListReply> resp = createOrderWithHttpInfo(orderRequest);
        return resp.getData();
    }

    public Call createOrderAsync(CreateOrderRequest orderRequest, final ResultCallback<OrdersListReply> callback) throws ApiException {
        Call call = createOrderValidateBeforeCall(orderRequest, null, null);
        Type localVarReturnType = new TypeToken<OrdersListReply>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "createOrder");
        return call;
    }

    /**
     * Builds the POST Call that creates an order. The path has no placeholders, so this is the
     * only builder in the class that needs no id.
     */
    public Call createOrderCall(CreateOrderRequest orderRequest, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = orderRequest.getCreateOrderBody();

        // create path and map variables
        String localVarPath = "/purchase/orders";

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        // cartId and lang are each optional and are sent only when non-null.
        if (orderRequest.getCartId() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("cartId", orderRequest.getCartId()));
        if (orderRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", orderRequest.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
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

        // Like the alternative offer job, order creation names no auth scheme.
        String[] localVarAuthNames = new String[]{};
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Blocking form that returns the payment records created on an order change.
     */
    public PaymentRecords createOrderChangesPaymentRecords(CreateOrderChangesPaymentRecordsRequest orderChangesPaymentRecords) throws ApiException {
        ApiResponse<PaymentRecords> resp = createOrderChangesPaymentRecordsWithHttpInfo(orderChangesPaymentRecords);
        return resp.getData();
    }

    public Call createOrderChangesPaymentRecordsAsync(CreateOrderChangesPaymentRecordsRequest orderChangesPaymentRecords, final ResultCallback<PaymentRecords> callback) throws ApiException {
        Call call = createOrderChangesPaymentRecordsValidateBeforeCall(orderChangesPaymentRecords, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "createOrderChangesPaymentRecords");
        return call;
    }

    /**
     * Builds the POST Call that creates payment records on an order change. Both getOrderId() and
     * getOrderChangeId() must be non-null.
     */
    public Call createOrderChangesPaymentRecordsCall(CreateOrderChangesPaymentRecordsRequest orderChangesPaymentRecords, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = orderChangesPaymentRecords.getCreatePaymentRecordsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/order-changes/{orderChangeId}/payment-records"
                .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(orderChangesPaymentRecords.getOrderId().toString()))
                .replaceAll("\\{" + "orderChangeId" + "\\}", apiClient.escapeString(orderChangesPaymentRecords.getOrderChangeId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        if (orderChangesPaymentRecords.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", orderChangesPaymentRecords.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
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

        // Payment record creation uses basicAuth, just like confirmation.
        String[] localVarAuthNames = new String[]{"basicAuth"};
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<PaymentRecords> createOrderChangesPaymentRecordsWithHttpInfo(CreateOrderChangesPaymentRecordsRequest orderChangesPaymentRecords) throws ApiException {
        Call call = createOrderChangesPaymentRecordsValidateBeforeCall(orderChangesPaymentRecords, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "createOrderChangesPaymentRecords");
    }

    /**
     * The operation name passed to execute must match the one used by createOrderAsync so that
     * both forms reach the reply plugins under the same label.
     */
    public ApiResponse<OrdersListReply> createOrderWithHttpInfo(CreateOrderRequest orderRequest) throws ApiException {
        Call call = createOrderValidateBeforeCall(orderRequest, null, null);
        Type localVarReturnType = new TypeToken<OrdersListReply>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "createOrder");
    }

    /**
     * Blocking form that returns the payment records created on an order.
     */
    public PaymentRecords createPaymentRecords(CreatePaymentRecordsRequest paymentRequest) throws ApiException {
        ApiResponse<PaymentRecords> resp = createPaymentRecordsWithHttpInfo(paymentRequest);
        return resp.getData();
    }

    public Call createPaymentRecordsAsync(CreatePaymentRecordsRequest paymentRequest, final ResultCallback<PaymentRecords> callback) throws ApiException {
        Call call = createPaymentRecordsValidateBeforeCall(paymentRequest, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "createPaymentRecords");
        return call;
    }

    /**
     * Builds the POST Call that creates payment records on an order. getOrderId() must be
     * non-null. lastName and lang are optional query parameters.
     */
    public Call createPaymentRecordsCall(CreatePaymentRecordsRequest paymentRequest, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = paymentRequest.getCreatePaymentRecordsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/payment-records"
                .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(paymentRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        if (paymentRequest.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", paymentRequest.getLastName()));
        if (paymentRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", paymentRequest.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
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

        String[] localVarAuthNames = new String[]{"basicAuth"};
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<PaymentRecords> createPaymentRecordsWithHttpInfo(CreatePaymentRecordsRequest paymentRequest) throws ApiException {
        Call call = createPaymentRecordsValidateBeforeCall(paymentRequest, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "createPaymentRecords");
    }

    /**
     * No body is read back. Success means only that no ApiException was thrown.
     */
    public void deleteAPISFromOrder(DeleteAPISFromOrderRequest apisRequest) throws ApiException {
        deleteAPISFromOrderWithHttpInfo(apisRequest);
    }

    public Call deleteAPISFromOrderAsync(DeleteAPISFromOrderRequest apisRequest, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteAPISFromOrderValidateBeforeCall(apisRequest, null, null);
        // No return type is passed, so the callback receives a Void result once the request
        // completes.
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteAPISFromOrder");
        return call;
    }
}
