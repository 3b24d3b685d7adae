package app.api.purchase;

import com.google.gson.reflect.TypeToken;
import com.travel.sdk.ApiConstants;
import com.travel.sdk.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import app.callback.Pair2;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.AlternativeOfferConfirmationRequest2;
import travel.booking.model.AlternativeOfferResult;
import travel.booking.model.CancelHotelsFromOrderRequest;
import travel.booking.model.CancelOrderRequest;
import travel.booking.model.CheckHotelExchangeEligibilityRequest;
import travel.booking.model.CheckHotelRefundEligibilityRequest;
import travel.booking.model.CheckInsuranceExchangeEligibilityRequest;
import travel.booking.model.ConfirmOrderChangesPaymentRecordsRequest;
import travel.booking.model.HotelExchangeEligibility;
import travel.booking.model.HotelRefundEligibility;
import travel.booking.model.HotelsCancellation;
import travel.booking.model.InsuranceExchangeEligibility;
import travel.booking.model.PaymentRecords;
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
 * Client for the order endpoints under /purchase/orders/{orderId}. Each operation has up to four
 * forms: a plain method that returns only the body, a WithHttpInfo variant that returns the full
 * ApiResponse, an Async variant that takes a callback, and a Call builder that runs the request
 * plugins before the call is built. Every response goes through replyPlugins, tagged with
 * ServiceName.DAPI and the operation name.
 */
public class OrderApi {
    private ApiClient apiClient;
    /**
     * This list is optional. When it is null, building a call skips the plugin stage entirely.
     */
    private List<RequestPlugin> requestPlugins;
    /**
     * This list is handed to every execute and executeAsync call so the replies can be processed.
     */
    private List<ReplyPlugin> replyPlugins;

    /**
     * Cancel hotel(s) of an order
     * @param cancelHotelsFromOrderRequest
     * @return ApiResponse&lt;HotelsCancellation&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<HotelsCancellation> cancelHotelsFromOrderWithHttpInfo(CancelHotelsFromOrderRequest cancelHotelsFromOrderRequest) throws ApiException {
        // Both progress listeners are null, so a synchronous call reports no upload or download
        // progress.
        okhttp3.Call call = cancelHotelsFromOrderValidateBeforeCall(cancelHotelsFromOrderRequest, null, null);
        Type localVarReturnType = new TypeToken<HotelsCancellation>(){}.getType();
        // Every variant of an operation passes the same operation name to apiClient, and that name
        // goes along with the reply plugins.
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "cancelHotelsFromOrder");
    }

    /**
     * Cancel order.
     * @param cancelOrderRequest
     * @throws ApiException If the call fails
     */
    public void cancelOrder(CancelOrderRequest cancelOrderRequest) throws ApiException {
        // The ApiResponse is discarded, but failures still surface as ApiException.
        cancelOrderWithHttpInfo(cancelOrderRequest);
    }

