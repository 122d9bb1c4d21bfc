/*
 * Renders the About screen of settings: a fixed header with a back button and title sits above a
 * scrolling list of version text, account and license details, and tappable links for account
 * management, privacy, terms and email support. Username and license data come from the
 * SettingsViewModel as lifecycle-aware state, so the list recomposes whenever either flow emits.
 * Taps hand off to other apps through implicit intents, and a missing handler is caught and
 * ignored in both places that start one. Small private helpers turn the license enum into a label
 * and an epoch-millisecond expiry into a UTC date string.
 */
package com.pririlin.fields.feature.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pririlin.fields.model.LicenseState
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import res.Strings
import app.ui.layout.ControllerLayout
import app.ui.layout.ControllerScaled
import theme.AppColors
import theme.AppFonts
import theme.invoke

/**
 * These top-level constants are public, so other code in the module can reach them; in this file
 * each one is only read inside a click handler and never shown as text.
 */
const val ACCOUNT_URL = "https://vendor.example/account.html"

const val PRIVACY_URL = "https://vendor.example/privacy.html"

const val TERMS_URL = "https://vendor.example/terms.html"

const val SUPPORT_EMAIL = "support@vendor.example"

/**
 * The version string is shown verbatim after the app name, and onNavigateBack is only called from
 * the header's round back button. The default model comes from hiltViewModel, which scopes it to
 * the current ViewModelStoreOwner, so screens under the same owner share one instance; callers can
 * also pass their own.
 */
