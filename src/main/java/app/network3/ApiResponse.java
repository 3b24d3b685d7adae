package app.network3;

import travel.booking.sdk.ServiceName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * API response returned by API call
 */
public class ApiResponse<T> {
    /**
     * The fields are public, so they can be read or set directly as well as through the accessors.
     */
    public String apiName;
    public ServiceName apiType;
    public T data;
    public ApiResponse() {
    }

    /**
     * <p>Getter for the field <code>data</code>.</p>
     *
     * @return a T object.
     */
    public T getData() {
        return data;
    }

    /**
     * <p>Setter for the field <code>data</code>.</p>
     *
     * @param body a T object.
     */
    public void setData(T body) {
        this.data = body;
    }

    /**
     * <p>Getter for the field <code>headers</code>.</p>
     *
     * @return a {@link java.util.Map} object.
     */
    public Map<String, String> getHeaders() {
        // Null until setHeaders or setHeadersWithListMap has been called.
        return headers;
    }

    /**
     * <p>Setter for the field <code>headers</code>.</p>
     *
     * @param headers a {@link java.util.Map} object.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * <p>setHeadersWithListMap.</p>
     *
     * @param object a {@link java.util.Map} object.
     */
    public void setHeadersWithListMap(Map<String, List<String>> object) {
        // Replaces any earlier headers with a new map built from the given one.
        this.headers = this.convertListStringToStringStringMap(object);
    }

    private Map<String, String> convertListStringToStringStringMap(Map<String, List<String>> object) {
        Map<String, String> objToHeader = new HashMap<>();
        for(String key : object.keySet()) {
            List<String> values = object.get(key);
            // The values for one key are joined with no separator, e.g. ["a", "b"] becomes "ab".
            // An empty list becomes "".
            String stritem = "";
            for(String item : values) {
                stritem = stritem + item;
            }
            objToHeader.put(key, stritem);
        }
        return objToHeader;
    }

    /**
     * <p>Getter for the field <code>statusCode</code>.</p>
     *
     * @return a int.
     */
    public int getStatusCode() {
        // Stays 0 until setStatusCode is called.
        return statusCode;
    }

    /**
     * <p>Setter for the field <code>statusCode</code>.</p>
     *
     * @param statusCode a int.
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * HTTP response headers
     */
    private Map<String, String> headers;

    /**
     * HTTP status code
     */
    public int statusCode;

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setApiType(ServiceName apiType) {
        this.apiType = apiType;
    }

    public String getApiName() {
        return apiName;
    }

    public ServiceName getApiType() {
        return apiType;
    }
}
