/*
 * Wraps OkHttp and Gson for the DAPI API classes. Those classes turn their arguments into pairs
 * and headers with the parameter helpers, pass the parts to buildCall, then run the call with
 * execute (blocking) or executeAsync (callback). Both runners go through handleResponse, which
 * reads and closes the body, throws ApiException for unsuccessful statuses, converts the text with
 * deserialize and passes the ApiResponse through each reply plugin in list order. The shared Gson
 * carries Joda adapters, so DateTime and LocalDate travel as ISO text in bodies.
 */
package app.callback;

import app.network3.ApiResponse;
import app.network3.ReplyPlugin;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import travel.booking.sdk.ServiceName;

/**
 * HTTP core of the DAPI client (OrderApi, AuthApi, InspirationApi): builds OkHttp calls from the
 * parts the API classes settle, runs them, turns JSON replies into models with Gson and passes
 * each reply through the reply plugins.
 */
public class ApiClient {

  /**
   * Not final: setHttpClient can swap it, and calls built earlier stay bound to the client that
   * made them.
   */
  private OkHttpClient httpClient;
  private final Gson gson;
  /**
   * Set first on every request; a User-Agent entry in headerParams replaces it, because header()
   * overwrites a header of the same name.
   */
  private String userAgent = "DAPI-Java-Client";

  public ApiClient() {
    httpClient = new OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build();
    // With these adapters, DateTime and LocalDate are read and written as plain ISO text.
    gson = new GsonBuilder()
        .registerTypeAdapter(DateTime.class, new DateTimeAdapter())
        .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
        .create();
  }

  public OkHttpClient getHttpClient() {
    return httpClient;
  }

  public ApiClient setHttpClient(OkHttpClient httpClient) {
    this.httpClient = httpClient;
    return this;
  }

  public Gson getGson() {
    return gson;
  }

  /** Escapes one path segment (spaces become %20). */
  public String escapeString(String str) {
    try {
      // URLEncoder encodes for forms and turns a space into +, so "New York" becomes "New+York"
      // and then "New%20York".
      return URLEncoder.encode(str, "utf8").replaceAll("\\+", "%20");
    } catch (UnsupportedEncodingException e) {
      return str;
    }
  }

  /** Text form of a query value: dates as ISO text, collections comma-joined, others toString. */
  public String parameterToString(Object param) {
    // A null value becomes an empty string, not the text "null".
    if (param == null) {
      return "";
    } else if (param instanceof DateTime || param instanceof LocalDate) {
      return param.toString();
    } else if (param instanceof Collection) {
      // Items are joined with no escaping: a list [A, B, null] gives "A,B,null".
      StringBuilder b = new StringBuilder();
      for (Object o : (Collection) param) {
        if (b.length() > 0) {
          b.append(",");
        }
        b.append(String.valueOf(o));
      }
      return b.toString();
    }
    return String.valueOf(param);
  }

  /** One pair for a single value; nothing for null or a collection (use parameterToPairs). */
  public List<Pair2> parameterToPair(String name, Object value) {
    List<Pair2> params = new ArrayList<Pair2>();
    // Collections are refused here so that their format is chosen through parameterToPairs; a null
    // or empty name also yields no pair.
    if (name == null || name.isEmpty() || value == null || value instanceof Collection) {
      return params;
    }
    params.add(new Pair2(name, parameterToString(value)));
    return params;
  }

  /**
   * Pairs for a collection value. "multi" gives one pair per item; csv, ssv, tsv and pipes give a
   * single pair joined with , space tab or |.
   */
  public List<Pair2> parameterToPairs(String collectionFormat, String name, Collection value) {
    List<Pair2> params = new ArrayList<Pair2>();
    if (name == null || name.isEmpty() || value == null || value.isEmpty()) {
      return params;
    }
    // For name id with [1, 2], multi gives two pairs (id=1 and id=2), csv gives one pair id=1,2
    // and pipes gives id=1|2.
    if ("multi".equals(collectionFormat)) {
      for (Object item : value) {
        params.add(new Pair2(name, parameterToString(item)));
      }
      return params;
    }
    // csv and any unknown or null format use the comma.
    String delimiter = ",";
    if ("ssv".equals(collectionFormat)) {
      delimiter = " ";
    } else if ("tsv".equals(collectionFormat)) {
      delimiter = "\t";
    } else if ("pipes".equals(collectionFormat)) {
      delimiter = "|";
    }
    StringBuilder sb = new StringBuilder();
    for (Object item : value) {
      if (sb.length() > 0) {
        sb.append(delimiter);
      }
      sb.append(parameterToString(item));
    }
    params.add(new Pair2(name, sb.toString()));
    return params;
  }

  public boolean isJsonMime(String mime) {
    return mime != null && (mime.matches("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$")
        || "*/*".equals(mime));
  }

