package app.api.purchase;

import app.ServiceName;
import app.ApiConstants;
import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.ApiResponse;
import app.callback.Pair2;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import app.plugin.ReplyPlugin;
import app.plugin.RequestContext;
import app.plugin.RequestPlugin;
import travel.booking.model.DeleteAPISFromOrderRequest;
import travel.booking.model.DeleteContactFromOrderRequest;
import travel.booking.model.DeleteContactsFromOrderRequest;
import travel.booking.model.DeleteFOIDFromOrderRequest;
import travel.booking.model.DeleteFrequentFlyerCardFromOrderRequest;
import travel.booking.model.DeleteFrequentFlyerCardsFromOrderRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// This file holds part of the OrderApi class: the delete operations for order travelers,
// contacts, form-of-identification details and frequent flyer cards. Each operation has a
// request-building method, a synchronous and asynchronous entry point, and a response method.
// The members used here but declared elsewhere in the class are listed below:
//   private l.e_2 deleteAPISFromOrderValidateBeforeCall(DeleteAPISFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
//   private l.e_2 deleteContactFromOrderValidateBeforeCall(DeleteContactFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
//   private l.e_2 deleteContactsFromOrderValidateBeforeCall(DeleteContactsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
//   private l.e_2 deleteFOIDFromOrderValidateBeforeCall(DeleteFOIDFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
//   private l.e_2 deleteFrequentFlyerCardFromOrderValidateBeforeCall(DeleteFrequentFlyerCardFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
//   private l.e_2 deleteFrequentFlyerCardsFromOrderValidateBeforeCall(DeleteFrequentFlyerCardsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
//   public ApiResponse<Void> deleteFrequentFlyerCardsFromOrderWithHttpInfo(DeleteFrequentFlyerCardsFromOrderRequest request) throws ApiException
public class OrderApi {
    /**
     * All path escaping, call building and execution for these operations goes through this
     * client.
     */
    private ApiClient apiClient;

    /**
     * When null, the whole plugin step is skipped and each request goes out exactly as built
     * locally. Otherwise plugins run in list order on every call.
     */
    private List<RequestPlugin> requestPlugins;

    /**
     * Handed unchanged to both execute and executeAsync, so the blocking and callback paths get
     * the same reply plugins.
     */
    private List<ReplyPlugin> replyPlugins;

    /**
     * Builds, but does not send, a DELETE on one traveler's regulatory details within an order.
     * orderId and travelerId must be non-null, because toString() on either throws
     * NullPointerException before anything is built.
     */
    public l.e_2 deleteAPISFromOrderCall(DeleteAPISFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/travelers/{travelerId}/regulatory-details"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{travelerId\\}", apiClient.escapeString(request.getTravelerId().toString()));

