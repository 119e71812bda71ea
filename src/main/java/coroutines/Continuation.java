package coroutines;

/**
 * The rest of a suspended call, handed to ConfigSource and RequestHandler.
 */
public interface Continuation {
}