  /** The JSON type when offered, else all offered types joined; null when none is offered. */
  public String selectHeaderAccept(String[] accepts) {
    if (accepts.length == 0) {
      return null;
    }
    for (String accept : accepts) {
      if (isJsonMime(accept)) {
        return accept;
      }
    }
    // [text/plain, application/json] gives application/json; [text/plain, text/xml] gives
    // "text/plain,text/xml".
    return String.join(",", accepts);
  }

  /** The JSON type when offered (or nothing is), else the first offered type. */
  public String selectHeaderContentType(String[] contentTypes) {
    if (contentTypes.length == 0 || "*/*".equals(contentTypes[0])) {
      return "application/json";
    }
    for (String contentType : contentTypes) {
      if (isJsonMime(contentType)) {
        return contentType;
      }
    }
    return contentTypes[0];
  }

  /**
   * Builds the OkHttp call: baseUrl + path, query and collection pairs, headers, and a JSON or
   * form body (form params are used when the content type is form-urlencoded).
   */
  public Call buildCall(String path, String method, List<Pair2> queryParams,
      List<Pair2> collectionQueryParams, Object body, Map<String, String> headerParams,
      Map<String, Object> formParams, String[] authNames, String baseUrl) throws ApiException {
    // The URL is joined before parsing, and text that HttpUrl cannot read, such as one without an
    // http or https scheme, becomes an ApiException.
    HttpUrl parsed = HttpUrl.parse(joinUrl(baseUrl, path));
    if (parsed == null) {
      throw new ApiException("Invalid URL: " + joinUrl(baseUrl, path));
    }
    HttpUrl.Builder url = parsed.newBuilder();
    if (queryParams != null) {
      for (Pair2 p : queryParams) {
        url.addQueryParameter(p.getName(), p.getValue());
      }
    }
    // Collection pairs are added after the plain ones; addQueryParameter keeps repeated names,
    // which is how the multi format sends one entry per item.
    if (collectionQueryParams != null) {
      for (Pair2 p : collectionQueryParams) {
        url.addQueryParameter(p.getName(), p.getValue());
      }
    }

    Request.Builder reqBuilder = new Request.Builder().url(url.build());
    reqBuilder.header("User-Agent", userAgent);
    String contentType = null;
    if (headerParams != null) {
      for (Map.Entry<String, String> h : headerParams.entrySet()) {
        if (h.getValue() == null) {
          continue;
        }
        // The header name is matched without regard to case, and its value decides the body type
        // below; without one, the body is sent as application/json.
        if ("Content-Type".equalsIgnoreCase(h.getKey())) {
          contentType = h.getValue();
        }
        reqBuilder.header(h.getKey(), h.getValue());
      }
    }
    if (contentType == null) {
      contentType = "application/json";
    }

    RequestBody reqBody = null;
    // GET and HEAD never carry a body, so the body and form params are ignored for them.
    if (HttpMethod.permitsRequestBody(method)) {
      // Only this exact text selects the form body; a value with a charset suffix takes the branch
      // below, which sends body rather than formParams.
      if ("application/x-www-form-urlencoded".equals(contentType)) {
        FormBody.Builder form = new FormBody.Builder();
        if (formParams != null) {
          for (Map.Entry<String, Object> p : formParams.entrySet()) {
            form.add(p.getKey(), parameterToString(p.getValue()));
          }
        }
        reqBody = form.build();
      } else if (body != null) {
        // A String body is sent as given; passing it through Gson would wrap it in quotes as a
        // JSON string.
        String content = body instanceof String ? (String) body : gson.toJson(body);
        reqBody = RequestBody.create(content, MediaType.parse(contentType));
      } else if (HttpMethod.requiresRequestBody(method)) {
        reqBody = RequestBody.create("", MediaType.parse(contentType));
      }
    }
    reqBuilder.method(method, reqBody);
    return httpClient.newCall(reqBuilder.build());
  }

  private static String joinUrl(String baseUrl, String path) {
    String base = baseUrl == null ? "" : baseUrl;
    String p = path == null ? "" : path;
    if (base.endsWith("/") && p.startsWith("/")) {
      return base + p.substring(1);
    }
    if (!base.isEmpty() && !p.isEmpty() && !base.endsWith("/") && !p.startsWith("/")) {
      return base + "/" + p;
    }
    return base + p;
  }

  /** Runs the call on this thread and returns the parsed reply after the reply plugins. */
  public <T> ApiResponse<T> execute(Call call, Type returnType, List<ReplyPlugin> replyPlugins,
      ServiceName apiType, String apiName) throws ApiException {
    try {
      // Blocks the calling thread. Only I/O failures are wrapped here; status and parse failures
      // already arrive from handleResponse as ApiException.
      Response response = call.execute();
      return handleResponse(response, returnType, replyPlugins, apiType, apiName);
    } catch (IOException e) {
      throw new ApiException(e);
    }
  }

  /** Runs a call whose reply carries no body the caller reads (data stays null). */
  public ApiResponse<Void> execute(Call call, List<ReplyPlugin> replyPlugins, ServiceName apiType,
      String apiName) throws ApiException {
    // A null return type makes deserialize return null, whatever the body.
    return execute(call, null, replyPlugins, apiType, apiName);
  }

