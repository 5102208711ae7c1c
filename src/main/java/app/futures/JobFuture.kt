/*
 * Exposes a coroutine Job as a ListenableFuture backed by a SettableFuture. The caller must set
 * the result with complete() before the job finishes. The job's failure or cancellation is then
 * passed on to the future.
 */
package app.futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class JobFuture<R>(
    private val job: Job,
    private val future: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by future {

    init {
        job.invokeOnCompletion(CompletionListener())
    }

    // Carries the job's outcome (done, cancelled or failed) over to the future.
    private inner class CompletionListener : (Throwable?) -> Unit {

        override fun invoke(e: Throwable?) {
            when {
                // On normal completion, complete() must already have set the future, or require
                // throws IllegalArgumentException.
                e == null -> require(future.isDone)
                e is CancellationException -> future.cancel(true)
                else -> future.setException(e.cause ?: e)
            }
        }

    }

    fun complete(result: R) {
        future.set(result)
    }

}
