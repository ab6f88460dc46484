/*
 * Declares the app's Room database with its entity tables and DAO accessors; getInstance builds it
 * lazily, once per process.
 */
package com.pritefen.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.content.EntityDao
import app.content.PollDao
import app.content.ReadLaterDao
import app.content.RegionDao
import app.content.SnapshotDao
import app.content.TagPushDao
import entity.ActiveRegion
import entity.ArticleEntity
import entity.PillClick
import entity.PollEntity
import entity.ReadLaterEntity
import entity.Region2
import entity.TagEntity

/**
 * The app's Room database: one instance per process, built on first use.
 */
@Database(
    entities = [Region2::class, ActiveRegion::class, ReadLaterEntity::class, TagEntity::class, PollEntity::class, PillClick::class, ArticleEntity::class],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun regionDao(): RegionDao

    abstract fun readLaterDao(): ReadLaterDao

    abstract fun tagPushDao(): TagPushDao

    abstract fun pollDao(): PollDao

    abstract fun snapshotDao(): SnapshotDao

    abstract fun navBarNotificationHistoryDao(): EntityDao

    companion object {
        private const val DATABASE_NAME = "app_database"

        /**
         * Volatile together with the second check inside synchronized means concurrent first calls
         * still build only one instance.
         */
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The application context keeps the shared instance from holding an activity. When
                // the schema version changes without a migration, fallbackToDestructiveMigration
                // drops and recreates the tables, so stored data is lost instead of the open
                // failing.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