  /** Enqueues a call whose reply carries no body the caller reads. */
  public void executeAsync(Call call, ResultCallback<Void> callback,
      List<ReplyPlugin> replyPlugins, ServiceName apiType, String apiName) {
    executeAsync(call, null, callback, replyPlugins, apiType, apiName);
  }

  /** Enqueues the call; the callback gets the parsed data or the failure. */
  public <T> void executeAsync(Call call, final Type returnType, final ResultCallback<T> callback,
      final List<ReplyPlugin> replyPlugins, final ServiceName apiType, final String apiName) {
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call c, IOException e) {
        if (callback != null) {
          // A network failure has no status or headers, so the callback gets code 0 and an empty
          // map.
          callback.onFailure(new ApiException(e), 0, Collections.<String, String>emptyMap());
        }
      }

      @Override
      public void onResponse(Call c, Response response) {
        ApiResponse<T> result;
        try {
          // This runs on OkHttp's dispatcher thread, as do both callback methods, not on the
          // Android main thread.
          result = handleResponse(response, returnType, replyPlugins, apiType, apiName);
        } catch (ApiException e) {
          if (callback != null) {
            callback.onFailure(e, e.getCode(), flatten(e.getResponseHeaders()));
          }
          return;
        }
        if (callback != null) {
          callback.onSuccess(result.getData(), result.getStatusCode(), result.getHeaders());
        }
      }
    });
  }

  private <T> ApiResponse<T> handleResponse(Response response, Type returnType,
      List<ReplyPlugin> replyPlugins, ServiceName apiType, String apiName) throws ApiException {
    String bodyText = null;
    // The body is read in full and closed before the status check, so an error reply's text can go
    // into the ApiException and the body is closed on every path.
    try (ResponseBody body = response.body()) {
      if (body != null) {
        bodyText = body.string();
      }
    } catch (IOException e) {
      throw new ApiException(e);
    }
    Map<String, List<String>> headers = response.headers().toMultimap();
    // Statuses outside 200-299 throw here, so deserialize and the reply plugins see only
    // successful replies.
    if (!response.isSuccessful()) {
      throw new ApiException(response.code(), response.message(), headers, bodyText);
    }
    ApiResponse<T> apiResponse = new ApiResponse<T>();
    apiResponse.setStatusCode(response.code());
    apiResponse.setHeadersWithListMap(headers);
    apiResponse.setApiName(apiName);
    apiResponse.setApiType(apiType);
    apiResponse.setData(this.<T>deserialize(bodyText, returnType, response, headers));
    if (replyPlugins != null) {
      // Plugins run in list order, each receiving the previous one's result; whatever the last one
      // returns is what callers get.
      for (ReplyPlugin plugin : replyPlugins) {
        apiResponse = plugin.load().transform(apiResponse);
      }
    }
    return apiResponse;
  }

  @SuppressWarnings("unchecked")
  private <T> T deserialize(String bodyText, Type returnType, Response response,
      Map<String, List<String>> headers) throws ApiException {
    // A blank body, as in a 204 reply, yields null data instead of a Gson error.
    if (returnType == null || bodyText == null || bodyText.trim().isEmpty()) {
      return null;
    }
    // String replies are returned raw, so plain-text replies need not be valid JSON.
    if (returnType.equals(String.class)) {
      return (T) bodyText;
    }
    try {
      return gson.fromJson(bodyText, returnType);
    } catch (JsonParseException e) {
      // Gson's syntax errors are JsonParseException subclasses, so malformed JSON arrives here
      // with the status, headers and body text attached.
      throw new ApiException("Cannot read the reply of " + response.request().url(), e,
          response.code(), headers, bodyText);
    }
  }

  /**
   * Turns the exception's header lists into the same Map<String, String> form that onSuccess
   * receives from ApiResponse; null gives an empty map.
   */
  private static Map<String, String> flatten(Map<String, List<String>> headers) {
    ApiResponse<Object> tmp = new ApiResponse<Object>();
    if (headers == null) {
      return Collections.emptyMap();
    }
    tmp.setHeadersWithListMap(headers);
    return tmp.getHeaders();
  }

  /** ISO-8601 text for Joda date-times. */
  static class DateTimeAdapter extends TypeAdapter<DateTime> {
    @Override
    public void write(JsonWriter out, DateTime value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        out.value(value.toString());
      }
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      // Parsing takes the same ISO-8601 form that write produces, so values round-trip.
      return DateTime.parse(in.nextString());
    }
  }

  /** yyyy-MM-dd text for Joda dates. */
  static class LocalDateAdapter extends TypeAdapter<LocalDate> {
    @Override
    public void write(JsonWriter out, LocalDate value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        out.value(value.toString());
      }
    }

    @Override
    public LocalDate read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      // Reads the same text that toString writes above.
      return LocalDate.parse(in.nextString());
    }
  }
}
