package com.valrero.vision.subscription.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The Room database for this app
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun subscriptionDao(): SubscriptionDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        private  val DATABASE_NAME = "subscriptions-db"

        fun getDatabase(context: Context): AppDatabase {
            // if the INSTANCE is not null, then return it,
            // if it is, then create the database
            return INSTANCE ?: synchronized(this) {
                // The second check inside the lock stops two threads that both passed the first
                // check from building two databases; the application context keeps no activity
                // alive.
                INSTANCE ?: buildDatabase(context.applicationContext).also {
                    // Assign INSTANCE to the newly created database
                    INSTANCE = it
                }
            }
        }

        private  fun buildDatabase(context: Context): AppDatabase {
            // With no migration for a schema version change, Room drops and recreates the tables,
            // so stored rows are lost.
            return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
