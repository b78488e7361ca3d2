/*
 * Data access for download tasks in download_task, keyed by a string id and also looked up by
 * gameId. Whole tasks are written by the insert and update methods, while the state and progress
 * columns can be changed in place by targeted UPDATE queries. Reads return one task, tasks
 * filtered by state codes, or all rows.
 */
package com.norsadex.palm.meow.lib_base.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.norsadex.palm.meow.lib_base.db.entity.DownLoadEntity

@Dao
interface DownLoadDao {

    /**
     * REPLACE deletes a row that clashes on primary or unique key and inserts this one, so
     * inserting acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: DownLoadEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(task: DownLoadEntity)

    /**
     * Matches by primary key; a task that was never stored changes no rows and is not created.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateTask(task: DownLoadEntity)

    @Update
    fun update(vararg entities: DownLoadEntity)

    /**
     * Only the state column changes; an unknown id matches nothing and no error is raised.
     */
    @Query("UPDATE download_task SET state = :state WHERE id = :taskId")
    fun updateTaskState(taskId: String, state: Int)

    @Query("SELECT * FROM download_task WHERE id = :taskId")
    fun getTaskById(taskId: String): DownLoadEntity?

    @Query("DELETE FROM download_task WHERE id = :taskId")
    fun deleteTask(taskId: String)

    /**
     * Writes the five progress columns at once and leaves the other columns untouched.
     */
    @Query("UPDATE download_task SET progress = :progress, currentSize = :currentSize, totalSize = :totalSize, speed = :speed, remainingTime = :remainingTime WHERE id = :taskId")
    fun updateTaskProgress(
            taskId: String,
            progress: Float,
            currentSize: Long,
            totalSize: Long,
            speed: Long,
            remainingTime: String
    )

    /**
     * Room expands the list into the IN clause; an empty list matches no rows.
     */
    @Query("SELECT * FROM download_task WHERE state IN (:states)")
    fun getTasksByStates(states: List<Int>): List<DownLoadEntity>

    @Query("SELECT * FROM download_task")
    fun getAllTasks(): List<DownLoadEntity>

    @Query("DELETE FROM download_task")
    fun deleteAll()


    /**
     * If several rows share the gameId, only the first row the cursor yields is returned; null
     * when none match.
     */
    @Query("SELECT * FROM download_task WHERE gameId = :gameID")
    fun query(gameID: String): DownLoadEntity?

    @Query("SELECT * FROM download_task")
    fun getDownLoadAll(): List<DownLoadEntity>

    /**
     * Removes every row with this gameId, not just one.
     */
    @Query("DELETE FROM download_task WHERE gameId = :gameID")
    fun deleteByGameId(gameID: String)


}
