/*
 * Declares the Room database's DAO accessors abstractly so that a subclass supplies each instance,
 * and keeps the chain of schema migrations as companion values.
 */
package com.galveren.app.core.database

import androidx.room.RoomDatabase
import app.database.dao.AnalysisDao
import app.database.dao.DreamDao
import app.database.dao.NotificationDao
import app.database.dao.NotificationDao as PatternDao
import app.database.dao.PreflightDao
import app.database.dao.SyncJobDao
import app.database.dao.UserDao
import app.database.schema.SchemaMigration

abstract class GalverenDatabase : RoomDatabase() {
    abstract fun dreamDao(): DreamDao
    abstract fun analysisDao(): AnalysisDao
    /**
     * PatternDao is an import alias of NotificationDao, so this method and notificationDao share
     * one return type.
     */
    abstract fun patternDao(): PatternDao
    abstract fun syncJobDao(): SyncJobDao
    abstract fun notificationDao(): NotificationDao
    abstract fun userDao(): UserDao
    abstract fun preflightDao(): PreflightDao

    companion object {
        /**
         * Each entry steps the schema from the version in its first argument to the version in its
         * second, and together they link version 2 through 17 one step at a time.
         */
        val MIGRATION_2_3 = SchemaMigration(2, 3, 7)
        val MIGRATION_3_4 = SchemaMigration(3, 4, 8)
        val MIGRATION_4_5 = SchemaMigration(4, 5, 9)
        val MIGRATION_5_6 = SchemaMigration(5, 6, 10)
        val MIGRATION_6_7 = SchemaMigration(6, 7, 11)
        val MIGRATION_7_8 = SchemaMigration(7, 8, 12)
        val MIGRATION_8_9 = SchemaMigration(8, 9, 13)
        val MIGRATION_9_10 = SchemaMigration(9, 10, 14)
        val MIGRATION_10_11 = SchemaMigration(10, 11, 0)
        val MIGRATION_11_12 = SchemaMigration(11, 12, 1)
        val MIGRATION_12_13 = SchemaMigration(12, 13, 2)
        val MIGRATION_13_14 = SchemaMigration(13, 14, 3)
        val MIGRATION_14_15 = SchemaMigration(14, 15, 4)
        val MIGRATION_15_16 = SchemaMigration(15, 16, 5)
        val MIGRATION_16_17 = SchemaMigration(16, 17, 6)
    }
}
