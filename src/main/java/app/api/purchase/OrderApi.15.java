package app.api.purchase;

import com.google.gson.reflect.TypeToken;
import okhttp3.Call;
import travel.booking.ApiConstants;
import travel.booking.ServiceName;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import travel.booking.client.Pair;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import travel.booking.model.AddOtherServiceInformationsResponse;
import travel.booking.model.AddRemarksResponse;
import travel.booking.model.AddSeatsResponse;
import travel.booking.model.OrderSeatReply;
import travel.booking.model.OtherServiceInformation2;
import travel.booking.model.OtherServiceInformationRequest;
import travel.booking.model.OtherServiceInformationsRequest;
import travel.booking.model.Remark2;
import travel.booking.model.RemarksRequest;
import travel.booking.model.RetrieveRemarkFromOrderRequest;
import travel.booking.model.RetrieveSeatFromOrderRequest;
import travel.booking.model.RetrieveSeatsFromOrderRequest;
import travel.booking.model.RetrieveServiceFromOrderRequest;
import travel.booking.model.Service2;
import travel.booking.plugin.ReplyPlugin;
import travel.booking.plugin.RequestContext;
import travel.booking.plugin.RequestPlugin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the GET endpoints under /purchase/orders/{orderId}. Each operation comes as a Call
 * builder, a blocking method that returns only the body, a WithHttpInfo method that returns the
 * full ApiResponse, and an Async method. Requests go to ApiConstants.DAPI_BASE_URL unless a
 * request plugin changes the base URL.
 */
public class OrderApi {

    /**
     * Shared by every operation to escape path values, encode parameters, and build and run calls.
     */
    private ApiClient apiClient;
    /**
     * When this is null, the plugin step is skipped entirely. When it is non-null, the builders
     * create a RequestContext and run every plugin in list order on each call, even when the list
     * is empty.
     */
    private List<RequestPlugin> requestPlugins;
    /**
     * Passed to execute and executeAsync with each response; this class does not read them itself.
     */
    private List<ReplyPlugin> replyPlugins;

