/*
 * Turns a successful response body into the call's result; may throw IOException.
 */
package app.task;

import java.io.IOException;
import okhttp3.ResponseBody;

public interface ResponseConverter {
    Object convert(ResponseBody body) throws IOException;
}
