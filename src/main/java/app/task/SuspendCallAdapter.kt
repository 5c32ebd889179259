/*
 * Adapts a service method for suspending calls: adapt() wraps the HTTP call through the call
 * adapter and takes the caller's continuation from args. It then calls awaitUnit when unitResponse
 * is set, and await otherwise. VM errors, ThreadDeath and LinkageError propagate directly, while
 * any other throwable is passed with the continuation to suspendAndThrow.
 */
package app.task

import http.CallFactory
import retrofit2.Call
import kotlin.coroutines.Continuation
import retrofit.KotlinExtensions

class SuspendCallAdapter(
    retrofit: RequestFactory,
    method: CallFactory,
    converter: ResponseConverter,
    @JvmField val callFactory: CallAdapter,
    @JvmField val unitResponse: Boolean,
) : ServiceMethod(retrofit, method, converter) {
    // The continuation of the suspending service call is always passed as the last argument.
    override fun adapt(call: HttpCall, args: Array<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val call = callFactory.adapt(call) as Call<Any?>
        @Suppress("UNCHECKED_CAST")
        val continuation = args[args.size - 1] as Continuation<Any?>
        return try {
            if (unitResponse) {
                @Suppress("UNCHECKED_CAST")
                KotlinExtensions.awaitUnit(call as Call<Unit?>, continuation)
            } else {
                KotlinExtensions.await(call, continuation)
            }
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (t: Throwable) {
            KotlinExtensions.suspendAndThrow(t, continuation)
        }
    }
}
