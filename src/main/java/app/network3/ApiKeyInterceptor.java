/*
 * Request plugin whose transformer writes one fixed header, named and valued at construction, into
 * each request context it receives, creating an empty context when given null.
 */
package app.network3;

public class ApiKeyInterceptor implements RequestPlugin {

    private String apiKey;
    private String apiKeyHeader;

    private ApiKeyInterceptor() {
    }

    public ApiKeyInterceptor(String header, String key)
    {
        apiKeyHeader = header;
        apiKey = key;
    }
    @Override
    public Transformer<RequestContext, RequestContext> load() {
        return new Transformer<RequestContext, RequestContext>() {
            @Override
            public RequestContext transform(final RequestContext params) {
                RequestContext reqParams = params;
                if(reqParams == null)
                    reqParams = new RequestContext();

                // Put replaces any value already stored under the same header name.
                reqParams.headerParams.put(apiKeyHeader, apiKey);
                return reqParams;
            }
        };
    }
}