@Composable
fun AboutScreen(
    appVersion: String,
    onNavigateBack: () -> Unit,
    model: SettingsViewModel = hiltViewModel(),
) {
    // Collection only runs while the lifecycle is at least STARTED, so values emitted in the
    // background are picked up on return. Here licenseState is the whole license object, and its
    // own licenseState field holds the enum.
    val username by model.username.collectAsStateWithLifecycle()
    val licenseState by model.licenseState.collectAsStateWithLifecycle()
    // Read during composition because the click lambdas below run outside it and cannot read
    // composition locals themselves.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // remember keeps the first value of defaultLayout for as long as this call stays in the
        // composition, so later recompositions reuse it instead of reading it again.
        val layout = remember { ControllerLayout.defaultLayout }
        // Worked case for the top padding below: a headerTopPadding of 30.dp with a headerScale of
        // 1.5 passes 20.dp to padding.
        ControllerScaled(layout.headerScale) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(AppColors.gradientStart(), AppColors.background()),
                        ),
                    )
                    .padding(
                        start = 20.dp,
                        // Divided by the header scale so the scaled content keeps the intended top inset
                        top = (layout.headerTopPadding / layout.headerScale).value.dp,
                        end = 28.dp,
                        bottom = 20.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Modifier order matters here: clip comes before background and clickable, so both
                // the fill and the touch ripple are cut to the 36dp circle, and the border draws
                // its own circular outline on top.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(AppColors.surfaceHighlight())
                        .border(1.dp, AppColors.border(), CircleShape)
                        .clickable { onNavigateBack() },
                    contentAlignment = Alignment.Center,
                ) {
                    // The auto-mirrored arrow flips in right-to-left layouts, and the content
                    // description gives screen readers a label because the button has no visible
                    // text.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(Strings.back),
                        tint = AppColors.textPrimary(),
                    )
                }
                Text(
                    text = stringResource(Strings.aboutTitle),
                    modifier = Modifier.padding(start = 14.dp),
                    color = AppColors.textPrimary(),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.primary(),
                )
            }
        }

        // Each item groups one section's texts, with the AboutScreenSingletons dividers between the
        // sections.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 28.dp),
        ) {
            // The version block has no divider above it, so its 22dp top padding sets the gap
            // under the header.
            item {
                Text(
                    text = "SampleApp $appVersion",
                    modifier = Modifier.padding(top = 22.dp),
                    color = AppColors.textPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = stringResource(Strings.aboutLineFirst),
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.textSecondary(),
                    fontSize = 12.5.sp,
                )
                Text(
                    text = stringResource(Strings.aboutLineSecond),
                    modifier = Modifier.padding(top = 2.dp),
                    color = AppColors.textSecondary(),
                    fontSize = 12.5.sp,
                )
            }
            item(content = AboutScreenSingletons.divider1Lambda)
            item {
                Text(
                    text = stringResource(Strings.accountTitle),
                    color = AppColors.textPrimary(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                // A null username becomes an empty string, so the Text still takes its 8dp of
                // padding and the plan line keeps its position.
                Text(
                    text = username.orEmpty(),
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppColors.textSecondary(),
                    fontSize = 13.sp,
                )
                // These lines use literal English prefixes rather than string resources, so unlike
                // the headings they are not translated.
                Text(
                    text = "Plan: ${licenseState.planName}",
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.textSecondary(),
                    fontSize = 13.sp,
                )
                Text(
                    text = "Status: ${licenseState.licenseState.label()}",
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.textSecondary(),
                    fontSize = 13.sp,
                )
                // Without an expiry the whole line is skipped and the devices line moves up; ms is
                // the expiry in epoch milliseconds, as toExpiryDate reads it.
                licenseState.expiry?.let { ms ->
                    Text(
                        text = "Expires: ${ms.toExpiryDate()}",
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppColors.textSecondary(),
                        fontSize = 13.sp,
                    )
                }
                // devicesFormat receives the registered count first and the maximum second, so its
                // placeholders must follow that order.
                Text(
                    text = stringResource(Strings.devicesFormat, licenseState.registeredDevices, licenseState.maxDevices),
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.textSecondary(),
                    fontSize = 13.sp,
                )
                // Tapping goes through openUrl, so a device with no app that can view the page
                // simply ignores the tap.
                Text(
                    text = stringResource(Strings.manageAccount),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .clickable { openUrl(context, ACCOUNT_URL) },
                    color = AppColors.accent(),
                    fontSize = 13.sp,
                )
            }
            item(content = AboutScreenSingletons.divider2Lambda)
            // Three link rows; the first has no top padding, while the two after it each add 10dp.
            item {
                Text(
                    text = stringResource(Strings.privacyPolicy),
                    modifier = Modifier.clickable {
                        openUrl(context, PRIVACY_URL)
                    },
                    color = AppColors.accent(),
                    fontSize = 14.sp,
                )
                Text(
                    text = stringResource(Strings.termsOfService),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .clickable { openUrl(context, TERMS_URL) },
                    color = AppColors.accent(),
                    fontSize = 14.sp,
                )
                Text(
                    text = stringResource(Strings.contactSupport),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .clickable {
                            // SENDTO with a mailto URI limits the chooser to apps that handle
                            // email, and the address is prefilled as the recipient. Without
                            // such an app the tap does nothing.
                            try {
                                context.startActivity(
                                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL")),
                                )
                            } catch (e: ActivityNotFoundException) {
                            }
                        },
                    color = AppColors.accent(),
                    fontSize = 14.sp,
                )
            }
            item(content = AboutScreenSingletons.divider3Lambda)
            item(content = AboutScreenSingletons.textLambda)
        }
    }
}

/**
 * Builds a VIEW intent from the url and starts it from the given context. When no installed app
 * can handle it, the ActivityNotFoundException is caught and the call returns with nothing shown.
 */
private fun openUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
    }
}

/**
 * The when has no else branch, so every LicenseState value needs its own label, and adding a value
 * breaks the build here until a branch is added; the labels are fixed English text.
 */
private fun LicenseState.label(): String = when (this) {
    LicenseState.NONE -> "None"
    LicenseState.TRIAL -> "Trial"
    LicenseState.ACTIVE -> "Active"
    LicenseState.EXPIRED -> "Expired"
    LicenseState.FREE_PERIOD -> "Free period"
}

/**
 * The pattern prints the day without a leading zero, the full month name in the device's default
 * locale and a four-digit year. The UTC zone is required because an Instant carries no date fields
 * by itself, and formatting it without a zone throws. It also means a time late in the UTC day
 * shows that UTC day whatever the device's own zone is.
 */
private fun Long.toExpiryDate(): String {
    val formatter = DateTimeFormatter.ofPattern("d MMMM yyyy")
        .withZone(ZoneOffset.UTC)
    return formatter.format(Instant.ofEpochMilli(this))
}
