package app.api.purchase;

import app.api.core.ApiConstants;
import app.api.core.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import app.api.core.callback.Pair;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.DeleteRemarkRequest;
import travel.booking.model.DeleteRemarksFromOrderRequest;
import travel.booking.model.DeleteSeatFromOrderRequest;
import travel.booking.model.DeleteSeatsFromOrderRequest;
import travel.booking.model.DeleteServiceFromOrderRequest;
import travel.booking.model.DeleteServicesFromOrderRequest;
import travel.booking.model.DeleteSpecialKeywordRequest;
import app.api.core.plugin.ReplyPlugin;
import app.api.core.plugin.RequestContext;
import app.api.core.plugin.RequestPlugin;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Delete operations for remarks, seats, services and special keywords on a purchase order.
// Each operation builds its request, runs it synchronously or asynchronously, and passes it
// through the request and reply plugins.
public class OrderApi {

    /**
     * Every call builder and executor in this class goes through this client.
     */
    private ApiClient apiClient;
    /**
     * When this is null, the whole request-plugin stage is skipped and the request is built only
     * from the request object.
     */
    private List<RequestPlugin> requestPlugins;
    /**
     * Passed unchanged to apiClient on every synchronous and asynchronous execution.
     */
    private List<ReplyPlugin> replyPlugins;

