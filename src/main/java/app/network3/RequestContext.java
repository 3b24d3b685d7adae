/*
 * Mutable holder for one outgoing request: base URL, path, body, headers, and query parameters
 * kept both as a single-valued map and as a multi-valued map. Request plugins edit its public maps
 * directly, and getRequestParams rebuilds a pair list from the single-valued map on each call.
 */
package app.network3;

import app.callback.Pair2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestContext {

    /**
     * Each map and list starts empty so plugins can put into them directly; path, base URL and
     * body start null.
     */
    public RequestContext() {
        requestParamsMap = new HashMap<>();
        requestParamsList = new HashMap<>();
        requestParams = new ArrayList<>();
        headerParams = new HashMap<>();
        path = null;
        baseUrl = null;
        body = null;
    }
    public Map<String, String> requestParamsMap;
    public Map<String, List<String>> requestParamsList;
    /**
     * Only getRequestParams fills and returns this list.
     */
    private List<Pair2> requestParams;
    public Map<String, String> headerParams;
    public String path;
    public String baseUrl;
    public Object body;

    /**
     * <p>Getter for the field <code>baseUrl</code>.</p>
     *
     * @return a {@link String} object.
     */
    public String getBaseUrl() {
        return this.baseUrl;
    }
    public Object getBody() {
        return this.body;
    }
    public String getPath() {
        return this.path;
    }

    public List<Pair2> getRequestParams() {
        // Clearing first stops pairs from earlier calls piling up; the same list instance is
        // returned each time, so a held reference changes on the next call.
        this.requestParams.clear();
        for(Map.Entry<String, String> param : this.requestParamsMap.entrySet()) {
            this.requestParams.add(new Pair2(param.getKey(),param.getValue()));
        }
        return this.requestParams;
    }

    public Map<String, List<String>> getRequestParamsList() {
        return this.requestParamsList;
    }
    public Map<String, String> getRequestParamsMap() {
        return this.requestParamsMap;
    }

    /**
     * <p>Setter for the field <code>baseUrl</code>.</p>
     *
     * @param baseUrl a {@link String} object.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setCollectionRequestParamsMap(Map<String, List<String>> requestParamsList) {
        // Replaces the whole multi-valued map; later addPairsToCollectionParamsList calls add into
        // the lists it holds.
        this.requestParamsList = requestParamsList;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRequestParamsFromPair(List<Pair2> pairParam) {
        // Same-named pairs overwrite: [a=1, a=2] leaves a=2.
        for(Pair2 param : pairParam) {
            this.requestParamsMap.put(param.getName(), param.getValue());
        }
    }
    public void setRequestParamsMap(Map<String, String> requestParams) {
        this.requestParamsMap = requestParams;
    }

    public void addPairsToCollectionParamsList(List<Pair2> requestParams) {
        // Same-named pairs accumulate in order: [a=1, a=2] yields a -> [1, 2].
        for(Pair2 pair : requestParams) {
            if(this.requestParamsList.containsKey(pair.getName())) {
                this.requestParamsList.get(pair.getName()).add(pair.getValue());
            } else {
                List<String> items = new ArrayList<>();
                items.add(pair.getValue());
                this.requestParamsList.put(pair.getName(), items);
            }
        }
    }
}
