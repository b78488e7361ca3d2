/*
 * Defines the Room database with one entity table and builds it with a migration from schema 1 to
 * 2. getDatabase opens the file zm.db through the application context and registers MIGRATION_1_2.
 * That migration adds columns to the old download table, then renames it to download_task, the
 * table every DownLoadDao query names.
 */
package com.norsadex.palm.meow.lib_base.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.norsadex.palm.meow.lib_base.db.dao.DownLoadDao
import com.norsadex.palm.meow.lib_base.db.entity.DownLoadEntity

/**
 * When version is raised, a matching Migration must be added, or Room throws on opening a database
 * built with an older version.
 */
@Database(entities = [DownLoadEntity::class], version = 2, exportSchema = false)
abstract class DBDataBase : RoomDatabase() {

    abstract fun downloadDao(): DownLoadDao

    companion object {


        /**
         * The columns are added while the table still has its old name, and the rename comes last;
         * SQLite fills the new columns with NULL in existing rows.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 添加新字段
                database.execSQL("ALTER TABLE download ADD COLUMN pkgName TEXT")
                database.execSQL("ALTER TABLE download ADD COLUMN onPlayNum INTEGER")
                database.execSQL("ALTER TABLE download ADD COLUMN remainingTime TEXT")
                database.execSQL("ALTER TABLE download ADD COLUMN type INTEGER")
                database.execSQL("ALTER TABLE download ADD COLUMN openServerName TEXT")
                database.execSQL("ALTER TABLE download ADD COLUMN createTime INTEGER")
                database.execSQL("ALTER TABLE download ADD COLUMN updateTime INTEGER")
                database.execSQL("ALTER TABLE download ADD COLUMN completeTime INTEGER")
                database.execSQL("ALTER TABLE download ADD COLUMN errorMessage TEXT")
                database.execSQL("ALTER TABLE download ADD COLUMN retryCount INTEGER")

                // 修改表名
                database.execSQL("ALTER TABLE download RENAME TO download_task")
            }
        }

        // 获取数据库实例
        fun getDatabase(context: Context): DBDataBase {
            // Each call builds a new database object; nothing here caches it, so callers must keep
            // and share one.
            return Room.databaseBuilder(
                context.applicationContext,
                DBDataBase::class.java,
                "zm.db"
            )
                .addMigrations(MIGRATION_1_2)
                .build()
        }
    }
}
