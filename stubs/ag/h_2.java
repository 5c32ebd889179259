// Stands in for the HTTP client's call callback.
package ag;

public interface h_2 {
    void j(o_2 call, Throwable t);

    void w(o_2 call, retrofit2.Response response);
}
