/*
 * Runs SuspendCallAdapter against an OkHttp client whose interceptor answers every request locally
 * with status 200 and the request's encoded path as the body, so no network is touched. The helper
 * returns the adapter's immediate value or, if the call suspended, whatever Result the
 * continuation receives within ten seconds.
 */
package app.task;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.*;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import okhttp3.*;
import org.junit.Test;

public class SuspendCallAdapterTest {
    private static Object call(String url, boolean unit, ResponseConverter converter) throws Exception {
        var client = new OkHttpClient.Builder().connectionSpecs(List.of(ConnectionSpec.CLEARTEXT))
                .addInterceptor(ch -> new Response.Builder().request(ch.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create(null, ch.request().url().encodedPath())).build())
                .build();
        var res = new LinkedBlockingQueue<Object>();
        var c = new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object r) { res.add(r); }
        };
        Object r = new SuspendCallAdapter(new RequestFactory("GET", url), client::newCall, converter, x -> x, unit)
                .invoke(new Object[] {"a", c});
        return r != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? r : res.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void bodyUnitAndFailureReachCaller() throws Exception {
        // The "a" argument fills the %s in the template, so the echoed path is /songs/a.
        assertEquals("/songs/a", call("http://h/songs/%s", false, ResponseBody::string));
        assertSame(Unit.INSTANCE, call("http://h/", true, b -> { b.close(); return Unit.INSTANCE; }));
        // A template that is not a URL and a converter that returns null both reach the caller as
        // a Result.Failure instead of a thrown exception.
        assertTrue(((Result.Failure) call("no url %s", false, ResponseBody::string)).exception instanceof IllegalArgumentException);
        assertTrue(((Result.Failure) call("http://h/", false, b -> null)).exception instanceof NullPointerException);
    }
}
