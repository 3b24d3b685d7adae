/*
 * Builds and sends the POST of a low-fare calendar search to the DAPI shopping path.
 * inspirationAirCalendarAsync first has inspirationAirCalendarCall assemble the OkHttp Call from
 * the request: the lang query parameter, the JSON headers and the base URL held in
 * ApiConstants.DAPI_BASE_URL. It then hands the Call to the shared ApiClient together with the
 * reply type and the reply plugins. When request plugins are set, each gets the assembled parts in
 * a RequestContext in turn, and what they return replaces the query, body, base URL or path.
 */
package com.travel.dapi.api;

import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.Pair2;
import app.callback.ResultCallback;
import app.network3.ReplyPlugin;
import app.network3.RequestContext;
import app.network3.RequestPlugin;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import travel.booking.model.AirBestPrices;
import travel.booking.model.InspirationAirCalendarRequest;
import travel.booking.sdk.ApiConstants;
import travel.booking.sdk.ServiceName;

/**
 * DAPI inspiration (low-fare) calendar: best prices per date for an origin and destination. Built
 * like OrderApi: request plugins may rewrite the call, reply plugins see each reply.
 */
public class InspirationApi {
  private ApiClient apiClient;
  /**
   * Null until setRequestPlugins is called; while it is null, the call goes out exactly as
   * assembled below.
   */
  private List<RequestPlugin> requestPlugins;
  private List<ReplyPlugin> replyPlugins;

  public InspirationApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public List<RequestPlugin> getRequestPlugins() {
    return requestPlugins;
  }

  public void setRequestPlugins(List<RequestPlugin> requestPlugins) {
    this.requestPlugins = requestPlugins;
  }

  public List<ReplyPlugin> getReplyPlugins() {
    return replyPlugins;
  }

  public void setReplyPlugins(List<ReplyPlugin> replyPlugins) {
    this.replyPlugins = replyPlugins;
  }

  private Call inspirationAirCalendarCall(InspirationAirCalendarRequest request)
      throws ApiException {
    // Checked before anything is built, so a request without inputs fails with an ApiException
    // thrown to the caller of inspirationAirCalendarAsync rather than reaching the callback.
    if (request.getInspirationCalendarInputs() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getInspirationCalendarInputs()' when calling inspirationAirCalendar(Async)");
    }
    Object localVarPostBody = request.getInspirationCalendarInputs();
    String localVarPath = "/shopping/inspiration-air-calendars";

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    if (request.getLang() != null) {
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    }
    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String localVarAccept = apiClient.selectHeaderAccept(new String[] {"application/json"});
    if (localVarAccept != null) {
      localVarHeaderParams.put("Accept", localVarAccept);
    }
    localVarHeaderParams.put("Content-Type",
        apiClient.selectHeaderContentType(new String[] {"application/json"}));

    // Read on each call, so a base URL set later through DapiHelper.setSDKBaseInformation applies
    // to every call built after it.
    String baseURL = ApiConstants.DAPI_BASE_URL;
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseURL);
      requestContext.setPath(localVarPath);
      // Each plugin receives the context the previous one returned, so list order decides which
      // rewrite wins.
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = plugin.load().transform(requestContext);
      }
      // Plugin headers are added to the Accept and Content-Type set above.
      localVarHeaderParams.putAll(requestContext.headerParams);
      // The plugins' parameters replace the lang parameter only when they yield at least one; an
      // empty map keeps the list built above.
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = new ArrayList<Pair2>();
        localVarQueryParams.addAll(requestContext.getRequestParams());
      }
      // A null body, base URL or path from the plugins keeps the value assembled above rather than
      // clearing it.
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        baseURL = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "POST", localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        new String[] {}, baseURL);
  }

  /**
   * Sends the calendar search and returns at once; the reply or the failure arrives on callback.
   */
  public Call inspirationAirCalendarAsync(InspirationAirCalendarRequest request,
      final ResultCallback<AirBestPrices> callback) throws ApiException {
    Call call = inspirationAirCalendarCall(request);
    // The anonymous TypeToken subclass keeps the generic type at run time so the reply JSON can be
    // turned into AirBestPrices.
    Type localVarReturnType = new TypeToken<AirBestPrices>() {}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,
        "inspirationAirCalendar");
    // The same Call that was queued is returned, so the caller can cancel it.
    return call;
  }
}