    /**
     * Delete Remark from Order (synchronously)
     * Delete Remark from Order
     * @param deleteRemarkRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteRemarkFromOrderWithHttpInfo(DeleteRemarkRequest deleteRemarkRequest) throws ApiException {
        // The progress listeners are null, so the synchronous call reports no upload or download
        // progress.
        okhttp3.Call localVarCall = deleteRemarkFromOrderValidateBeforeCall(deleteRemarkRequest, null, null);
        // The service name and operation name are passed with the reply plugins so that
        // apiClient.execute knows which operation the reply belongs to.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteRemarkFromOrder");
    }

    /**
     * Delete Remarks from Order (synchronously)
     * Delete Remarks from Order with given ids
     *
     * @param deleteRemarksFromOrderRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteRemarksFromOrder(DeleteRemarksFromOrderRequest deleteRemarksFromOrderRequest) throws ApiException {
        // The ApiResponse is discarded, so status code and headers are not visible to callers of
        // this method. Use the WithHttpInfo variant when they are needed.
        deleteRemarksFromOrderWithHttpInfo(deleteRemarksFromOrderRequest);
    }

    /**
     * Delete Remarks from Order (asynchronously)
     * Delete Remarks from Order with given ids
     * @param deleteRemarksFromOrderRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteRemarksFromOrderAsync(DeleteRemarksFromOrderRequest deleteRemarksFromOrderRequest, ResultCallback<Void> callback) throws ApiException {
        // The call is built with null progress listeners, exactly as on the synchronous path.
        okhttp3.Call localVarCall = deleteRemarksFromOrderValidateBeforeCall(deleteRemarksFromOrderRequest, null, null);
        // The result, or the failure, is delivered to callback rather than thrown from here. Only
        // errors raised while building the call propagate as ApiException.
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteRemarksFromOrder");
        // The same Call handed to executeAsync is returned, so the caller can cancel it through
        // okhttp3.Call.cancel().
        return localVarCall;
    }
    /**
     * Build call for deleteRemarksFromOrder
     * @param deleteRemarksFromOrderRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteRemarksFromOrderCall(DeleteRemarksFromOrderRequest deleteRemarksFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // This is the default host. A request plugin may replace it through the context's base
        // URL.
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/remarks";

        // orderId must be non-null, because toString() on a null id throws NullPointerException
        // before any request exists. replaceAll reads its second argument with regex replacement
        // syntax, so a `$` or `\` left in the escaped id is treated as a group reference or
        // escape, not as literal text.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteRemarksFromOrderRequest.getOrderId().toString()));

        // Single-value parameters and list parameters go in separate lists because buildCall
        // encodes them differently. remarkIds is passed with the "csv" format, so a list such as
        // [3, 7] becomes one comma-separated value rather than two repeated parameters.
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarQueryParamsCollection = new ArrayList<>();
        // Null optional values are left out of the query entirely rather than sent empty.
        if (deleteRemarksFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteRemarksFromOrderRequest.getLastName()));
        }

        if (deleteRemarksFromOrderRequest.getRemarkIds() != null) {
            localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", "remarkIds", deleteRemarksFromOrderRequest.getRemarkIds()));
        }
        if (deleteRemarksFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteRemarksFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
            "application/json"
        };
        // selectHeaderAccept may return null; the check below then leaves out the Accept header.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Content-Type is set even though the body starts as null, because a request plugin may
        // supply a body.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // This DELETE has no body of its own; only a request plugin can set one.
        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            // The context is seeded with query parameters, collection parameters, body, base URL
            // and the already substituted path. Headers are not seeded, so plugins see only the
            // headers they add themselves.
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                // Plugins run in list order, and each one gets the context returned by the one
                // before it. load() is called on every build. The cast throws ClassCastException
                // if a transform returns anything other than a RequestContext.
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                // Plugin headers replace this map outright rather than being merged into it. This
                // method never hands its own headers to the context, so any plugin header drops
                // the Accept and Content-Type set above unless the plugin sets them too. An empty
                // plugin map keeps both defaults.
                localVarHeaderParams = context.headerParams;
            }
            // A non-empty plugin map replaces the whole single-value query list. If a plugin
            // empties the map, the list built above is kept, so a plugin cannot remove every
            // single-value parameter.
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // The collection list is cleared and rebuilt from the plugin's name-to-values map, and
            // every entry is re-encoded as "csv". An entry that was not csv before the plugins ran
            // comes out as csv.
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            // For body, base URL and path, a null from the context means "keep the value built
            // above". A plugin therefore cannot reset any of them to null.
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        // An empty array is passed, so buildCall gets no auth scheme names for this operation.
        final String[] localVarAuthNames = new String[] {  };

        // Query parameters, headers, body, base URL and path all carry whatever the plugins last
        // set. The form map is always empty here.
        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }


    /**
     * Delete Remarks from Order (synchronously)
     * Delete Remarks from Order with given ids
     * @param deleteRemarksFromOrderRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteRemarksFromOrderWithHttpInfo(DeleteRemarksFromOrderRequest deleteRemarksFromOrderRequest) throws ApiException {
        okhttp3.Call localVarCall = deleteRemarksFromOrderValidateBeforeCall(deleteRemarksFromOrderRequest, null, null);
        // This is the synchronous variant that keeps the ApiResponse. Failures surface as
        // ApiException from apiClient.execute.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteRemarksFromOrder");
    }

    /**
     * Delete Seat from Order (synchronously)
     * Delete Seat from Order
     *
     * @param deleteSeatFromOrderRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteSeatFromOrder(DeleteSeatFromOrderRequest deleteSeatFromOrderRequest) throws ApiException {
        // Discards the ApiResponse; only an ApiException reports failure.
        deleteSeatFromOrderWithHttpInfo(deleteSeatFromOrderRequest);
    }

    /**
     * Delete Seat from Order (asynchronously)
     * Delete Seat from Order
     * @param deleteSeatFromOrderRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteSeatFromOrderAsync(DeleteSeatFromOrderRequest deleteSeatFromOrderRequest, ResultCallback<Void> callback) throws ApiException {
        // Same build as the synchronous path, with null progress listeners.
        okhttp3.Call localVarCall = deleteSeatFromOrderValidateBeforeCall(deleteSeatFromOrderRequest, null, null);
        // The outcome reaches callback; "deleteSeatFromOrder" names the operation for the reply
        // plugins.
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteSeatFromOrder");
        // Returned so the caller can cancel the in-flight request.
        return localVarCall;
    }
    /**
     * Build call for deleteSeatFromOrder
     * @param deleteSeatFromOrderRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteSeatFromOrderCall(DeleteSeatFromOrderRequest deleteSeatFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/seats/{seatId}";

        // Both orderId and seatId must be non-null. The ids are substituted one at a time, and
        // each value goes through replaceAll's replacement syntax.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteSeatFromOrderRequest.getOrderId().toString()));

        path = path.replaceAll("\\{seatId\\}", apiClient.escapeString(deleteSeatFromOrderRequest.getSeatId().toString()));

        // This operation has no list parameter, so the collection list stays empty unless a plugin
        // fills it.
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarQueryParamsCollection = new ArrayList<>();
        if (deleteSeatFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteSeatFromOrderRequest.getLastName()));
        }

        if (deleteSeatFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", deleteSeatFromOrderRequest.getFirstName()));
        }

        if (deleteSeatFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteSeatFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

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

        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                // Same plugin chain as the other builders: list order, each transform feeding the
                // next.
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                // Replaces the local headers wholesale, as in the other builders.
                localVarHeaderParams = context.headerParams;
            }
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        final String[] localVarAuthNames = new String[] {  };

        // Issued as DELETE with no auth names. The body is non-null only if a plugin set one.
        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }


    /**
     * Delete Seat from Order (synchronously)
     * Delete Seat from Order
     * @param deleteSeatFromOrderRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteSeatFromOrderWithHttpInfo(DeleteSeatFromOrderRequest deleteSeatFromOrderRequest) throws ApiException {
        okhttp3.Call localVarCall = deleteSeatFromOrderValidateBeforeCall(deleteSeatFromOrderRequest, null, null);
        // Keeps the ApiResponse; failures are thrown as ApiException.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteSeatFromOrder");
    }

    /**
     * Delete Seats from Order (synchronously)
     * Delete Seat from Order with given ids
     *
     * @param deleteSeatsFromOrderRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteSeatsFromOrder(DeleteSeatsFromOrderRequest deleteSeatsFromOrderRequest) throws ApiException {
        // Discards the ApiResponse; only an ApiException reports failure.
        deleteSeatsFromOrderWithHttpInfo(deleteSeatsFromOrderRequest);
    }

    /**
     * Delete Seats from Order (asynchronously)
     * Delete Seat from Order with given ids
     * @param deleteSeatsFromOrderRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteSeatsFromOrderAsync(DeleteSeatsFromOrderRequest deleteSeatsFromOrderRequest, ResultCallback<Void> callback) throws ApiException {
        okhttp3.Call localVarCall = deleteSeatsFromOrderValidateBeforeCall(deleteSeatsFromOrderRequest, null, null);
        // Same async pattern; the operation name passed is "deleteSeatsFromOrder".
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteSeatsFromOrder");
        return localVarCall;
    }
    /**
     * Build call for deleteSeatsFromOrder
     * @param deleteSeatsFromOrderRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteSeatsFromOrderCall(DeleteSeatsFromOrderRequest deleteSeatsFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/seats";

        // orderId must be non-null. The seat ids travel in the query, not the path.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteSeatsFromOrderRequest.getOrderId().toString()));

        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarQueryParamsCollection = new ArrayList<>();
        if (deleteSeatsFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteSeatsFromOrderRequest.getLastName()));
        }

        if (deleteSeatsFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", deleteSeatsFromOrderRequest.getFirstName()));
        }

        // A null seatIds list sends no seatIds parameter at all. A non-null list is joined into
        // one comma-separated value.
        if (deleteSeatsFromOrderRequest.getSeatIds() != null) {
            localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", "seatIds", deleteSeatsFromOrderRequest.getSeatIds()));
        }
        if (deleteSeatsFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteSeatsFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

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

        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // Rebuilds the seatIds collection from the plugin map when that map is non-empty.
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        final String[] localVarAuthNames = new String[] {  };

        // Issued as DELETE against the seats collection path, filtered by the ids in the query.
        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }


    /**
     * Delete Seats from Order (synchronously)
     * Delete Seat from Order with given ids
     * @param deleteSeatsFromOrderRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteSeatsFromOrderWithHttpInfo(DeleteSeatsFromOrderRequest deleteSeatsFromOrderRequest) throws ApiException {
        okhttp3.Call localVarCall = deleteSeatsFromOrderValidateBeforeCall(deleteSeatsFromOrderRequest, null, null);
        // Keeps the ApiResponse; failures are thrown as ApiException.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteSeatsFromOrder");
    }

    /**
     * Delete Service from Order (synchronously)
     * Delete Service from Order
     *
     * @param deleteServiceFromOrderRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteServiceFromOrder(DeleteServiceFromOrderRequest deleteServiceFromOrderRequest) throws ApiException {
        // Discards the ApiResponse; only an ApiException reports failure.
        deleteServiceFromOrderWithHttpInfo(deleteServiceFromOrderRequest);
    }

    /**
     * Delete Service from Order (asynchronously)
     * Delete Service from Order
     * @param deleteServiceFromOrderRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteServiceFromOrderAsync(DeleteServiceFromOrderRequest deleteServiceFromOrderRequest, ResultCallback<Void> callback) throws ApiException {
        okhttp3.Call localVarCall = deleteServiceFromOrderValidateBeforeCall(deleteServiceFromOrderRequest, null, null);
        // The outcome reaches callback; "deleteServiceFromOrder" names the operation for the reply
        // plugins.
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteServiceFromOrder");
        return localVarCall;
    }
    /**
     * Build call for deleteServiceFromOrder
     * @param deleteServiceFromOrderRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteServiceFromOrderCall(DeleteServiceFromOrderRequest deleteServiceFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/services/{serviceId}";

        // orderId and serviceId must both be non-null, or toString() throws NullPointerException.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteServiceFromOrderRequest.getOrderId().toString()));

        path = path.replaceAll("\\{serviceId\\}", apiClient.escapeString(deleteServiceFromOrderRequest.getServiceId().toString()));

        // No list parameter here, so the collection list starts empty.
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarQueryParamsCollection = new ArrayList<>();
        if (deleteServiceFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteServiceFromOrderRequest.getLastName()));
        }

        if (deleteServiceFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", deleteServiceFromOrderRequest.getFirstName()));
        }

        if (deleteServiceFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteServiceFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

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

        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                // Replaces the local headers wholesale, as in the other builders.
                localVarHeaderParams = context.headerParams;
            }
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        final String[] localVarAuthNames = new String[] {  };

        // Issued as DELETE on the single-service path.
        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }


    /**
     * Delete Service from Order (synchronously)
     * Delete Service from Order
     * @param deleteServiceFromOrderRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteServiceFromOrderWithHttpInfo(DeleteServiceFromOrderRequest deleteServiceFromOrderRequest) throws ApiException {
        okhttp3.Call localVarCall = deleteServiceFromOrderValidateBeforeCall(deleteServiceFromOrderRequest, null, null);
        // Keeps the ApiResponse; failures are thrown as ApiException.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteServiceFromOrder");
    }

    /**
     * Delete Services from Order (synchronously)
     * Delete Services from Order with given ids
     *
     * @param deleteServicesFromOrderRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteServicesFromOrder(DeleteServicesFromOrderRequest deleteServicesFromOrderRequest) throws ApiException {
        // Discards the ApiResponse; only an ApiException reports failure.
        deleteServicesFromOrderWithHttpInfo(deleteServicesFromOrderRequest);
    }

    /**
     * Delete Services from Order (asynchronously)
     * Delete Services from Order with given ids
     * @param deleteServicesFromOrderRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteServicesFromOrderAsync(DeleteServicesFromOrderRequest deleteServicesFromOrderRequest, ResultCallback<Void> callback) throws ApiException {
        okhttp3.Call localVarCall = deleteServicesFromOrderValidateBeforeCall(deleteServicesFromOrderRequest, null, null);
        // The outcome reaches callback; "deleteServicesFromOrder" names the operation for the
        // reply plugins.
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteServicesFromOrder");
        return localVarCall;
    }
    /**
     * Build call for deleteServicesFromOrder
     * @param deleteServicesFromOrderRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteServicesFromOrderCall(DeleteServicesFromOrderRequest deleteServicesFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/services";

        // orderId must be non-null. The service ids travel in the query.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteServicesFromOrderRequest.getOrderId().toString()));

        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarQueryParamsCollection = new ArrayList<>();
        if (deleteServicesFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteServicesFromOrderRequest.getLastName()));
        }

        if (deleteServicesFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", deleteServicesFromOrderRequest.getFirstName()));
        }

        // A null serviceIds list sends no serviceIds parameter. A non-null list becomes one
        // comma-separated value.
        if (deleteServicesFromOrderRequest.getServiceIds() != null) {
            localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", "serviceIds", deleteServicesFromOrderRequest.getServiceIds()));
        }
        if (deleteServicesFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteServicesFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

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

        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // Rebuilds the serviceIds collection from the plugin map when that map is non-empty.
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        final String[] localVarAuthNames = new String[] {  };

        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }


    /**
     * Delete Services from Order (synchronously)
     * Delete Services from Order with given ids
     * @param deleteServicesFromOrderRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteServicesFromOrderWithHttpInfo(DeleteServicesFromOrderRequest deleteServicesFromOrderRequest) throws ApiException {
        okhttp3.Call localVarCall = deleteServicesFromOrderValidateBeforeCall(deleteServicesFromOrderRequest, null, null);
        // Keeps the ApiResponse; failures are thrown as ApiException.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteServicesFromOrder");
    }

    /**
     * Delete Special Keyword from Order (synchronously)
     * Delete Special Keyword from Order
     *
     * @param deleteSpecialKeywordRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteSpecialKeywordFromOrder(DeleteSpecialKeywordRequest deleteSpecialKeywordRequest) throws ApiException {
        // Discards the ApiResponse; only an ApiException reports failure.
        deleteSpecialKeywordFromOrderWithHttpInfo(deleteSpecialKeywordRequest);
    }

    /**
     * Delete Special Keyword from Order (asynchronously)
     * Delete Special Keyword from Order
     * @param deleteSpecialKeywordRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteSpecialKeywordFromOrderAsync(DeleteSpecialKeywordRequest deleteSpecialKeywordRequest, ResultCallback<Void> callback) throws ApiException {
        okhttp3.Call localVarCall = deleteSpecialKeywordFromOrderValidateBeforeCall(deleteSpecialKeywordRequest, null, null);
        // The outcome reaches callback; "deleteSpecialKeywordFromOrder" names the operation for
        // the reply plugins.
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteSpecialKeywordFromOrder");
        return localVarCall;
    }
    /**
     * Build call for deleteSpecialKeywordFromOrder
     * @param deleteSpecialKeywordRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteSpecialKeywordFromOrderCall(DeleteSpecialKeywordRequest deleteSpecialKeywordRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/special-keywords/{specialKeywordId}";

        // orderId and specialKeywordId must both be non-null, or toString() throws
        // NullPointerException.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteSpecialKeywordRequest.getOrderId().toString()));

        path = path.replaceAll("\\{specialKeywordId\\}", apiClient.escapeString(deleteSpecialKeywordRequest.getSpecialKeywordId().toString()));

        // Only lastName and lang are sent here. Unlike the seat and service builders, firstName is
        // not part of this query.
        List<Pair> localVarQueryParams = new ArrayList<>();
        List<Pair> localVarQueryParamsCollection = new ArrayList<>();
        if (deleteSpecialKeywordRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteSpecialKeywordRequest.getLastName()));
        }

        if (deleteSpecialKeywordRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteSpecialKeywordRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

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

        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                // Replaces the local headers wholesale, as in the other builders.
                localVarHeaderParams = context.headerParams;
            }
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        final String[] localVarAuthNames = new String[] {  };

        // Issued as DELETE on the single special-keyword path.
        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }

}
