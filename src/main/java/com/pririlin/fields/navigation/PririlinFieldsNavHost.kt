/*
 * Chooses the app's entry screen from AppEntryViewModel state and hosts the navigation graph for
 * the project list, NTRIP reminder, survey, field detail and settings screens.
 * PririlinFieldsNavHost collects the unit system, builds a UnitFormatter and provides it through
 * AppLocals to all content below. PririlinFieldsNavHostContent then shows a spinner, the login
 * screen, or PririlinFieldsGraph, whose start route depends on which redirect state arrived.
 * Project routes carry a Long projectId, and their callbacks use popUpTo to decide which screens
 * the back button can return to. All enter, exit and pop transitions are disabled.
 */
package com.pririlin.fields.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.pririlin.fields.BuildConfig
import com.pririlin.fields.feature.auth.LoginScreen
import com.pririlin.fields.feature.projects.FieldDetailScreen
import com.pririlin.fields.feature.projects.ProjectListScreen
import com.pririlin.fields.feature.settings.AboutScreen
import com.pririlin.fields.feature.settings.SettingsScreen
import com.pririlin.fields.feature.survey.NtripReminderScreen
import com.pririlin.fields.feature.survey.SurveyScreen
import locals.AppLocals
import app.field.UnitFormatter

@Composable
fun PririlinFieldsNavHost(
    model: AppEntryViewModel = hiltViewModel(),
) {
    val unitSystem by model.unitSystem.collectAsStateWithLifecycle()
    // Keyed on unitSystem, so the same formatter survives recompositions and a new one is built
    // only when the collected unit system changes.
    val formatter = remember(unitSystem) { UnitFormatter(unitSystem) }
    CompositionLocalProvider(
        AppLocals.unitFormatter provides formatter,
    ) {
        PririlinFieldsNavHostContent(model = model)
    }
}

@Composable
fun PririlinFieldsNavHostContent(
    model: AppEntryViewModel,
) {
    // Created before the state switch, so both redirect branches share one remembered controller
    // instead of each making its own.
    val navController = rememberNavController()
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // model.onResume() runs on every resume of the lifecycle owner, not only the first one, so it
    // must tolerate repeated calls.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.onResume() }

    when (val state = uiState) {
        AppEntryUiState.LoadingState -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }

        AppEntryUiState.LoginRequiredState -> LoginScreen(
            onLoginComplete = { },
        )

        is AppEntryUiState.RedirectToNtripReminderState -> {
            // Entry starts directly on the reminder for the redirected project; "projects" is not
            // below it on the stack.
            PririlinFieldsGraph(
                navController = navController,
                startDestination = AppRoutes.ProjectRoutes.reminderRoute(projectId = state.projectId),
            )
        }

        is AppEntryUiState.RedirectToSurveyState -> {
            PririlinFieldsGraph(
                navController = navController,
                startDestination = AppRoutes.ProjectRoutes.surveyRoute(projectId = state.projectId),
            )
        }
    }
}

@Composable
fun PririlinFieldsGraph(
    navController: NavHostController,
    startDestination: String,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        composable("projects") {
            ProjectListScreen(
                onProjectSelected = { id -> navController.navigate(AppRoutes.ProjectRoutes.fieldRoute(id)) },
                onRequestNtrip = { id ->
                    navController.navigate(AppRoutes.ProjectRoutes.reminderRoute(id)) {
                        // Removing "projects" itself means back from the reminder, or from the
                        // survey route after it, does not return to the list.
                        popUpTo("projects") { inclusive = true }
                    }
                },
                onNavigateBack = { navController.popBackStack() },
                onNavigateToSettings = { navController.navigate("settings") },
            )
        }
        // Arguments are parsed as Long; checkNotNull throws if the entry has no arguments bundle,
        // and the captured projectId is reused to build the route to pop.
        composable(
            route = "ntrip-reminder/{projectId}",
            arguments = listOf(
                navArgument("projectId") { type = NavType.LongType },
            ),
        ) { backStackEntry ->
            val projectId = checkNotNull(backStackEntry.arguments?.getLong("projectId"))
            NtripReminderScreen(
                onContinue = {
                    navController.navigate(AppRoutes.ProjectRoutes.surveyRoute(projectId)) {
                        // Inclusive pop removes the reminder itself, so back from the survey does
                        // not show the reminder again.
                        popUpTo(AppRoutes.ProjectRoutes.reminderRoute(projectId)) { inclusive = true }
                    }
                },
            )
        }
        composable(
            route = "survey/{projectId}",
            arguments = listOf(
                navArgument("projectId") { type = NavType.LongType },
            ),
        ) { backStackEntry ->
            val projectId = checkNotNull(backStackEntry.arguments?.getLong("projectId"))
            // onBack navigates to "projects" instead of popping, pushing a new list entry above
            // the survey; this matters when the survey was the start destination and nothing is
            // below it.
            SurveyScreen(
                onBack = { navController.navigate("projects") },
                onNavigateToSettings = { navController.navigate("settings") },
                onProjectChange = { targetProjectId ->
                    navController.navigate(AppRoutes.ProjectRoutes.surveyRoute(targetProjectId)) {
                        // Replaces the current survey entry with the target's, so switching
                        // projects repeatedly does not grow the stack. For example, going from
                        // project 3 to 5 removes survey 3 and pushes survey 5.
                        popUpTo(AppRoutes.ProjectRoutes.surveyRoute(projectId)) { inclusive = true }
                    }
                },
            )
        }
        // Unlike the other project routes, this lambda does not read projectId from the entry.
        composable(
            route = "field/{projectId}",
            arguments = listOf(
                navArgument("projectId") { type = NavType.LongType },
            ),
        ) {
            FieldDetailScreen(
                onBack = { navController.popBackStack() },
                onSurveyField = { surveyFieldId ->
                    navController.navigate(AppRoutes.ProjectRoutes.surveyRoute(surveyFieldId)) {
                        // Non-inclusive pop keeps the list but drops field detail, so back from
                        // the survey returns to "projects".
                        popUpTo("projects")
                    }
                },
            )
        }
        composable("settings") {
            SettingsScreen(
                onNavigateBack = { navController.popBackStack() },
                onNavigateToAbout = { navController.navigate("settings/about") },
            )
        }
        // Shows the version name compiled into BuildConfig, not a value read at runtime.
        composable("settings/about") {
            AboutScreen(
                appVersion = BuildConfig.VERSION_NAME,
                onNavigateBack = { navController.popBackStack() },
            )
        }
    }
}
