/*
 * Builds the app's navigation graph, with Login as the default start route, and a bottom-tab shell
 * shown for the Home route. Each route is registered with rainEntry and receives a navigator, and
 * screen callbacks call that navigator to move between routes. Login and logout both go through
 * replaceAll, so each starts from a new back stack. Logout first clears the injected cookie store
 * and only then returns to Login. Inside Home, the selected tab is composable state, not a route,
 * so switching tabs never changes the navigator's stack.
 */
package com.talvorix.app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvorix.core.navigation3.RainNavHost
import com.talvorix.core.navigation3.RainRoute
import com.talvorix.core.navigation3.rainEntry
import com.talvorix.core.network.cookie.PersistentCookieStore
import com.talvorix.feature.login.ui.LoginScreen
import com.talvorix.feature.courses.ui.CoursesScreen
import com.talvorix.feature.courses.viewmodel.CoursesViewModel
import com.talvorix.feature.exam.ui.ExamStatusScreen
import com.talvorix.feature.exam.viewmodel.ExamStatusViewModel
import com.talvorix.feature.home.ui.HomeScreen
import com.talvorix.feature.home.viewmodel.HomeViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun AppNavHost(
    startDestination: RainRoute = Login,
) {
    // Injected once here, outside the entries, so that the Home entry's logout lambda can capture
    // and clear it.
    val cookieStore: PersistentCookieStore = koinInject()
    RainNavHost(startDestination) {
        // On successful login, Home replaces the stack through replaceAll rather than navigate, so
        // Login is not kept beneath Home.
        rainEntry<Login> { _, navigator ->
            LoginScreen(onLoginSuccess = { navigator.replaceAll(Home) })
        }
        // Home maps each MainShell callback to a navigator call, and both course selection and
        // exam resume open routes keyed by numeric ids.
        rainEntry<Home> { _, navigator ->
            MainShell(
                onCourseClick = { courseId -> navigator.navigate(HomeworkList(courseId)) },
                onResume = { courseId, examId -> navigator.navigate(ExamProgress(courseId, examId, true)) },
                onNavigateToSettings = { navigator.navigate(Settings) },
                onLogout = {
                    cookieStore.clearAll()
                    navigator.replaceAll(Login)
                },
            )
        }
        // Courses also exists as a standalone route outside the tab shell, using a bare Modifier
        // and passing null as the third argument.
        rainEntry<Courses> { _, navigator ->
            CoursesScreen(
                koinViewModel<CoursesViewModel>(),
                Modifier,
                null,
                { courseId -> navigator.navigate(HomeworkList(courseId)) },
            )
        }
        // These entries, like Settings below, take prebuilt content lambdas from
        // ComposableSingletons instead of inline blocks.
        rainEntry<HomeworkList>(ComposableSingletons.homeworkListRoute)
        rainEntry<HomeworkDetail>(ComposableSingletons.homeworkDetailRoute)
        rainEntry<ExamProgress>(ComposableSingletons.examProgressRoute)
        // Status as a standalone route resumes an exam exactly as the Status tab in MainShell
        // does.
        rainEntry<Status> { _, navigator ->
            ExamStatusScreen(
                koinViewModel<ExamStatusViewModel>(),
                Modifier,
                null,
                { courseId, examId -> navigator.navigate(ExamProgress(courseId, examId, true)) },
            )
        }
        rainEntry<Settings>(ComposableSingletons.settingsRoute)
    }
}

@Composable
private fun MainShell(
    onCourseClick: (Long) -> Unit,
    onResume: (Long, Long) -> Unit,
    onNavigateToSettings: () -> Unit,
    onLogout: () -> Unit,
) {
    // rememberSaveable keeps the chosen tab across recomposition and saved-state restoration, and
    // the shell opens on Courses.
    var selectedTab by rememberSaveable { mutableStateOf(MainTab.Courses) }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            NavigationBar(containerColor = MaterialTheme.colorScheme.surface, tonalElevation = 4.dp) {
                // One bar item per MainTab entry, in declaration order, with the tab title used as
                // both label and icon description.
                MainTab.entries.forEach { tab ->
                    NavigationBarItem(
                        selected = selectedTab == tab,
                        onClick = { selectedTab = tab },
                        icon = { Icon(tab.icon, tab.title) },
                        label = { Text(tab.title) },
                    )
                }
            }
        },
        contentWindowInsets = WindowInsets(0),
    ) { padding ->
        val modifier = Modifier.fillMaxSize().padding(padding).consumeWindowInsets(padding)
        // Only the selected tab's screen is composed, so switching tabs removes the previous
        // screen from composition.
        when (selectedTab) {
            MainTab.Courses -> CoursesScreen(koinViewModel<CoursesViewModel>(), modifier, null, onCourseClick)
            MainTab.Status -> ExamStatusScreen(koinViewModel<ExamStatusViewModel>(), modifier, null, onResume)
            // The Profile tab shows HomeScreen, which receives the settings and logout callbacks.
            MainTab.Profile -> HomeScreen(koinViewModel<HomeViewModel>(), modifier, onNavigateToSettings, onLogout)
        }
    }
}
