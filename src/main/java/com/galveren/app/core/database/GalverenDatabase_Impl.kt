/*
 * Supplies the concrete Room database: each DAO accessor reads its own lazily built holder, and
 * the open delegate is created against this instance. The invalidation tracker and table clearing
 * name the same nine tables, and no type converters or auto-migrations are required.
 */
package com.galveren.app.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.dao.AnalysisDao
import app.database.dao.DreamDao
import app.database.dao.NotificationDao
import app.database.dao.NotificationDao as PatternDao
import app.database.dao.PreflightDao
import app.database.dao.SyncJobDao
import app.database.dao.UserDao
import kotlin.reflect.KClass
import app.database.schema.DaoFactory
import schema.AppDatabaseOpenDelegate as GalverenDatabaseOpenDelegate

/**
 * Room database implementation; each DAO is created lazily on first access.
 */
class GalverenDatabase_Impl : GalverenDatabase() {
    /**
     * Default lazy is synchronized, so each DAO is built at most once even when first accessed
     * concurrently; the factory receives this database and an index.
     */
    private val _dreamDao = lazy(DaoFactory(this, 0))
    private val _analysisDao = lazy(DaoFactory(this, 1))
    /**
     * The pattern and notification holders pass the same index but are separate Lazy objects, so
     * each builds its own instance.
     */
    private val _patternDao = lazy(DaoFactory(this, 4))
    private val _notificationDao = lazy(DaoFactory(this, 4))
    private val _preflightDao = lazy(DaoFactory(this, 5))
    private val _syncJobDao = lazy(DaoFactory(this, 3))
    private val _userDao = lazy(DaoFactory(this, 2))

    /**
     * The lazy value is cast on every call, and a factory result of the wrong type fails here with
     * ClassCastException.
     */
    override fun dreamDao(): DreamDao = _dreamDao.value as DreamDao
    override fun analysisDao(): AnalysisDao = _analysisDao.value as AnalysisDao
    override fun patternDao(): PatternDao = _patternDao.value as PatternDao
    override fun syncJobDao(): SyncJobDao = _syncJobDao.value as SyncJobDao
    override fun notificationDao(): NotificationDao = _notificationDao.value as NotificationDao
    override fun userDao(): UserDao = _userDao.value as UserDao
    override fun preflightDao(): PreflightDao = _preflightDao.value as PreflightDao

    override fun createOpenDelegate(): RoomOpenDelegate {
        return GalverenDatabaseOpenDelegate(this)
    }

    /** Lets the open delegate, a class of its own, hand each opened connection to the tracker. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * The two empty maps mean there are no shadow tables and no views, so observers are
     * invalidated only for writes to the listed tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        mutableMapOf(),
        mutableMapOf(),
        "dreams",
        "analyses",
        "users",
        "sync_jobs",
        "preflight_results",
        "notifications",
        "notification_dismissals",
        "app_usage_events",
        "patterns"
    )

    /**
     * Passing false skips foreign-key handling while rows are deleted from every listed table.
     */
    override fun clearAllTables() {
        performClear(
            false,
            "dreams",
            "analyses",
            "users",
            "sync_jobs",
            "preflight_results",
            "notifications",
            "notification_dismissals",
            "app_usage_events",
            "patterns"
        )
    }

    /**
     * Each listed DAO maps to an empty list, meaning it requires no type converters.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
        DreamDao::class to emptyList(),
        AnalysisDao::class to emptyList(),
        PatternDao::class to emptyList(),
        NotificationDao::class to emptyList(),
        PreflightDao::class to emptyList(),
        SyncJobDao::class to emptyList()
    )

    /**
     * Empty: no auto-migration specs are declared, and createAutoMigrations below returns no
     * migrations either.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()
}
