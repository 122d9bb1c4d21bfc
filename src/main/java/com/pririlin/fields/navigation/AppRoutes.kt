package com.pririlin.fields.navigation

/**
 * Route builders for the destinations that take a project id; each matches a route the nav host
 * declares.
 */
object AppRoutes {
    object ProjectRoutes {
        fun reminderRoute(projectId: Long): String = "ntrip-reminder/$projectId"

        fun surveyRoute(projectId: Long): String = "survey/$projectId"

        fun fieldRoute(projectId: Long): String = "field/$projectId"
    }
}