    /**
     * Cancel order. (asynchronously)
     * @param cancelOrderRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call cancelOrderAsync(CancelOrderRequest cancelOrderRequest, final ResultCallback<Void> callback) throws ApiException {
        // The returned Call lets the caller cancel the request. The outcome is delivered to the
        // callback.
        okhttp3.Call call = cancelOrderValidateBeforeCall(cancelOrderRequest, null, null);
        // No return type is passed because this operation yields Void, so no response body is
        // deserialized.
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "cancelOrder");
        return call;
    }

    /**
     * Build call for cancelOrder
     * @param cancelOrderRequest
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call cancelOrderCall(CancelOrderRequest cancelOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // This is a DELETE with no body of its own. A plugin can still supply one through the
        // context.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(cancelOrderRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        // Optional query parameters are added only when set, in the order lang, lastName,
        // firstName. Null fields are left out rather than sent as empty values.
        if (cancelOrderRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", cancelOrderRequest.getLang()));
        if (cancelOrderRequest.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", cancelOrderRequest.getLastName()));
        if (cancelOrderRequest.getFirstName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", cancelOrderRequest.getFirstName()));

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
        // Content-Type is set even though this call has no body. It is put in the map whatever
        // selectHeaderContentType returns.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // Every operation here defaults to the DAPI base URL. Only a plugin can send a single call
        // somewhere else.
        String localVarBaseUrl=ApiConstants.DAPI_BASE_URL;
        // When requestPlugins is null, the plugin stage is skipped and the request goes out
        // exactly as built above.
        if (requestPlugins!=null){
            // A new context is created for every call, so nothing a plugin writes into it carries
            // over to the next request.
            RequestContext context=new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            // The collection list is always empty at this point, so plugins start with no
            // collection parameters.
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(localVarBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin p:requestPlugins){
                // Plugins run in list order, and each one receives the context returned by the one
                // before it, so reordering requestPlugins can change the final request. Whatever
                // load().transform returns is cast to RequestContext. Any other type throws
                // ClassCastException, and no call is built.
                context= (RequestContext)p.load().transform(context);
            }
            // The context is never given the Accept and Content-Type headers set above. A plugin
            // that adds any header therefore replaces the whole map and has to supply those two
            // itself if the server needs them. An empty header map leaves the defaults in place.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            // Empty means "no change" here. If the plugins leave the parameter map empty, the
            // original lang, lastName and firstName pairs are still sent, so a plugin cannot
            // remove every query parameter this way.
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // The collection list is rebuilt from scratch. Each key's value list becomes pairs in
            // the "csv" collection format, so key "ids" with values ["A", "B"] is sent as ids=A,B.
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> param : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", param.getKey(), param.getValue()));
                }
            }
            // A null body, base URL or path coming back from the plugins keeps the value computed
            // here. Plugins can replace these three values but can never clear them.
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

        // No authentication scheme is attached to the cancel request. The three eligibility
        // checks, by contrast, use "basicAuth".
        String[] localVarAuthNames = new String[] {};
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,localVarBaseUrl);
    }

    /**
     * Cancel order.
     * @param cancelOrderRequest
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<Void> cancelOrderWithHttpInfo(CancelOrderRequest cancelOrderRequest) throws ApiException {
        okhttp3.Call call = cancelOrderValidateBeforeCall(cancelOrderRequest, null, null);
        // This overload of execute takes no return type, matching the Void result.
        return apiClient.execute(call,replyPlugins, ServiceName.DAPI, "cancelOrder");
    }

    /**
     * Check if one or more reserved hotels are exchangeable
     * @param checkHotelExchangeEligibilityRequest
     * @return HotelExchangeEligibility
     * @throws ApiException If the call fails
     */
    public HotelExchangeEligibility checkHotelExchangeEligibility(CheckHotelExchangeEligibilityRequest checkHotelExchangeEligibilityRequest) throws ApiException {
        // Only the deserialized body is returned. The status code and headers from the ApiResponse
        // are dropped.
        return checkHotelExchangeEligibilityWithHttpInfo(checkHotelExchangeEligibilityRequest).getData();
    }