        // Scalar and list parameters are kept apart because buildCall takes them as separate
        // arguments and the context receives them through different setters.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        // A null optional parameter is left out of the query rather than sent empty.
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        // All selected detail ids travel under one key in the "csv" collection format rather than
        // as repeated keys.
        if (request.getRegulatoryApisDetailIds() != null)
        localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "regulatoryApisDetailIds", request.getRegulatoryApisDetailIds()));
    if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        // Accept is set only when selectHeaderAccept yields a value. Content-Type below is set
        // unconditionally, even though the body stays null unless a plugin supplies one.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);


        // This is the default target; a request plugin may replace it for this call only.
        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        // The context is seeded with query, collection params, body, base URL and path. No headers
        // are copied into it here.
        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                // Each plugin receives the previous plugin's output, so list order matters.
                // transform must return a RequestContext or the cast throws ClassCastException.
                // load() is called again for every plugin on every call.
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            // A non-empty header map from the context replaces the local map wholesale, so Accept
            // and Content-Type remain only if the context's map holds them. An empty map keeps the
            // local headers.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            // An empty map means no change, so a plugin cannot drop every scalar query parameter
            // by emptying it; the list built above is then sent.
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            // The collection list is rebuilt from the context, and each entry is re-encoded as
            // csv. Locally built entries remain only if the context still lists them.
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }

            // For body, base URL and path, a null from the context keeps the local value, so
            // plugins can override these but never clear them.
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


        // These delete operations name no authentication scheme for buildCall.
        String[] localVarAuthNames = new String[] {  };
        // The path handed to plugins already has its placeholders substituted, so a path a plugin
        // returns is used as is.
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    /**
     * This is the blocking variant. It builds the call through the ValidateBeforeCall step with no
     * progress listeners, then executes it with the DAPI service name and the operation name.
     */
    public ApiResponse<Void> deleteAPISFromOrderWithHttpInfo(DeleteAPISFromOrderRequest request) throws ApiException {
        l.e_2 call = deleteAPISFromOrderValidateBeforeCall(request, null, null);
        return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteAPISFromOrder");
    }
    /**
     * The response is discarded, so a failure is visible only as an ApiException.
     */
    public void deleteContactFromOrder(DeleteContactFromOrderRequest request) throws ApiException {
        deleteContactFromOrderWithHttpInfo(request);
    }

    /**
     * The call is started through executeAsync and the same call object is returned. The outcome
     * arrives only through callback.
     */
    public l.e_2 deleteContactFromOrderAsync(DeleteContactFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deleteContactFromOrderValidateBeforeCall(request, null, null);
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteContactFromOrder");
        return call;
    }

    /**
     * Follows the same build and plugin-merge rules as deleteAPISFromOrderCall. Both orderId and
     * contactId must be non-null.
     */
    public l.e_2 deleteContactFromOrderCall(DeleteContactFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/contacts/{contactId}"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{contactId\\}", apiClient.escapeString(request.getContactId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        // This operation adds no collection parameters, so that list stays empty unless a plugin
        // supplies entries.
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


        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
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


        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    /**
     * This is the blocking variant; the call is built with no progress listeners.
     */
    public ApiResponse<Void> deleteContactFromOrderWithHttpInfo(DeleteContactFromOrderRequest request) throws ApiException {
        l.e_2 call = deleteContactFromOrderValidateBeforeCall(request, null, null);
        return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteContactFromOrder");
    }
    /**
     * The response is discarded, so a failure is visible only as an ApiException.
     */
    public void deleteContactsFromOrder(DeleteContactsFromOrderRequest request) throws ApiException {
        deleteContactsFromOrderWithHttpInfo(request);
    }

    /**
     * The returned object is the same call handed to executeAsync; the outcome arrives through
     * callback.
     */
    public l.e_2 deleteContactsFromOrderAsync(DeleteContactsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deleteContactsFromOrderValidateBeforeCall(request, null, null);
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteContactsFromOrder");
        return call;
    }

    /**
     * Deletes several contacts in one request. The path carries only orderId, and the contacts are
     * picked by the contactIds query list. The plugin-merge rules are the same as in
     * deleteAPISFromOrderCall.
     */
    public l.e_2 deleteContactsFromOrderCall(DeleteContactsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/contacts"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        // All contact ids go out under one contactIds key in the "csv" collection format.
        if (request.getContactIds() != null)
        localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "contactIds", request.getContactIds()));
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


        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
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


        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    /**
     * This is the blocking variant; the call is built with no progress listeners.
     */
    public ApiResponse<Void> deleteContactsFromOrderWithHttpInfo(DeleteContactsFromOrderRequest request) throws ApiException {
        l.e_2 call = deleteContactsFromOrderValidateBeforeCall(request, null, null);
        return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteContactsFromOrder");
    }
    /**
     * The response is discarded, so a failure is visible only as an ApiException.
     */
    public void deleteFOIDFromOrder(DeleteFOIDFromOrderRequest request) throws ApiException {
        deleteFOIDFromOrderWithHttpInfo(request);
    }

    /**
     * The returned object is the same call handed to executeAsync; the outcome arrives through
     * callback.
     */
    public l.e_2 deleteFOIDFromOrderAsync(DeleteFOIDFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deleteFOIDFromOrderValidateBeforeCall(request, null, null);
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteFOIDFromOrder");
        return call;
    }

    /**
     * The path carries only orderId, and the details to delete are picked by the
     * formOfIdentificationDetailIds list. The plugin-merge rules are the same as in
     * deleteAPISFromOrderCall.
     */
    public l.e_2 deleteFOIDFromOrderCall(DeleteFOIDFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/form-of-identification-details"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
            // This is added after lang, unlike in the sibling methods. Scalar and collection
            // parameters go to separate lists, so the order changes neither list.
            if (request.getFormOfIdentificationDetailIds() != null)
        localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "formOfIdentificationDetailIds", request.getFormOfIdentificationDetailIds()));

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


        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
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


        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    /**
     * This is the blocking variant; the call is built with no progress listeners.
     */
    public ApiResponse<Void> deleteFOIDFromOrderWithHttpInfo(DeleteFOIDFromOrderRequest request) throws ApiException {
        l.e_2 call = deleteFOIDFromOrderValidateBeforeCall(request, null, null);
        return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteFOIDFromOrder");
    }
    /**
     * The response is discarded, so a failure is visible only as an ApiException.
     */
    public void deleteFrequentFlyerCardFromOrder(DeleteFrequentFlyerCardFromOrderRequest request) throws ApiException {
        deleteFrequentFlyerCardFromOrderWithHttpInfo(request);
    }

    /**
     * The returned object is the same call handed to executeAsync; the outcome arrives through
     * callback.
     */
    public l.e_2 deleteFrequentFlyerCardFromOrderAsync(DeleteFrequentFlyerCardFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deleteFrequentFlyerCardFromOrderValidateBeforeCall(request, null, null);
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteFrequentFlyerCardFromOrder");
        return call;
    }

    /**
     * Deletes one frequent flyer card. Both orderId and frequentFlyerCardId must be non-null. The
     * plugin-merge rules are the same as in deleteAPISFromOrderCall.
     */
    public l.e_2 deleteFrequentFlyerCardFromOrderCall(DeleteFrequentFlyerCardFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/frequent-flyer-cards/{frequentFlyerCardId}"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{frequentFlyerCardId\\}", apiClient.escapeString(request.getFrequentFlyerCardId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        // This operation adds no collection parameters, so that list stays empty unless a plugin
        // supplies entries.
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


        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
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


        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    /**
     * This is the blocking variant; the call is built with no progress listeners.
     */
    public ApiResponse<Void> deleteFrequentFlyerCardFromOrderWithHttpInfo(DeleteFrequentFlyerCardFromOrderRequest request) throws ApiException {
        l.e_2 call = deleteFrequentFlyerCardFromOrderValidateBeforeCall(request, null, null);
        return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteFrequentFlyerCardFromOrder");
    }
    /**
     * The response is discarded, so a failure is visible only as an ApiException.
     */
    public void deleteFrequentFlyerCardsFromOrder(DeleteFrequentFlyerCardsFromOrderRequest request) throws ApiException {
        deleteFrequentFlyerCardsFromOrderWithHttpInfo(request);
    }

    /**
     * The returned object is the same call handed to executeAsync; the outcome arrives through
     * callback.
     */
    public l.e_2 deleteFrequentFlyerCardsFromOrderAsync(DeleteFrequentFlyerCardsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        l.e_2 call = deleteFrequentFlyerCardsFromOrderValidateBeforeCall(request, null, null);
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteFrequentFlyerCardsFromOrder");
        return call;
    }

    /**
     * Deletes several cards in one request. The path carries only orderId, and the cards are
     * picked by the frequentFlyerCardsIds query list. The plugin-merge rules are the same as in
     * deleteAPISFromOrderCall.
     */
    public l.e_2 deleteFrequentFlyerCardsFromOrderCall(DeleteFrequentFlyerCardsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/frequent-flyer-cards"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        // All card ids go out under one frequentFlyerCardsIds key in the "csv" collection format.
        if (request.getFrequentFlyerCardsIds() != null)
        localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "frequentFlyerCardsIds", request.getFrequentFlyerCardsIds()));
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


        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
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


        String[] localVarAuthNames = new String[] {  };
        // The method is always DELETE here, whatever body or path the plugins returned.
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    
}
