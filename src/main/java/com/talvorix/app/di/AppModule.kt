/*
 * Wires the app's object graph for Koin. One shared cookie store, one database and one settings
 * store feed singleton Retrofit APIs and repositories, while view models are rebuilt on every
 * request. Cookies flow from the shared store into every API definition, APIs feed repositories,
 * and repositories, the database or the settings store feed view models. The exam view model gets
 * a runner-building lambda instead of a ready runner, so settings are read when a runner is built.
 */
package com.talvorix.app.di

import com.talvorix.core.config.datastore.SettingsDataStore
import com.talvorix.core.database.AppDatabase
import com.talvorix.core.network.NetworkModule
import com.talvorix.core.network.cookie.PersistentCookieStore
import com.talvorix.core.network.llm.LlmClient
import com.talvorix.feature.courses.model.api.CoursesApi
import com.talvorix.feature.courses.model.repository.CoursesRepository
import com.talvorix.feature.courses.viewmodel.CoursesViewModel
import com.talvorix.feature.exam.model.api.ExamApi
import com.talvorix.feature.exam.model.api.ExamTokenApi
import com.talvorix.feature.exam.model.repository.ExamRunner
import com.talvorix.feature.exam.model.repository.LLMSolver
import com.talvorix.feature.exam.viewmodel.ExamStatusViewModel
import com.talvorix.feature.exam.viewmodel.ExamViewModel
import com.talvorix.feature.home.model.api.HomeApi
import com.talvorix.feature.home.model.repository.HomeRepository
import com.talvorix.feature.home.viewmodel.HomeViewModel
import com.talvorix.feature.homework.model.api.HomeworkApi
import com.talvorix.feature.homework.model.repository.HomeworkRepository
import com.talvorix.feature.homework.viewmodel.HomeworkViewModel
import com.talvorix.feature.login.model.api.LoginApi
import com.talvorix.feature.login.model.repository.LoginRepository
import com.talvorix.feature.login.viewmodel.LoginViewModel
import com.talvorix.feature.settings.viewmodel.SettingsViewModel

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * 应用级依赖注入
 */
val appModule = module {

    // ---- 共享"现实对象" (single) ----
    single { NetworkModule.provideCookieStore(androidContext()) }
    single { AppDatabase.getInstance(androidContext()) }
    single { SettingsDataStore(androidContext()) }

    // ---- API 层 (single) ----
    single<LoginApi> { NetworkModule.provideTalvoRixRetrofit(get<PersistentCookieStore>()).create(LoginApi::class.java) }
    // Every TalvoRix API definition receives the same PersistentCookieStore singleton, so cookies
    // held there are seen by all of them; ExamApi below uses a different Retrofit builder but the
    // same store.
    single<HomeApi> { NetworkModule.provideTalvoRixRetrofit(get<PersistentCookieStore>()).create(HomeApi::class.java) }
    single<CoursesApi> { NetworkModule.provideTalvoRixRetrofit(get<PersistentCookieStore>()).create(CoursesApi::class.java) }
    single<HomeworkApi> { NetworkModule.provideTalvoRixRetrofit(get<PersistentCookieStore>()).create(HomeworkApi::class.java) }
    single<ExamTokenApi> { NetworkModule.provideTalvoRixRetrofit(get<PersistentCookieStore>()).create(ExamTokenApi::class.java) }
    single<ExamApi> { NetworkModule.provideExamRetrofit(get<PersistentCookieStore>()).create(ExamApi::class.java) }

    // ---- Repository 层 (single) ----
    single {
        // LoginRepository gets LoginApi through get(), which resolves it by type, plus a cookie
        // client built on the same store the APIs above use.
        val cookieStore = get<PersistentCookieStore>()
        LoginRepository(get(), NetworkModule.provideCookieClient(cookieStore))
    }
    single { HomeRepository(get()) }
    single { CoursesRepository(get()) }
    single { HomeworkRepository(get()) }

    // ---- ViewModel 层 (factory) ----
    factory { LoginViewModel(get<LoginRepository>()) }
    factory { HomeViewModel(get<HomeRepository>()) }
    factory { CoursesViewModel(get<CoursesRepository>()) }
    factory { HomeworkViewModel(get<HomeworkRepository>()) }
    factory {
        // runnerProvider runs again for each runner and blocks its calling thread with runBlocking
        // until settingsFlow emits a first value. The timeout and solver options therefore follow
        // the settings saved at that moment, not those present when the view model was created.
        ExamViewModel(
            runnerProvider = {
                // 每次创建 ExamRunner 时读取当前设置
                val settingsDataStore = get<SettingsDataStore>()
                val settings = runBlocking { settingsDataStore.settingsFlow.first() }
                val llmClient = LlmClient(timeoutSeconds = settings.requestTimeoutSeconds)
                val llmSolver = LLMSolver(llmClient, settings)
                ExamRunner(get(), get(), llmSolver, get(), settings)
            },
        )
    }
    // Exam status reads the database singleton directly, with no repository in between.
    factory { ExamStatusViewModel(get<AppDatabase>()) }
    factory { SettingsViewModel(get<SettingsDataStore>()) }
}
