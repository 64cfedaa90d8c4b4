package app.activity.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model2.SimpleUser
import app.model2.User

@Dao
interface InviteDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(users: List<SimpleUser>): List<Long>

    // Users that were already stored (insert returned -1) get deleted
    @Transaction
    suspend fun insertOrDelete(users: List<SimpleUser>) {
        // IGNORE keeps stored rows and returns -1 at their index, so [5, -1] means users[1]
        // already existed.
        val ids = insertAll(users)
        val dup = ids.mapIndexedNotNull { index, i ->
            if (i == -1L) users[index] else null
        }
        if (dup.isNotEmpty()) {
            // Delete matches by primary key, so the stored row goes; passing the same user twice
            // adds then removes it.
            delete(dup)
        }
    }

    @Delete
    suspend fun delete(users: List<SimpleUser>)

    @Query("DELETE FROM InviteUser")
    suspend fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: User)

    @Query("SELECT * FROM InviteUser WHERE id=:id LIMIT 1")
    suspend fun findById(id: Long): User?

    @Query("SELECT * FROM InviteUser WHERE id=:id LIMIT 1")
    fun observeById(id: Long): LiveData<User?>
}
