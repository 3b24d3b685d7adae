/*
 * Loader type fixing both ends of its transformer to RequestContext.
 */
package app.network3;

public interface RequestPlugin extends Loader<RequestContext, RequestContext> {

    @Override
    Transformer<RequestContext, RequestContext> load();
}
