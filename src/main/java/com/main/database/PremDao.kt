package com.main.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * The premium state lives in one row; a missing row means a default Prem().
 */
@Dao
abstract class PremDao {

    @Query("SELECT * FROM prem WHERE id = :id")
    abstract fun getPrem(id: Int = PREM_ID): Prem?

    @Query("SELECT * FROM prem WHERE id = :id")
    abstract fun getPremFlow(id: Int = PREM_ID): Flow<Prem?>

    /**
     * Callers pass a fresh Prem() (id 0); it is stored as the one row, replacing the last write.
     */
    suspend fun updatePrem(prem: Prem) {
        insertPrem(prem.copy(id = PREM_ID))
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertPrem(prem: Prem)

    companion object {
        private const val PREM_ID = 1
    }
}
