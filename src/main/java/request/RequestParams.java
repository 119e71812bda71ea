package request;

/**
 * The parameters of a request run by a RequestHandler.
 */
public interface RequestParams {
}
