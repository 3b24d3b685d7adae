/*
 * Request plugin that puts an OAuth2 token from the shared AuthManager into a configured header of
 * each request context passing through its transformer. The constructors store the gateway, client
 * credentials, grant type, API client and header name, and the second one also stores an office
 * id. A null context is replaced by an empty one before the header is set.
 */
package app.network3;

import app.callback.ApiClient;
import app.callback.AuthManager;

public class OAuthInterceptor implements RequestPlugin {

    private String gateway_url;
    private String client_id;
    private String client_secret;
    private String grant_type;
    /**
     * Stays null when the six-argument constructor is used, and is passed to the token lookup as
     * is.
     */
    private String guest_office_id;
    private ApiClient client;
    private String apiKeyHeader;

    private OAuthInterceptor() {
    }

    public OAuthInterceptor(String gateway_url, String client_id, String client_secret, String grant_type, ApiClient client, String header) {
        this.gateway_url = gateway_url;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.grant_type = grant_type;
        this.client = client;
        this.apiKeyHeader = header;
    }

    public OAuthInterceptor(String gateway_url, String client_id, String client_secret, String grant_type, ApiClient client, String office_id, String header) {
        this.gateway_url = gateway_url;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.grant_type = grant_type;
        this.client = client;
        this.guest_office_id = office_id;
        this.apiKeyHeader = header;
    }

    @Override
    public Transformer<RequestContext, RequestContext> load() {
        return new Transformer<RequestContext, RequestContext>() {
            @Override
            public RequestContext transform(final RequestContext params) {
                RequestContext reqParams = params;
                if(reqParams == null)
                    reqParams = new RequestContext();
                // Without an API client no token is requested, and the context is returned without
                // the header.
                if(client != null) {
                    String token = AuthManager.getInstance().getOAuth2Token(gateway_url, client_id, client_secret, grant_type, guest_office_id, client);
                    reqParams.headerParams.put(apiKeyHeader, token);
                }
                return reqParams;
            }
        };
    }
}