    /**
     * Check if one or more reserved hotels are exchangeable (asynchronously)
     * @param checkHotelExchangeEligibilityRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public okhttp3.Call checkHotelExchangeEligibilityAsync(CheckHotelExchangeEligibilityRequest checkHotelExchangeEligibilityRequest, final ResultCallback<HotelExchangeEligibility> callback) throws ApiException {

        okhttp3.Call call = checkHotelExchangeEligibilityValidateBeforeCall(checkHotelExchangeEligibilityRequest, null, null);
        // The anonymous TypeToken subclass captures the full type so Gson can deserialize the
        // response into it.
        Type localVarReturnType = new TypeToken<HotelExchangeEligibility>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins, ServiceName.DAPI, "checkHotelExchangeEligibility");
        return call;
    }

    /**
     * Build call for checkHotelExchangeEligibility
     * @param checkHotelExchangeEligibilityRequest
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call checkHotelExchangeEligibilityCall(CheckHotelExchangeEligibilityRequest checkHotelExchangeEligibilityRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // Only the nested body object is sent as the POST body, not the request wrapper. orderId,
        // lastName and lang travel in the path and query string instead.
        Object postHotelsExchangeBody = checkHotelExchangeEligibilityRequest.getPostHotelsExchangeBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/hotel-exchanges-eligibilities"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(checkHotelExchangeEligibilityRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (checkHotelExchangeEligibilityRequest.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", checkHotelExchangeEligibilityRequest.getLastName()));

        if (checkHotelExchangeEligibilityRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", checkHotelExchangeEligibilityRequest.getLang()));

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

        String localVarBaseUrl=ApiConstants.DAPI_BASE_URL;
        if (requestPlugins!=null){
            RequestContext context=new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postHotelsExchangeBody);
            context.setBaseUrl(localVarBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin p:requestPlugins){
                context= (RequestContext)p.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> param : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", param.getKey(), param.getValue()));
                }
            }
            if (context.getBody() != null) {
                postHotelsExchangeBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localVarBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        // This check is sent with the "basicAuth" scheme. cancelOrder and confirmAlternativeOffer
        // list no scheme.
        String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postHotelsExchangeBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,localVarBaseUrl);
    }

    /**
     * Check if one or more reserved hotels are exchangeable
     * @param checkHotelExchangeEligibilityRequest
     * @return ApiResponse&lt;HotelExchangeEligibility&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<HotelExchangeEligibility> checkHotelExchangeEligibilityWithHttpInfo(CheckHotelExchangeEligibilityRequest checkHotelExchangeEligibilityRequest) throws ApiException {
        okhttp3.Call call = checkHotelExchangeEligibilityValidateBeforeCall(checkHotelExchangeEligibilityRequest, null, null);
        Type localVarReturnType = new TypeToken<HotelExchangeEligibility>(){}.getType();
        return apiClient.execute(call, localVarReturnType,replyPlugins, ServiceName.DAPI, "checkHotelExchangeEligibility");
    }

    /**
     * Check if reserved hotels are refundable
     * @param checkHotelRefundEligibilityRequest
     * @return HotelRefundEligibility
     * @throws ApiException If the call fails
     */
    public HotelRefundEligibility checkHotelRefundEligibility(CheckHotelRefundEligibilityRequest checkHotelRefundEligibilityRequest) throws ApiException {
        return checkHotelRefundEligibilityWithHttpInfo(checkHotelRefundEligibilityRequest).getData();
    }

    /**
     * Check if reserved hotels are refundable (asynchronously)
     * @param checkHotelRefundEligibilityRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call checkHotelRefundEligibilityAsync(CheckHotelRefundEligibilityRequest checkHotelRefundEligibilityRequest, final ResultCallback<HotelRefundEligibility> callback) throws ApiException {

        okhttp3.Call call = checkHotelRefundEligibilityValidateBeforeCall(checkHotelRefundEligibilityRequest, null, null);
        Type localVarReturnType = new TypeToken<HotelRefundEligibility>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins, ServiceName.DAPI, "checkHotelRefundEligibility");
        return call;
    }

    /**
     * Build call for checkHotelRefundEligibility
     * @param checkHotelRefundEligibilityRequest
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call checkHotelRefundEligibilityCall(CheckHotelRefundEligibilityRequest checkHotelRefundEligibilityRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object postHotelsInformativeRefundBody = checkHotelRefundEligibilityRequest.getPostHotelsInformativeRefundBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/hotel-cancellation-eligibilities"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(checkHotelRefundEligibilityRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (checkHotelRefundEligibilityRequest.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", checkHotelRefundEligibilityRequest.getLastName()));

        if (checkHotelRefundEligibilityRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", checkHotelRefundEligibilityRequest.getLang()));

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

        String localVarBaseUrl=ApiConstants.DAPI_BASE_URL;
        if (requestPlugins!=null){
            RequestContext context=new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postHotelsInformativeRefundBody);
            context.setBaseUrl(localVarBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin p:requestPlugins){
                context= (RequestContext)p.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> param : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", param.getKey(), param.getValue()));
                }
            }
            if (context.getBody() != null) {
                postHotelsInformativeRefundBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localVarBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postHotelsInformativeRefundBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,localVarBaseUrl);
    }

    /**
     * Check if reserved hotels are refundable
     * @param checkHotelRefundEligibilityRequest
     * @return ApiResponse&lt;HotelRefundEligibility&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<HotelRefundEligibility> checkHotelRefundEligibilityWithHttpInfo(CheckHotelRefundEligibilityRequest checkHotelRefundEligibilityRequest) throws ApiException {
        okhttp3.Call call = checkHotelRefundEligibilityValidateBeforeCall(checkHotelRefundEligibilityRequest, null, null);
        Type localVarReturnType = new TypeToken<HotelRefundEligibility>(){}.getType();
        return apiClient.execute(call, localVarReturnType,replyPlugins, ServiceName.DAPI, "checkHotelRefundEligibility");
    }

    /**
     * Check if one or more reserved insurances are exchangeable
     * @param checkInsuranceExchangeEligibilityRequest
     * @return InsuranceExchangeEligibility
     * @throws ApiException If the call fails
     */
    public InsuranceExchangeEligibility checkInsuranceExchangeEligibility(CheckInsuranceExchangeEligibilityRequest checkInsuranceExchangeEligibilityRequest) throws ApiException {
        return checkInsuranceExchangeEligibilityWithHttpInfo(checkInsuranceExchangeEligibilityRequest).getData();
    }