    /**
     * Retrieve the Other Information property of an order item
     * 
     * @param otherServiceInformationRequest Request parameters (required)
     * @return ApiResponse&lt;OtherServiceInformation2&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<OtherServiceInformation2> retrieveOtherServiceInformationFromOrderWithHttpInfo(OtherServiceInformationRequest otherServiceInformationRequest) throws ApiException {
        // Both listeners are null, so no upload or download progress is reported. The anonymous
        // TypeToken subclass keeps the generic type at runtime, so the body can be deserialized
        // into OtherServiceInformation2.
        Call call = retrieveOtherServiceInformationFromOrderValidateBeforeCall(otherServiceInformationRequest, null, null);
        Type localVarReturnType =  new TypeToken<OtherServiceInformation2>(){}.getType();
        // The operation name and ServiceName.DAPI are handed to execute along with the reply
        // plugins. Keep the name identical across the sync and async variants of one operation.
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveOtherServiceInformationFromOrder");
    }

    /**
     * Build call for retrieveOtherServiceInformationsFromOrder
     *
     * @param otherServiceInformationsRequest Request parameters (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    @SuppressWarnings("rawtypes")
    public Call retrieveOtherServiceInformationsFromOrderCall(OtherServiceInformationsRequest otherServiceInformationsRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // GET request: no body unless a plugin supplies one
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/other-service-informations"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(otherServiceInformationsRequest.getOrderId().toString()));

        // getOrderId() in the path above must be non-null, or toString() throws
        // NullPointerException before anything is built. Named query parameters go in the first
        // list. The collection list stays empty here and is filled only by plugins.
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();

        // Null fields are left out of the query string rather than sent empty. When both are set,
        // the order is lastName, then lang.
        if (otherServiceInformationsRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", otherServiceInformationsRequest.getLastName()));
        }

        if (otherServiceInformationsRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", otherServiceInformationsRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        // Accept is added only when selectHeaderAccept returns a value.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        
            // This is added without the null check used for Accept, even though a GET carries no
            // body unless a plugin sets one.
            localVarHeaderParams.put("Content-Type", localVarContentType);
        
        // This is the default target, and a plugin may replace it through the context.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        List<RequestPlugin> localRequestPlugins = requestPlugins;
        if(localRequestPlugins != null) {
            // The context is seeded with the query params, collection params, body, base URL and
            // path, but not with the headers.
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            // This loop reads the field, not the local copy checked above. Each plugin receives
            // the previous plugin's result, so list order is the order of application. A transform
            // that returns anything other than a RequestContext fails the cast with
            // ClassCastException.
            for(RequestPlugin plugin : requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // The local headers are never copied into the context. A non-empty plugin header map
            // therefore replaces the whole local map, and Accept and Content-Type survive only if
            // the plugins put them into headerParams themselves.
            if(!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // The query parameters are replaced only when the map is non-empty. A plugin that
            // empties the map keeps the original lastName and lang pairs rather than sending none.
            if(!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // The collection list is cleared and rebuilt from every plugin entry. Each key and its
            // list of values become pairs in the csv collection format.
            if(!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for(Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            // A null body from the context keeps the local body, which is null for this GET. In
            // the same way, a null base URL or path keeps the values set earlier.
            if(requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if(requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if(requestContext.getPath() != null) {
               localVarPath = requestContext.getPath();
            }
        }
        
        // No authentication schemes are named, so buildCall applies none to this call.
        String[] localVarAuthNames = new String[] {  };
        // The method is always GET. The two progress listeners given to this builder are not
        // passed on.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Retrieve the Other Information property of an order
     * 
     * @param otherServiceInformationsRequest Request parameters (required)
     * @return AddOtherServiceInformationsResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddOtherServiceInformationsResponse retrieveOtherServiceInformationsFromOrder(OtherServiceInformationsRequest otherServiceInformationsRequest) throws ApiException {
        // Only the deserialized body is returned; the status code and headers are dropped.
        // Failures surface as ApiException from the WithHttpInfo call.
        ApiResponse<AddOtherServiceInformationsResponse> localVarResp = retrieveOtherServiceInformationsFromOrderWithHttpInfo(otherServiceInformationsRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve the Other Information property of an order
     * 
     * @param otherServiceInformationsRequest Request parameters (required)
     * @return ApiResponse&lt;AddOtherServiceInformationsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddOtherServiceInformationsResponse> retrieveOtherServiceInformationsFromOrderWithHttpInfo(OtherServiceInformationsRequest otherServiceInformationsRequest) throws ApiException {
        // The call is built with null progress listeners, and the response is deserialized into
        // AddOtherServiceInformationsResponse.
        Call call = retrieveOtherServiceInformationsFromOrderValidateBeforeCall(otherServiceInformationsRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddOtherServiceInformationsResponse>(){}.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveOtherServiceInformationsFromOrder");
    }

    /**
     * Retrieve the Other Information property of an order (asynchronously)
     * 
     * @param otherServiceInformationsRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveOtherServiceInformationsFromOrderAsync(OtherServiceInformationsRequest otherServiceInformationsRequest, final ResultCallback<AddOtherServiceInformationsResponse> callback) throws ApiException {

        // The call is built before it is queued, so a build failure throws ApiException here
        // instead of reaching the callback.
        Call call = retrieveOtherServiceInformationsFromOrderValidateBeforeCall(otherServiceInformationsRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddOtherServiceInformationsResponse>(){}.getType();
        // This returns as soon as the call is queued. The result or the failure is delivered to
        // callback.
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveOtherServiceInformationsFromOrder");
        // The returned OkHttp Call can be used to cancel the request.
        return call;
    }
    /**
     * Build call for retrieveRemarkFromOrder
     *
     * @param retrieveRemarkFromOrderRequest Request parameters (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    @SuppressWarnings("rawtypes")
    public Call retrieveRemarkFromOrderCall(RetrieveRemarkFromOrderRequest retrieveRemarkFromOrderRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // GET request: no body unless a plugin supplies one
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/remarks/{remarkId}"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveRemarkFromOrderRequest.getOrderId().toString()))
            .replaceAll("\\{" + "remarkId" + "\\}", apiClient.escapeString(retrieveRemarkFromOrderRequest.getRemarkId().toString()));

        // Both getOrderId() and getRemarkId() must be non-null for the path above. Otherwise it
        // follows the same steps as the other-service-informations builder.
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();

        // Null fields are skipped; when both are set, the order is lastName, then lang.
        if (retrieveRemarkFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveRemarkFromOrderRequest.getLastName()));
        }

        if (retrieveRemarkFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveRemarkFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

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
        
        // This is the default target, replaceable by a plugin as in the other builders.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        List<RequestPlugin> localRequestPlugins = requestPlugins;
        if(localRequestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for(RequestPlugin plugin : requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // A non-empty plugin header map drops Accept and Content-Type unless the plugins set
            // them too.
            if(!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // An emptied plugin map keeps the original query parameters.
            if(!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // The collection list is rebuilt in csv format from the plugin entries.
            if(!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for(Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if(requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if(requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if(requestContext.getPath() != null) {
               localVarPath = requestContext.getPath();
            }
        }
        
        String[] localVarAuthNames = new String[] {  };
        // The method is always GET with no auth schemes, and the progress listeners go unused.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Retrieve a remark from an order
     * 
     * @param retrieveRemarkFromOrderRequest Request parameters (required)
     * @return Remark2
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public Remark2 retrieveRemarkFromOrder(RetrieveRemarkFromOrderRequest retrieveRemarkFromOrderRequest) throws ApiException {
        // Only the Remark2 body is returned, and errors arrive as ApiException.
        ApiResponse<Remark2> localVarResp = retrieveRemarkFromOrderWithHttpInfo(retrieveRemarkFromOrderRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve a remark from an order
     * 
     * @param retrieveRemarkFromOrderRequest Request parameters (required)
     * @return ApiResponse&lt;Remark2&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Remark2> retrieveRemarkFromOrderWithHttpInfo(RetrieveRemarkFromOrderRequest retrieveRemarkFromOrderRequest) throws ApiException {
        // The response is deserialized into Remark2, and no progress is reported.
        Call call = retrieveRemarkFromOrderValidateBeforeCall(retrieveRemarkFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<Remark2>(){}.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveRemarkFromOrder");
    }

    /**
     * Retrieve a remark from an order (asynchronously)
     * 
     * @param retrieveRemarkFromOrderRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveRemarkFromOrderAsync(RetrieveRemarkFromOrderRequest retrieveRemarkFromOrderRequest, final ResultCallback<Remark2> callback) throws ApiException {

        // Build errors throw here; the Remark2 result or the failure goes to callback.
        Call call = retrieveRemarkFromOrderValidateBeforeCall(retrieveRemarkFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<Remark2>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveRemarkFromOrder");
        // The returned Call can cancel the queued request.
        return call;
    }
    /**
     * Build call for retrieveRemarksFromOrder
     *
     * @param remarksRequest Request parameters (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    @SuppressWarnings("rawtypes")
    public Call retrieveRemarksFromOrderCall(RemarksRequest remarksRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // GET request: no body unless a plugin supplies one
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/remarks"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(remarksRequest.getOrderId().toString()));

        // getOrderId() must be non-null for the path above. The query holds lastName and lang,
        // each only when set.
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();

        if (remarksRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", remarksRequest.getLastName()));
        }

        if (remarksRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", remarksRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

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
        
        // This is the default target, replaceable by a plugin.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        List<RequestPlugin> localRequestPlugins = requestPlugins;
        if(localRequestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for(RequestPlugin plugin : requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // A non-empty plugin header map replaces Accept and Content-Type along with everything
            // else.
            if(!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // Replacement happens only when the plugin map is non-empty.
            if(!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // The collection list is rebuilt in csv format from the plugin entries.
            if(!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for(Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if(requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if(requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if(requestContext.getPath() != null) {
               localVarPath = requestContext.getPath();
            }
        }
        
        String[] localVarAuthNames = new String[] {  };
        // The method is always GET with no auth schemes, and the progress listeners go unused.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Retrieve one or more remarks of an order
     * 
     * @param remarksRequest Request parameters (required)
     * @return AddRemarksResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddRemarksResponse retrieveRemarksFromOrder(RemarksRequest remarksRequest) throws ApiException {
        // Only the AddRemarksResponse body is returned, and errors arrive as ApiException.
        ApiResponse<AddRemarksResponse> localVarResp = retrieveRemarksFromOrderWithHttpInfo(remarksRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve one or more remarks of an order
     * 
     * @param remarksRequest Request parameters (required)
     * @return ApiResponse&lt;AddRemarksResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddRemarksResponse> retrieveRemarksFromOrderWithHttpInfo(RemarksRequest remarksRequest) throws ApiException {
        // The response is deserialized into AddRemarksResponse.
        Call call = retrieveRemarksFromOrderValidateBeforeCall(remarksRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddRemarksResponse>(){}.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveRemarksFromOrder");
    }

    /**
     * Retrieve one or more remarks of an order (asynchronously)
     * 
     * @param remarksRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveRemarksFromOrderAsync(RemarksRequest remarksRequest, final ResultCallback<AddRemarksResponse> callback) throws ApiException {

        // Build errors throw here rather than reaching the callback.
        Call call = retrieveRemarksFromOrderValidateBeforeCall(remarksRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddRemarksResponse>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveRemarksFromOrder");
        // The returned Call can cancel the queued request.
        return call;
    }
    /**
     * Build call for retrieveSeatFromOrder
     *
     * @param retrieveSeatFromOrderRequest Request parameters (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    @SuppressWarnings("rawtypes")
    public Call retrieveSeatFromOrderCall(RetrieveSeatFromOrderRequest retrieveSeatFromOrderRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // GET request: no body unless a plugin supplies one
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/seats/{seatId}"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveSeatFromOrderRequest.getOrderId().toString()))
            .replaceAll("\\{" + "seatId" + "\\}", apiClient.escapeString(retrieveSeatFromOrderRequest.getSeatId().toString()));

        // Both getOrderId() and getSeatId() must be non-null for the path above.
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();

        if (retrieveSeatFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveSeatFromOrderRequest.getLastName()));
        }

        // firstName is sent only by the seat endpoints. When all three fields are set, the query
        // order is lastName, firstName, lang, and null fields are skipped.
        if (retrieveSeatFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveSeatFromOrderRequest.getFirstName()));
        }

        if (retrieveSeatFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveSeatFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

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
        
        // This is the default target, replaceable by a plugin.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        List<RequestPlugin> localRequestPlugins = requestPlugins;
        if(localRequestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for(RequestPlugin plugin : requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // A non-empty plugin header map replaces Accept and Content-Type along with everything
            // else.
            if(!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // An emptied plugin map keeps the original three query parameters.
            if(!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // The collection list is rebuilt in csv format from the plugin entries.
            if(!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for(Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if(requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if(requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if(requestContext.getPath() != null) {
               localVarPath = requestContext.getPath();
            }
        }
        
        String[] localVarAuthNames = new String[] {  };
        // The method is always GET with no auth schemes, and the progress listeners go unused.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Retrieve the Seat Information of a seat
     * 
     * @param retrieveSeatFromOrderRequest Request parameters (required)
     * @return OrderSeatReply
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public OrderSeatReply retrieveSeatFromOrder(RetrieveSeatFromOrderRequest retrieveSeatFromOrderRequest) throws ApiException {
        // Only the OrderSeatReply body is returned, and errors arrive as ApiException.
        ApiResponse<OrderSeatReply> localVarResp = retrieveSeatFromOrderWithHttpInfo(retrieveSeatFromOrderRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve the Seat Information of a seat
     * 
     * @param retrieveSeatFromOrderRequest Request parameters (required)
     * @return ApiResponse&lt;OrderSeatReply&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<OrderSeatReply> retrieveSeatFromOrderWithHttpInfo(RetrieveSeatFromOrderRequest retrieveSeatFromOrderRequest) throws ApiException {
        // The response is deserialized into OrderSeatReply.
        Call call = retrieveSeatFromOrderValidateBeforeCall(retrieveSeatFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<OrderSeatReply>(){}.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveSeatFromOrder");
    }

    /**
     * Retrieve the Seat Information of a seat (asynchronously)
     * 
     * @param retrieveSeatFromOrderRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveSeatFromOrderAsync(RetrieveSeatFromOrderRequest retrieveSeatFromOrderRequest, final ResultCallback<OrderSeatReply> callback) throws ApiException {

        // Build errors throw here; the OrderSeatReply result goes to callback.
        Call call = retrieveSeatFromOrderValidateBeforeCall(retrieveSeatFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<OrderSeatReply>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveSeatFromOrder");
        // The returned Call can cancel the queued request.
        return call;
    }
    /**
     * Build call for retrieveSeatsFromOrder
     *
     * @param retrieveSeatsFromOrderRequest Request parameters (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    @SuppressWarnings("rawtypes")
    public Call retrieveSeatsFromOrderCall(RetrieveSeatsFromOrderRequest retrieveSeatsFromOrderRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // GET request: no body unless a plugin supplies one
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/seats"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveSeatsFromOrderRequest.getOrderId().toString()));

        // getOrderId() must be non-null for the path above.
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();

        if (retrieveSeatsFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveSeatsFromOrderRequest.getLastName()));
        }

        // As for a single seat, firstName sits between lastName and lang and is skipped when null.
        if (retrieveSeatsFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveSeatsFromOrderRequest.getFirstName()));
        }

        if (retrieveSeatsFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveSeatsFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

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
        
        // This is the default target, replaceable by a plugin.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        List<RequestPlugin> localRequestPlugins = requestPlugins;
        if(localRequestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for(RequestPlugin plugin : requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // A non-empty plugin header map replaces Accept and Content-Type along with everything
            // else.
            if(!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // Replacement happens only when the plugin map is non-empty.
            if(!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // The collection list is rebuilt in csv format from the plugin entries.
            if(!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for(Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if(requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if(requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if(requestContext.getPath() != null) {
               localVarPath = requestContext.getPath();
            }
        }
        
        String[] localVarAuthNames = new String[] {  };
        // The method is always GET with no auth schemes, and the progress listeners go unused.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Retrieve a collection of seats from an order
     * 
     * @param retrieveSeatsFromOrderRequest Request parameters (required)
     * @return AddSeatsResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddSeatsResponse retrieveSeatsFromOrder(RetrieveSeatsFromOrderRequest retrieveSeatsFromOrderRequest) throws ApiException {
        // Only the AddSeatsResponse body is returned, and errors arrive as ApiException.
        ApiResponse<AddSeatsResponse> localVarResp = retrieveSeatsFromOrderWithHttpInfo(retrieveSeatsFromOrderRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve a collection of seats from an order
     * 
     * @param retrieveSeatsFromOrderRequest Request parameters (required)
     * @return ApiResponse&lt;AddSeatsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddSeatsResponse> retrieveSeatsFromOrderWithHttpInfo(RetrieveSeatsFromOrderRequest retrieveSeatsFromOrderRequest) throws ApiException {
        // The response is deserialized into AddSeatsResponse.
        Call call = retrieveSeatsFromOrderValidateBeforeCall(retrieveSeatsFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddSeatsResponse>(){}.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveSeatsFromOrder");
    }

    /**
     * Retrieve a collection of seats from an order (asynchronously)
     * 
     * @param retrieveSeatsFromOrderRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveSeatsFromOrderAsync(RetrieveSeatsFromOrderRequest retrieveSeatsFromOrderRequest, final ResultCallback<AddSeatsResponse> callback) throws ApiException {

        // Build errors throw here rather than reaching the callback.
        Call call = retrieveSeatsFromOrderValidateBeforeCall(retrieveSeatsFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddSeatsResponse>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveSeatsFromOrder");
        // The returned Call can cancel the queued request.
        return call;
    }

    /**
     * Retrieve the Service Information of a service
     * 
     * @param retrieveServiceFromOrderRequest Request parameters (required)
     * @return Service2
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public Service2 retrieveServiceFromOrder(RetrieveServiceFromOrderRequest retrieveServiceFromOrderRequest) throws ApiException {
        // Only the Service2 body is returned; the status code and headers are dropped.
        ApiResponse<Service2> localVarResp = retrieveServiceFromOrderWithHttpInfo(retrieveServiceFromOrderRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve the Service Information of a service (asynchronously)
     * 
     * @param retrieveServiceFromOrderRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveServiceFromOrderAsync(RetrieveServiceFromOrderRequest retrieveServiceFromOrderRequest, final ResultCallback<Service2> callback) throws ApiException {

        // Build errors throw here; the Service2 result or the failure goes to callback.
        Call call = retrieveServiceFromOrderValidateBeforeCall(retrieveServiceFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<Service2>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveServiceFromOrder");
        // The returned Call can cancel the queued request.
        return call;
    }
}
