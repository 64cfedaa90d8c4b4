/*
 * Tracks which day-and-period slots a user has marked as free time, starting from the current
 * user's stored values and then changed by toggles. The selections flow merges two sources around
 * one shared map. User updates from the repository mark each stored free time as true, and each
 * toggle sends its key through a conflated channel so the map is emitted again. saveSelections
 * turns the true entries back into FreeTime values for the repository.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.analytics.UserRepository
import app.model2.FreeTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class FreeTimeViewModel(private val repository: UserRepository) : ViewModel() {

    // Keys encode day and period as day * 10000 + period.
    private val selectedTimes = mutableMapOf<Int, Boolean>()
    private val pendingUpdates = Channel<Int>(Channel.CONFLATED)

    val selections: Flow<Map<Int, Boolean>> =
        flowOf(
            pendingUpdates.receiveAsFlow().map { selectedTimes },
            repository.currentUserLiveData.asFlow().flatMapLatest { user ->
                user?.freeTimes?.forEach { freeTime ->
                    selectedTimes[freeTime.dayType * 10000 + freeTime.periodType] = true
                }
                flowOf(selectedTimes)
            }
        ).flattenMerge(2)

    fun countSelected() = selectedTimes.values.count { it }

    fun toggle(day: Int, time: Int) {
        // For example, day 3 and period 14 give key 30014.
        val key = day * 10000 + time
        // An existing entry flips its value, and an absent key starts as true.
        selectedTimes[key]?.let {
            selectedTimes[key] = !it
        } ?: run {
            selectedTimes[key] = true
        }
        pendingUpdates.trySend(key)
    }

    suspend fun saveSelections() {
        // Entries toggled off stay in the map as false and are filtered out here. Key 30014
        // decodes as 30014 / 10000 = 3 and 30014 % 10000 = 14.
        selectedTimes.filter { it.value }.map { FreeTime(it.key / 10000, it.key % 10000) }.let {
            repository.updateFreeTime(it)
        }
    }
}
