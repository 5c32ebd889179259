// Stands in for OkHttpClient.
package net;

public class HttpClient {
}
