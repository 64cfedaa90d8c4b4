/*
 * Scope that emits into a CoroutineLiveData by clearing its source and setting its value on the
 * main thread.
 */
package coroutine.livedata

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

@Suppress("unused")
internal class LiveDataScopeImpl<T>(
    /**
     * The LiveData that receives the emitted values.
     */
    var target: CoroutineLiveData<T>,

    context: CoroutineContext
) : LiveDataScope<T> {
    /**
     * Main.immediate is added last, so it replaces any dispatcher in the given context.
     */
    val context = context + Dispatchers.Main.immediate

    /**
     * Clearing first keeps a source from overwriting the emitted value.
     */
    override suspend fun emit(value: T) = withContext(context) {
        target.clearSource()
        target.value = value
    }

}
