// Stands in for the HTTP library's RequestBody.
package http;

public abstract class RequestPayload {
}
