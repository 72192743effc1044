/*
 * Registers the app's persistence dependencies with Koin: preferences, a Room database, its DAOs,
 * a translations repository and a design flag. Each DAO is taken from the one shared AppDatabase
 * singleton, so they all use the same database. The repository gets the TranslationDao from that
 * database.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.persistence.database.room.AppDatabase
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.branchoffice.AnalysisDao
import melnotro.branchoffice.BranchOfficeDao
import melnotro.branchoffice.BranchOfficeHistoryDao
import melnotro.branchoffice.BranchOfficeSnapshotDao
import melnotro.branchoffice.EventStartDao
import melnotro.branchoffice.FilterDaoBase
import melnotro.branchoffice.PlayNavigationDao
import melnotro.branchoffice.QuickNavigationDao
import melnotro.branchoffice.SearchHistoryDao
import melnotro.branchoffice.SportDao
import melnotro.branchoffice.TopicDao
import melnotro.branchoffice.TranslationDao
import melnotro.cache2.RefreshTimestampCache
import melnotro.cache2.WebMessageCache
import melnotro.localisation.StringRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * With createdAtStart = false, each single is built lazily on its first resolution rather than
 * when Koin starts.
 */
val persistenceModule =
    module(createdAtStart = false) {
        single { PersistentData(get()) }

        single { RefreshTimestampCache(get()) }

        // Callers must ask with the same "ticketStates" qualifier. This module registers no
        // unqualified SharedPreferences.
        single<SharedPreferences>(named("ticketStates")) {
            androidContext().getSharedPreferences("ticketStates", Context.MODE_PRIVATE)
        }

        // Room chains these migrations from 12 up to 22 in steps. If no chain covers the installed
        // schema, fallbackToDestructiveMigration drops and recreates the tables, losing stored
        // data. A schema bump therefore needs its own migration here. allowMainThreadQueries lets
        // DAO calls run on the UI thread.
        single {
            Room
                .databaseBuilder(
                    get(),
                    AppDatabase::class.java,
                    "fortunaRoomDatabase"
                ).allowMainThreadQueries()
                .addMigrations(AppDatabase.migration12To13)
                .addMigrations(AppDatabase.migration13To14)
                .addMigrations(AppDatabase.migration14To15)
                .addMigrations(AppDatabase.migration15To16)
                .addMigrations(AppDatabase.migration16To17)
                .addMigrations(AppDatabase.migration17To18)
                .addMigrations(AppDatabase.migration18To19)
                .addMigrations(AppDatabase.migration19To20)
                .addMigrations(AppDatabase.migration20To21)
                .addMigrations(AppDatabase.migration21To22)
                .fallbackToDestructiveMigration()
                .build()
        }

        // The first DAO resolved also builds and opens the AppDatabase singleton.
        single<PlayNavigationDao> { get<AppDatabase>().playNavigationDao() }
        single<QuickNavigationDao> { get<AppDatabase>().quickNavigationDao() }
        single<SportDao> { get<AppDatabase>().sportDao() }
        single<FilterDaoBase> { get<AppDatabase>().filterDao() }
        single<BranchOfficeSnapshotDao> { get<AppDatabase>().branchOfficeSnapshotDao() }
        single<TranslationDao> { get<AppDatabase>().translationDao() }
        single<BranchOfficeDao> { get<AppDatabase>().branchOfficeDao() }
        single<SearchHistoryDao> { get<AppDatabase>().searchHistoryDao() }
        single<BranchOfficeHistoryDao> { get<AppDatabase>().branchOfficeHistoryDao() }
        single<EventStartDao> { get<AppDatabase>().eventStartDao() }
        single<AnalysisDao> { get<AppDatabase>().analysisDao() }
        single<TopicDao> { get<AppDatabase>().topicDao() }

        // binds serves this same instance when StringRepository or TranslationsRepository is
        // requested. The untyped get() calls resolve by constructor parameter type.
        single {
            TranslationsRepository(
                get(),
                get<TranslationDao>(),
                get(),
                get()
            )
        } binds arrayOf(
            StringRepository::class,
            TranslationsRepository::class
        )
        // Read once on first resolution and then cached as a single, so later changes in
        // PersistentData are not seen here.
        single<Boolean>(named("isNewDesign")) { get<PersistentData>().isNewDesign() }
        // factory builds a new WebMessageCache on every resolution, using the application context.
        factory { WebMessageCache(androidContext()) }
    }