    /**
     * Check if one or more reserved insurances are exchangeable (asynchronously)
     * @param checkInsuranceExchangeEligibilityRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public okhttp3.Call checkInsuranceExchangeEligibilityAsync(CheckInsuranceExchangeEligibilityRequest checkInsuranceExchangeEligibilityRequest, final ResultCallback<InsuranceExchangeEligibility> callback) throws ApiException {

        okhttp3.Call call = checkInsuranceExchangeEligibilityValidateBeforeCall(checkInsuranceExchangeEligibilityRequest, null, null);
        Type localVarReturnType = new TypeToken<InsuranceExchangeEligibility>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins, ServiceName.DAPI, "checkInsuranceExchangeEligibility");
        return call;
    }

    /**
     * Build call for checkInsuranceExchangeEligibility
     * @param checkInsuranceExchangeEligibilityRequest
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call checkInsuranceExchangeEligibilityCall(CheckInsuranceExchangeEligibilityRequest checkInsuranceExchangeEligibilityRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object postInsurancesExchangeBody = checkInsuranceExchangeEligibilityRequest.getPostInsurancesExchangeBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/insurance-exchanges-eligibilities"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(checkInsuranceExchangeEligibilityRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (checkInsuranceExchangeEligibilityRequest.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", checkInsuranceExchangeEligibilityRequest.getLastName()));

        if (checkInsuranceExchangeEligibilityRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", checkInsuranceExchangeEligibilityRequest.getLang()));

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

        String localVarBaseUrl=ApiConstants.DAPI_BASE_URL;
        if (requestPlugins!=null){
            RequestContext context=new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postInsurancesExchangeBody);
            context.setBaseUrl(localVarBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin p:requestPlugins){
                context= (RequestContext)p.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> param : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", param.getKey(), param.getValue()));
                }
            }
            if (context.getBody() != null) {
                postInsurancesExchangeBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localVarBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postInsurancesExchangeBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,localVarBaseUrl);
    }

    /**
     * Check if one or more reserved insurances are exchangeable
     * @param checkInsuranceExchangeEligibilityRequest
     * @return ApiResponse&lt;InsuranceExchangeEligibility&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<InsuranceExchangeEligibility> checkInsuranceExchangeEligibilityWithHttpInfo(CheckInsuranceExchangeEligibilityRequest checkInsuranceExchangeEligibilityRequest) throws ApiException {
        okhttp3.Call call = checkInsuranceExchangeEligibilityValidateBeforeCall(checkInsuranceExchangeEligibilityRequest, null, null);
        Type localVarReturnType = new TypeToken<InsuranceExchangeEligibility>(){}.getType();
        return apiClient.execute(call, localVarReturnType,replyPlugins, ServiceName.DAPI, "checkInsuranceExchangeEligibility");
    }

    /**
     * Confirm alternative offer
     * @param confirmAlternativeOfferRequest
     * @return AlternativeOfferResult
     * @throws ApiException If the call fails
     */
    public AlternativeOfferResult confirmAlternativeOffer(AlternativeOfferConfirmationRequest2 confirmAlternativeOfferRequest) throws ApiException {
        return confirmAlternativeOfferWithHttpInfo(confirmAlternativeOfferRequest).getData();
    }

