package coroutine.livedata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * LiveData implementation which executes a coroutine and dispatches updates once values are posted.
 *
 * @property source LiveData to observe from.
 */
class CoroutineLiveData<T> internal constructor(
    context: CoroutineContext,
    timeoutInMs: Long,
    block: suspend LiveDataScope<T>.() -> Unit
) : LiveDataBase<T>() {

    private var source: LiveDataSource<T>? = null
    /**
     * The given context comes after Main.immediate, so its dispatcher wins. The SupervisorJob is a
     * child of the context's Job, so cancelling that Job cancels the block.
     */
    private var blockRunner: CoroutineBlockRunner<T>? = CoroutineBlockRunner(
        this,
        block,
        timeoutInMs,
        CoroutineScope(Dispatchers.Main.immediate + context + SupervisorJob(context[Job])),
    ) {
        // Once this runs, the runner is dropped and later activity changes no longer start or
        // cancel it.
        blockRunner = null
    }

    override fun onActive() {
        super.onActive()
        blockRunner?.maybeRun()
    }

    override fun onInactive() {
        super.onInactive()
        blockRunner?.cancel()
    }

    /**
     * clear source LiveData if needed.
     */
    internal suspend fun clearSource() {
        // Disposes of the current source, then drops it. Does nothing when none is set.
        source?.disposeNow()
        source = null
    }
}
