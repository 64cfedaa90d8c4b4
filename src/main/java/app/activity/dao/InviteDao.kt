package app.activity.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model2.SimpleUser
import app.model2.User

@Dao
interface InviteDao {

    @Insert(entity = User::class, onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(users: List<SimpleUser>): List<Long>

    // Users that were already stored (insert returned -1) get updated
    @Transaction
    suspend fun replaceAll(users: List<SimpleUser>) {
        // IGNORE keeps stored rows and returns -1 at their index, so [5, -1] means users[1]
        // already existed.
        val ids = insertAll(users)
        val dup = ids.mapIndexedNotNull { index, i ->
            if (i == -1L) users[index] else null
        }
        if (dup.isNotEmpty()) {
            // Update matches by primary key and writes only the SimpleUser columns; the other
            // columns of the stored row stay.
            updateAll(dup)
        }
    }

    @Update(entity = User::class)
    suspend fun updateAll(users: List<SimpleUser>)

    @Query("delete from user")
    suspend fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: User)

    @Query("select * from user where id = :id limit 1")
    suspend fun findById(id: Long): User?

    @Query("select * from user where id = :id limit 1")
    fun observeById(id: Long): LiveData<User?>
}