    /**
     * Confirm alternative offer (asynchronously)
     * @param confirmAlternativeOfferRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call confirmAlternativeOfferAsync(AlternativeOfferConfirmationRequest2 confirmAlternativeOfferRequest, final ResultCallback<AlternativeOfferResult> callback) throws ApiException {

        okhttp3.Call call = confirmAlternativeOfferValidateBeforeCall(confirmAlternativeOfferRequest, null, null);
        Type localVarReturnType = new TypeToken<AlternativeOfferResult>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins, ServiceName.DAPI, "confirmAlternativeOffer");
        return call;
    }

    /**
     * Build call for confirmAlternativeOffer
     * @param confirmAlternativeOfferRequest
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call confirmAlternativeOfferCall(AlternativeOfferConfirmationRequest2 confirmAlternativeOfferRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // The same split applies here: only the inner confirmation object is posted, and orderId
        // goes into the path.
        Object alternativeOfferConfirmationRequest = confirmAlternativeOfferRequest.getAlternativeOfferConfirmationRequest();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/alternative-offer-confirmation"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(confirmAlternativeOfferRequest.getOrderId().toString()));

        // This operation sends no query parameters of its own. Only plugins can add any.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();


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

        String localVarBaseUrl=ApiConstants.DAPI_BASE_URL;
        if (requestPlugins!=null){
            RequestContext context=new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(alternativeOfferConfirmationRequest);
            context.setBaseUrl(localVarBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin p:requestPlugins){
                context= (RequestContext)p.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> param : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", param.getKey(), param.getValue()));
                }
            }
            if (context.getBody() != null) {
                alternativeOfferConfirmationRequest = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localVarBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        // No authentication scheme is attached, the same as for cancelOrder.
        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, alternativeOfferConfirmationRequest, localVarHeaderParams, localVarFormParams, localVarAuthNames,localVarBaseUrl);
    }

    /**
     * Confirm alternative offer
     * @param confirmAlternativeOfferRequest
     * @return ApiResponse&lt;AlternativeOfferResult&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<AlternativeOfferResult> confirmAlternativeOfferWithHttpInfo(AlternativeOfferConfirmationRequest2 confirmAlternativeOfferRequest) throws ApiException {
        okhttp3.Call call = confirmAlternativeOfferValidateBeforeCall(confirmAlternativeOfferRequest, null, null);
        Type localVarReturnType = new TypeToken<AlternativeOfferResult>(){}.getType();
        return apiClient.execute(call, localVarReturnType,replyPlugins, ServiceName.DAPI, "confirmAlternativeOffer");
    }

    /**
     * Confirm payment record(s) of order changes
     * @param confirmOrderChangesPaymentRecordsRequest
     * @return PaymentRecords
     * @throws ApiException If the call fails
     */
    public PaymentRecords confirmOrderChangesPaymentRecords(ConfirmOrderChangesPaymentRecordsRequest confirmOrderChangesPaymentRecordsRequest) throws ApiException {
        return confirmOrderChangesPaymentRecordsWithHttpInfo(confirmOrderChangesPaymentRecordsRequest).getData();
    }

    /**
     * Confirm payment record(s) of order changes (asynchronously)
     * @param confirmOrderChangesPaymentRecordsRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call confirmOrderChangesPaymentRecordsAsync(ConfirmOrderChangesPaymentRecordsRequest confirmOrderChangesPaymentRecordsRequest, final ResultCallback<PaymentRecords> callback) throws ApiException {

        okhttp3.Call call = confirmOrderChangesPaymentRecordsValidateBeforeCall(confirmOrderChangesPaymentRecordsRequest, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins, ServiceName.DAPI, "confirmOrderChangesPaymentRecords");
        return call;
    }

}
