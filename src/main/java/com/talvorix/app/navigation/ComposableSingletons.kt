/*
 * Maps each typed route to its screen and turns the screen's callbacks into navigator calls: back
 * always calls pop, and a forward action pushes a new route built from the ids the callback
 * supplies. The forward chain runs Courses, HomeworkList(cid), HomeworkDetail(cid, lid),
 * ExamProgress(cid, examId). Status also reaches ExamProgress but marks it as a resume, and Login
 * leaves through replaceAll rather than a push.
 */
package com.talvorix.app.navigation

import androidx.compose.runtime.Composable
import com.talvorix.core.navigation3.RainNavigator
import com.talvorix.feature.courses.ui.CoursesScreen
import com.talvorix.feature.courses.viewmodel.CoursesViewModel
import com.talvorix.feature.exam.ui.ExamProgressScreen
import com.talvorix.feature.exam.ui.ExamStatusScreen
import com.talvorix.feature.exam.viewmodel.ExamStatusViewModel
import com.talvorix.feature.exam.viewmodel.ExamViewModel
import com.talvorix.feature.homework.ui.HomeworkDetailScreen
import com.talvorix.feature.homework.ui.HomeworkListScreen
import com.talvorix.feature.homework.viewmodel.HomeworkViewModel
import com.talvorix.feature.login.ui.LoginScreen
import com.talvorix.feature.login.viewmodel.LoginViewModel
import com.talvorix.feature.settings.ui.SettingsScreen
import com.talvorix.feature.settings.viewmodel.SettingsViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Content lambdas for the navigation host's route entries. Each lambda is allocated once as a
 * singleton instance rather than recreated on each recomposition, and is skipped when its
 * route and [RainNavigator] parameters are unchanged.
 *
 * Each route's `ViewModel` is obtained from Koin using `koinViewModel()`, so the route object
 * does not need to hold any references to dependencies.
 */
object ComposableSingletons {

    /**
     * The route argument is ignored because Login carries nothing the screen needs. On success it
     * calls replaceAll(Home), the only replaceAll call among these entries; every other forward
     * move here uses navigate.
     */
    internal val loginRoute: @Composable (Login, RainNavigator) -> Unit =
        { _, nav ->
            val vm: LoginViewModel = koinViewModel()
            LoginScreen(vm, { nav.replaceAll(Home) })
        }

    /**
     * The course id comes from the screen's callback, so this entry reads nothing from its Courses
     * route.
     */
    internal val coursesRoute: @Composable (Courses, RainNavigator) -> Unit =
        { _, nav ->
            val vm: CoursesViewModel = koinViewModel()
            CoursesScreen(
                vm = vm,
                onBack = { nav.pop() },
                onEnterCourse = { cid -> nav.navigate(HomeworkList(cid)) },
            )
        }

    /**
     * The detail route is built from the ids the screen passes back, not from route.cid. For
     * example, onOpenLeaf(7, 3) pushes HomeworkDetail(7, 3).
     */
    internal val homeworkListRoute: @Composable (HomeworkList, RainNavigator) -> Unit =
        { route, nav ->
            val vm: HomeworkViewModel = koinViewModel()
            HomeworkListScreen(
                cid = route.cid,
                vm = vm,
                onBack = { nav.pop() },
                onOpenLeaf = { cid, lid -> nav.navigate(HomeworkDetail(cid, lid)) },
            )
        }

    /**
     * The Detail route's leafId is passed to the screen as lid.
     */
    internal val homeworkDetailRoute: @Composable (HomeworkDetail, RainNavigator) -> Unit =
        { route, nav ->
            val vm: HomeworkViewModel = koinViewModel()
            HomeworkDetailScreen(
                cid = route.cid,
                lid = route.leafId,
                vm = vm,
                onBack = { nav.pop() },
                onExamClick = { cid, examId -> nav.navigate(ExamProgress(cid, examId)) },
            )
        }

    /**
     * isResume is left at its default when opened from homework detail. Only the status screen
     * sets it to true.
     */
    internal val examProgressRoute: @Composable (ExamProgress, RainNavigator) -> Unit =
        { route, nav ->
            val vm: ExamViewModel = koinViewModel()
            ExamProgressScreen(
                cid = route.cid,
                examId = route.examId,
                resume = route.isResume,
                vm = vm,
                onBack = { nav.pop() },
            )
        }

    /**
     * Status carries no data, so the cid and examId for the pushed exam route come from the
     * onOpenExam callback.
     */
    internal val examStatusRoute: @Composable (Status, RainNavigator) -> Unit =
        { _, nav ->
            val vm: ExamStatusViewModel = koinViewModel()
            ExamStatusScreen(
                vm = vm,
                onBack = { nav.pop() },
                onOpenExam = { cid, examId -> nav.navigate(ExamProgress(cid, examId, isResume = true)) },
            )
        }

    /**
     * Settings has only a back action, so pop is its only navigator call.
     */
    internal val settingsRoute: @Composable (Settings, RainNavigator) -> Unit =
        { _, nav ->
            val vm: SettingsViewModel = koinViewModel()
            SettingsScreen(vm = vm, onBack = { nav.pop() })
        }
}
