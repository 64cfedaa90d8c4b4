/*
 * Keeps the set of meeting activity type ids a user has chosen, in the same way as the free-time
 * screen. User updates seed the shared map with true, and toggles flip entries and signal the
 * merged selections flow through a conflated channel. saveSelections sends only the ids still
 * marked true.
 */
package app.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.analytics.UserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class MeetTypeViewModel(private val repository: UserRepository) : ViewModel() {

    private val selectedTypes = mutableMapOf<Int, Boolean>()
    private val pendingUpdates = Channel<Int>(Channel.CONFLATED)

    val selections: Flow<Map<Int, Boolean>> =
        flowOf(
            pendingUpdates.receiveAsFlow().map { selectedTypes },
            repository.currentUserLiveData.asFlow().flatMapLatest { user ->
                user?.activityTypes?.forEach { meetType -> selectedTypes[meetType.toInt()] = true }
                flowOf(selectedTypes)
            }
        ).flattenMerge(2)

    fun countSelected() = selectedTypes.values.count { it }

    fun toggle(typeId: Int) {
        selectedTypes[typeId]?.let {
            selectedTypes[typeId] = !it
        } ?: run {
            selectedTypes[typeId] = true
        }
        // trySend never suspends. The merged flow then re-emits the current map.
        pendingUpdates.trySend(typeId)
    }

    suspend fun saveSelections() {
        // Ids that were toggled off remain in the map as false and are left out.
        selectedTypes.filter { it.value }.map { it.key }.let {
            repository.updateMeetType(it)
        }
    }
}
