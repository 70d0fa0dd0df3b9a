/*
 * Opens the SQLite database at schema version 1, creates its four tables on first open and hands
 * out one DAO per table. getInstance builds a single helper for the process on first call, from
 * the application context or from ContextProvider's context when none is given.
 */
package com.norsalix.art.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ixvonix.lib.ContextProvider
import com.ixvonix.lib.TaskDao

/**
 * The app's local database "painting.db": execute states, cached tasks, unlocked tasks and the
 * discover page's lucky flop list. One helper serves the whole process.
 */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "painting.db", null, 1) {

    /**
     * Each DAO is built on first use and then reused, and all four work through this helper.
     */
    private val taskDao by lazy { TaskDao(this) }
    private val unlockTaskDao by lazy { UnlockTaskDao(this) }
    private val discoverPictureDao by lazy { DiscoverPictureDao(this) }
    private val executeStateDao by lazy { ExecuteStateDao(this) }

    fun taskDao(): TaskDao = taskDao
    fun unlockTaskDao(): UnlockTaskDao = unlockTaskDao
    fun discoverPictureDao(): DiscoverPictureDao = discoverPictureDao
    fun executeStateDao(): ExecuteStateDao = executeStateDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE task (id TEXT PRIMARY KEY, data TEXT)")
        db.execSQL("CREATE TABLE unlock_task (task_id TEXT PRIMARY KEY, unlock_time INTEGER NOT NULL, name TEXT)")
        db.execSQL("CREATE TABLE discover_picture (kind TEXT PRIMARY KEY, tasks_json TEXT)")
        db.execSQL("CREATE TABLE execute_state (id TEXT PRIMARY KEY, status TEXT NOT NULL)")
    }

    /**
     * Empty, so the tables created at version 1 stay as they are on any upgrade call.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmField
        val companion = this

        @JvmStatic
        fun getInstance(): AppDatabase = getInstance(ContextProvider.get())

        /**
         * The volatile field lets the fast path skip the lock, and the second check inside
         * synchronized stops two threads from both constructing a helper.
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: AppDatabase(context.applicationContext).also { instance = it }
        }
    }
}
