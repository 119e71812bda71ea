/*
 * Declares one operation that takes a map, two RequestParams and a Kotlin Continuation and returns
 * an Object.
 */
package app.network;

import request.RequestParams;

import java.util.Map;

public interface RequestHandler {
    Object execute(Map map, RequestParams requestParams, RequestParams requestParams2, kotlin.coroutines.Continuation continuation);
}
