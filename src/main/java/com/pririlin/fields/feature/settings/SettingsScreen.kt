/*
 * Renders the settings screen. It collects the view model's flows into Compose state, keeps local
 * text copies of the NTRIP fields, and draws account, units, NTRIP, RTK, return-to-home and slider
 * sections in one LazyColumn under a scaled header. Each NTRIP keystroke updates the local copy
 * and the matching view-model setter. Choosing a profile copies its values into both through
 * applyProfileValues. Save and Connect read the local text at tap time, and deletion goes through
 * pendingDeleteProfile and a confirmation dialog. SettingSliderRow and NtripField are internal
 * rather than private, so other classes in this package can build rows with the same look.
 */
package com.pririlin.fields.feature.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pririlin.fields.R
import com.pririlin.fields.model.LicenseState
import com.pririlin.fields.model.RcSignalLostBehavior
import com.pririlin.fields.model.UnitSystem
import app.ui.util.AppLogo as HeaderIndicator
import components.StatusLabel
import app.ui.layout.ControllerScaled as ProvideScreenScale
import app.ui.layout.ControllerLayout
import app.field.ConnectionState2
import app.field.LicenseStatus
import app.field.NtripProfile
import app.field.RthSettings
import locals.AppLocals.unitFormatter as LocalUnitFormatter
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlin.math.roundToInt
import theme.Accent
import theme.Background
import theme.Danger
import theme.HeaderTop
import theme.HeadingFontFamily
import theme.MonoFontFamily
import theme.OnAccent
import theme.Outline
import theme.Success
import theme.SurfaceRaised
import theme.TextPrimary
import theme.TextSecondary
import theme.Warning

// A free-period licence expiring exactly at this instant gets its own notice instead of a countdown.
val freePeriodEndMillis: Long = OffsetDateTime.of(2026, 9, 30, 23, 59, 59, 0, ZoneOffset.UTC).toInstant().toEpochMilli()

/**
 * Read-only view of the return-to-home settings. The refresh button asks the view model to read
 * them again and changes nothing on its own.
 */
@Composable
private fun RthSection(
    rthSettings: RthSettings?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The layout is a title row with the refresh button, a description, then two label and value
    // rows that read only from rthSettings. Nothing here writes settings.
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.rth_title),
                color = TextPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = HeadingFontFamily
            )

            // This button has no enabled state, so each tap calls onClick. The rows below change
            // only when the caller passes a new rthSettings value.
            IconButton(onClick = onClick) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = null,
                    tint = TextSecondary
                )
            }
        }

        // widthIn caps the description at 460.dp, so on wide screens it wraps early instead of
        // stretching across the whole row.
        Text(
            text = stringResource(R.string.rth_description),
            modifier = Modifier.widthIn(max = 460.dp),
            color = TextSecondary,
            fontSize = 12.5.sp,
            lineHeight = 18.sp
        )

        // SpaceBetween puts the label at the start and the value at the end of the row. The same
        // pattern repeats in the signal-lost row below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.rth_home_height),
                color = TextPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )

            // Formatted with zero decimals in the current unit system. A missing settings object
            // or height shows the unavailable text.
            val homeHeightText = rthSettings?.homeHeightMeters?.let { height ->
                LocalUnitFormatter.current.formatDistance(height.toDouble(), 0)
            }
            // homeHeightText is null when either rthSettings or its homeHeightMeters is null, and
            // both cases show the same unavailable string.
            Text(
                text = homeHeightText ?: stringResource(R.string.value_unavailable),
                color = TextSecondary,
                fontSize = 12.5.sp,
                fontFamily = MonoFontFamily
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.rth_rc_signal_lost),
                color = TextPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )

            // A null rthSettings reaches the label function as null through the safe call, so a
            // missing settings object and a missing behaviour look the same.
            Text(
                text = rcSignalLostBehaviorLabel(rthSettings?.rcSignalLostBehavior),
                color = TextSecondary,
                fontSize = 12.5.sp,
                fontFamily = MonoFontFamily
            )
        }
    }
}

/**
 * A null behaviour means no settings have been read and shows the generic unavailable text.
 * UNKNOWN has its own separate label.
 */
@Composable
private fun rcSignalLostBehaviorLabel(behavior: RcSignalLostBehavior?): String =
    when (behavior) {
        // There is no else branch, so this when compiles only while these branches and null cover
        // every RcSignalLostBehavior value. A new value needs its own label here first.
        RcSignalLostBehavior.RETURN_TO_HOME -> stringResource(R.string.rc_signal_lost_return_to_home)
        RcSignalLostBehavior.HOVER -> stringResource(R.string.rc_signal_lost_hover)
        RcSignalLostBehavior.LANDING -> stringResource(R.string.rc_signal_lost_landing)
        RcSignalLostBehavior.UNKNOWN -> stringResource(R.string.rc_signal_lost_unknown)
        null -> stringResource(R.string.value_unavailable)
    }

/**
 * Shows one status label and one action button for the RTK link. The caller decides whether the
 * required fields are filled in, and this row adds the Connecting check itself.
 */
@Composable
private fun RtkConnectionRow(
    state: ConnectionState2,
    enabled: Boolean,
    onConnect: () -> Unit,
    onDisconnect: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Maps each connection state to a label and colour. An error shows its message inside the
    // label.
    val (label, color) = when (state) {
        is ConnectionState2.Idle -> stringResource(R.string.rtk_state_idle) to TextSecondary
        is ConnectionState2.Connecting -> stringResource(R.string.rtk_state_connecting) to Warning
        is ConnectionState2.Connected -> stringResource(R.string.rtk_state_connected) to Success
        is ConnectionState2.Error -> stringResource(R.string.rtk_state_error, state.message) to Danger
    }

    // The label and the button are pushed to opposite ends. The label's weight, set below, takes
    // whatever width the button leaves.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets a long status or error label take the leftover width, so it never pushes
        // the button off the row.
        StatusLabel(
            label,
            color,
            Modifier
                .weight(1f)
                .padding(end = 12.dp)
        )

        // Connected shows only Disconnect. Every other state shows Connect, which is disabled
        // while Connecting or when the caller reports missing fields.
        if (state is ConnectionState2.Connected) {
            // Disconnect has no enabled flag, so it can always be tapped while Connected.
            OutlinedButton(
                onClick = onDisconnect,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = TextPrimary
                ),
                border = BorderStroke(1.dp, Outline)
            ) {
                Text(text = stringResource(R.string.rtk_disconnect))
            }

        } else {
            // For example, Idle or Error with enabled = true gives a usable Connect button, so
            // after an error the user can try again. Connecting disables it even when enabled is
            // true.
            Button(
                onClick = onConnect,
                enabled = enabled && state !is ConnectionState2.Connecting,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Accent,
                    contentColor = OnAccent
                )
            ) {
                Text(text = stringResource(R.string.rtk_connect))
            }

        }
    }
}

/**
 * The value text is formatted by the caller and shown as given. Only sliderValue and range drive
 * the slider itself.
 */
@Composable
internal fun SettingSliderRow(
    title: String,
    value: String,
    sliderValue: Float,
    range: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    topPadding: Dp
) {
    // topPadding is the only spacing between stacked slider rows, so each caller picks its own
    // gap. The first slider passes 0.dp because a divider sits above it.
    Column(
        modifier = Modifier.padding(top = topPadding)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                color = TextPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )

            Text(
                text = value,
                color = TextSecondary,
                fontSize = 12.5.sp,
                fontFamily = MonoFontFamily
            )
        }

        // No steps are set, so the slider reports continuous floats during a drag. There is no
        // onValueChangeFinished, so every intermediate value reaches onValueChange, and the
        // callers round it down with toInt.
        Slider(
            value = sliderValue,
            onValueChange = onValueChange,
            valueRange = range,
            colors = SliderDefaults.colors(
                thumbColor = Accent,
                activeTrackColor = Accent,
                inactiveTrackColor = Outline
            )
        )
    }
}

/**
 * Settings screen for account, units, NTRIP profiles and RTK connection, return-to-home readout,
 * and survey sliders. Persistent state lives in the view model; this screen holds only the
 * editable NTRIP text.
 */
@Composable
fun SettingsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToAbout: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // Each flow below is read through a delegated property. Any new emission recomposes the parts
    // of the screen that read it.
    val settings by viewModel.settingsState.collectAsStateWithLifecycle()
    // This value is used only as the key and source of the LaunchedEffect below. The fields
    // themselves show the local copies.
    val initialNtripSettings by viewModel.ntripSettingsState.collectAsStateWithLifecycle()
    val rtkConnectionState by viewModel.rtkConnectionState.collectAsStateWithLifecycle()
    val ntripProfiles by viewModel.ntripProfiles.collectAsStateWithLifecycle()
    // The id is matched against ntripProfiles when the selector is built. The id alone is never
    // shown.
    val selectedProfileId by viewModel.selectedProfileId.collectAsStateWithLifecycle()
    // The view model's username flow is shown in the account section as the account email.
    val accountEmail by viewModel.username.collectAsStateWithLifecycle()
    val licenseState by viewModel.licenseState.collectAsStateWithLifecycle()
    val rthSettings by viewModel.rthSettings.collectAsStateWithLifecycle()
    // The editable fields mirror view-model state locally. They are held with remember, so they
    // reset when the composition is recreated. The effect below then refills everything except
    // profileName.
    var profileName by remember { mutableStateOf("") }
    var ntripHost by remember { mutableStateOf("") }
    // The port is kept as text, so the field can hold partial or empty input. It is turned into an
    // Int only where a number is sent.
    var ntripPort by remember { mutableStateOf("") }
    var ntripMountPoint by remember { mutableStateOf("") }
    var ntripUsername by remember { mutableStateOf("") }
    var ntripPassword by remember { mutableStateOf("") }
    // passwordVisible is local to this screen and is never sent to the view model.
    var passwordVisible by remember { mutableStateOf(false) }
    // A non-null value here is what opens the delete confirmation dialog at the end of this
    // function, and clearing it closes the dialog.
    var pendingDeleteProfile by remember { mutableStateOf<NtripProfile?>(null) }

    // Keyed on the collected settings, so every new value overwrites whatever the user has typed
    // in these fields. A null value leaves the fields as they are. profileName is never touched
    // here.
    LaunchedEffect(initialNtripSettings) {
        // Copied into a local val because initialNtripSettings is a delegated property and cannot
        // be smart-cast after the null check.
        val ntripSettings = initialNtripSettings
        if (ntripSettings != null) {
            // These assignments only refill local text. They call no view-model setter, so loading
            // values from the view model does not write them back.
            ntripHost = ntripSettings.ntripHost
            // A stored port of 0 shows as an empty field instead of "0". The connect button's
            // enablement treats empty as missing.
            ntripPort = if (ntripSettings.ntripPort == 0) "" else ntripSettings.ntripPort.toString()
            ntripMountPoint = ntripSettings.ntripMountPoint
            ntripUsername = ntripSettings.ntripUsername
            ntripPassword = ntripSettings.ntripPassword
        }
    }

    // Copies the chosen profile (or blanks for the custom entry) into the fields and the view model.
    fun applyProfileValues(profile: NtripProfile?) {
        // The selection is recorded in the view model first, then each field is set locally and,
        // except profileName, also pushed to the matching setter. Passing null selects no profile.
        viewModel.setSelectedProfile(profile?.id)
        // profileName stays local to the screen and drives the Save button. Choosing the custom
        // entry blanks it, which disables Save until a name is typed.
        profileName = profile?.name ?: ""
        ntripHost = profile?.host ?: ""
        viewModel.setNtripHost(profile?.host ?: "")
        // A missing profile or a stored port of 0 both become 0 for the view model and an empty
        // field on screen.
        val port = profile?.port ?: 0
        ntripPort = if (port == 0) "" else port.toString()
        viewModel.setNtripPort(port)
        ntripMountPoint = profile?.mountPoint ?: ""
        viewModel.setNtripMountPoint(profile?.mountPoint ?: "")
        ntripUsername = profile?.username ?: ""
        viewModel.setNtripUsername(profile?.username ?: "")
        ntripPassword = profile?.password ?: ""
        viewModel.setNtripPassword(profile?.password ?: "")
    }

    // The header and the list are stacked in one column. The delete dialog is declared after this
    // column, outside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Background)
    ) {
        // Created once per composition of this screen. Only the header is wrapped in
        // ProvideScreenScale; the list below it is not.
        val screenScale = remember { ControllerLayout.defaultLayout }
        // The scale applies only inside this block, so the header can be sized differently from
        // the list below.
        ProvideScreenScale(screenScale.headerScale) {
            // The top padding turns the Dp quotient back into a dp value. With headerTopPadding
            // 24.dp and headerScale 1.2 it comes to 20.dp before the scale is applied.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(HeaderTop, Background)
                        )
                    )
                    .padding(
                        start = 20.dp,
                        top = (screenScale.headerTopPadding / screenScale.headerScale).value.dp,
                        end = 28.dp,
                        bottom = 20.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A 36.dp round back button. onNavigateBack is passed straight to clickable,
                    // so this screen does nothing else before leaving.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(SurfaceRaised)
                            .border(1.dp, Outline, CircleShape)
                            .clickable(onClick = onNavigateBack),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back),
                            tint = TextPrimary
                        )
                    }

                    // The start padding keeps the title 14.dp away from the back button in the
                    // same inner row.
                    Text(
                        text = stringResource(R.string.settings_title),
                        modifier = Modifier.padding(start = 14.dp),
                        color = TextPrimary,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = HeadingFontFamily
                    )
                }

                // SpaceBetween on the outer row puts this indicator at the far end, across from
                // the back button and the title.
                HeaderIndicator()
            }
        }

        // Sections are separate items with dividers between them. Moving an item changes the
        // visual order only, not any data flow.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 28.dp)
        ) {
            item {
                // Manage goes to the About screen through onNavigateToAbout. Logout is the view
                // model's own method, and this screen asks for no confirmation.
                AccountSection(
                    username = accountEmail,
                    license = licenseState,
                    onManage = onNavigateToAbout,
                    onLogout = viewModel::logout
                )
            }

            item {
                HorizontalDivider(modifier = Modifier.padding(vertical = 24.dp), color = Outline)
            }

            item {
                // The highlighted system comes from settings, so a tap changes the highlight only
                // after the view model emits a new settingsState.
                UnitsSection(
                    unitSystem = settings.unitSystem,
                    onUnitSystemChange = viewModel::setUnitSystem
                )
            }

            item {
                HorizontalDivider(modifier = Modifier.padding(vertical = 24.dp), color = Outline)
            }

            item {
                Text(
                    text = stringResource(R.string.ntrip_title),
                    color = TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = HeadingFontFamily
                )
            }

            // The selected profile is looked up by id in the current list. An id with no match,
            // including after a deletion, shows the custom label and hides the delete icon.
            item {
                // Selecting a profile runs applyProfileValues at once. The delete callback only
                // stores the profile so the dialog can ask first.
                NtripProfileSelector(
                    profiles = ntripProfiles,
                    selectedProfile = ntripProfiles.firstOrNull { it.id == selectedProfileId },
                    onSelectProfile = { profile -> applyProfileValues(profile) },
                    onDeleteProfile = { profile -> pendingDeleteProfile = profile },
                    modifier = Modifier.padding(top = 12.dp)
                )
            }

            item {
                // The profile name is never sent to the view model on its own. It leaves this
                // screen only as the first argument of saveNtripProfile.
                NtripField(
                    label = stringResource(R.string.ntrip_profile_name),
                    value = profileName,
                    onValueChange = { profileName = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                )
            }

            item {
                // Every keystroke sends the raw host text, so the view model also holds partial or
                // empty hosts while the user types.
                NtripField(
                    label = stringResource(R.string.ntrip_host),
                    value = ntripHost,
                    onValueChange = {
                        ntripHost = it
                        viewModel.setNtripHost(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                )
            }

            // The raw text is kept in the field, but the view model gets toIntOrNull() or 0.
            // "2101" sends 2101, while "21a" or "" sends 0.
            item {
                NtripField(
                    label = stringResource(R.string.ntrip_port),
                    value = ntripPort,
                    onValueChange = {
                        ntripPort = it
                        viewModel.setNtripPort(it.toIntOrNull() ?: 0)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }

            item {
                // The mount point text is passed on unchanged, so surrounding spaces reach the
                // view model as typed.
                NtripField(
                    label = stringResource(R.string.ntrip_mount_point),
                    value = ntripMountPoint,
                    onValueChange = {
                        ntripMountPoint = it
                        viewModel.setNtripMountPoint(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                )
            }

            item {
                // An empty username is allowed. It is not part of the Connect button's enablement
                // check.
                NtripField(
                    label = stringResource(R.string.ntrip_username),
                    value = ntripUsername,
                    onValueChange = {
                        ntripUsername = it
                        viewModel.setNtripUsername(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                )
            }

            item {
                // The password is masked unless toggled. The toggle state is local and resets with
                // the screen.
                NtripField(
                    label = stringResource(R.string.ntrip_password),
                    value = ntripPassword,
                    onValueChange = {
                        ntripPassword = it
                        viewModel.setNtripPassword(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    visualTransformation =
                        if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            // The icon shows the action a tap would take, not the current state.
                            // While the password is visible it shows VisibilityOff, and its
                            // description changes with it.
                            Icon(
                                imageVector = if (passwordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                contentDescription = stringResource(if (passwordVisible) R.string.hide_password else R.string.show_password),
                                tint = TextSecondary
                            )
                        }
                    }
                )
            }

            // Saves the values currently on screen, not the selected profile's stored ones. The
            // port uses the same 0 fallback as the port field.
            item {
                // The button is enabled only when profileName has a non-whitespace character, so "
                // " keeps it disabled. Host, port and the other fields may be empty when saving.
                Button(
                    onClick = {
                        viewModel.saveNtripProfile(
                            profileName,
                            ntripHost,
                            ntripPort.toIntOrNull() ?: 0,
                            ntripMountPoint,
                            ntripUsername,
                            ntripPassword
                        )
                    },
                    modifier = Modifier.padding(top = 12.dp),
                    enabled = profileName.isNotBlank(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Accent,
                        contentColor = OnAccent
                    )
                ) {
                    Text(text = stringResource(R.string.ntrip_profile_save))
                }
            }

            item {
                // Host, mount point and port must be non-blank for Connect to be enabled, while
                // username and password may be empty. A port such as "abc" passes the blank check
                // and is sent as 0 through the toIntOrNull fallback.
                RtkConnectionRow(
                    state = rtkConnectionState,
                    enabled = ntripHost.isNotBlank() && ntripMountPoint.isNotBlank() && ntripPort.isNotBlank(),
                    onConnect = {
                        viewModel.connectRtk(ntripHost, ntripPort.toIntOrNull() ?: 0, ntripMountPoint, ntripUsername, ntripPassword)
                    },
                    onDisconnect = viewModel::disconnectRtk,
                    modifier = Modifier.padding(top = 16.dp)
                )
            }

            item {
                HorizontalDivider(modifier = Modifier.padding(vertical = 24.dp), color = Outline)
            }

            item {
                // The refresh button asks the view model to read the return-to-home settings
                // again, and the result comes back through the rthSettings flow.
                RthSection(
                    rthSettings = rthSettings,
                    onClick = viewModel::refreshRthSettings
                )
            }

            item {
                HorizontalDivider(modifier = Modifier.padding(vertical = 24.dp), color = Outline)
            }

            item {
                // The slider position comes back from settings. toInt truncates, so dragging to
                // 23.9 stores 23, and the thumb snaps there on the next recomposition.
                SettingSliderRow(
                    title = stringResource(R.string.speed_limit_title),
                    value = stringResource(R.string.speed_limit_value, settings.markerSizeDp),
                    sliderValue = settings.markerSizeDp.toFloat(),
                    range = 16f..40f,
                    onValueChange = { value -> viewModel.setMarkerSize(value.toInt()) },
                    topPadding = 0.dp
                )
            }

            item {
                // The thumb is limited to 30 to 100, so toInt can only store values from 30 to
                // 100. The displayed value comes from settings, not from the drag position.
                SettingSliderRow(
                    title = stringResource(R.string.retry_count_title),
                    value = stringResource(R.string.retry_count_value, settings.markerOpacityPercent),
                    sliderValue = settings.markerOpacityPercent.toFloat(),
                    range = 30f..100f,
                    onValueChange = { value -> viewModel.setMarkerOpacity(value.toInt()) },
                    topPadding = 16.dp
                )
            }

            item {
                // The range is 90 to 220. A drag to 219.99 stores 219, and the full 220 is stored
                // only when the thumb reaches the end of the track.
                SettingSliderRow(
                    title = stringResource(R.string.altitude_limit_title),
                    value = stringResource(R.string.altitude_limit_value, settings.miniMapSizeDp),
                    sliderValue = settings.miniMapSizeDp.toFloat(),
                    range = 90f..220f,
                    onValueChange = { value -> viewModel.setMiniMapSize(value.toInt()) },
                    topPadding = 16.dp
                )
            }
        }
    }

    // Copied into a local val because pendingDeleteProfile is a delegated var, and Kotlin cannot
    // smart-cast delegated properties. The dialog lambdas also keep this exact profile even if the
    // state changes.
    val deleteTarget = pendingDeleteProfile
    // The dialog is shown whenever a profile is pending deletion. The lambdas inside use
    // deleteTarget, so they act on the profile captured in this composition.
    if (deleteTarget != null) {
        // Dismissing by the back gesture or a tap outside only clears the pending profile, and
        // nothing is deleted.
        AlertDialog(
            onDismissRequest = { pendingDeleteProfile = null },
            confirmButton = {
                Button(
                    onClick = {
                        viewModel.deleteNtripProfile(deleteTarget.id)
                        if (selectedProfileId == deleteTarget.id) {
                            // The fields are cleared only when the deleted profile is the selected
                            // one. The id is compared with the selectedProfileId collected in the
                            // current composition.
                            applyProfileValues(null)
                        }
                        pendingDeleteProfile = null
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Danger,
                        contentColor = OnAccent
                    )
                ) {
                    Text(text = stringResource(R.string.delete))
                }
            },
            dismissButton = {
                OutlinedButton(onClick = { pendingDeleteProfile = null }) {
                    // Cancel does the same as dismissing: the pending profile is cleared, and both
                    // the profile and the fields stay as they are.
                    Text(text = stringResource(R.string.cancel))
                }
            },
            title = {
                Text(
                    text = stringResource(R.string.ntrip_profile_delete_title, deleteTarget.name)
                )
            },
            text = {
                Text(text = stringResource(R.string.ntrip_profile_delete_message))
            }
        )
    }
}

/**
 * Shows the account email, one licence notice chosen in priority order, usage once checked, and
 * the manage and logout actions.
 */
@Composable
private fun AccountSection(
    username: String?,
    license: LicenseStatus,
    onManage: () -> Unit,
    onLogout: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The sections follow a fixed order: title, optional email, at most one licence notice,
    // optional usage, then the action row.
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.account_title),
            color = TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = HeadingFontFamily
        )

        // A null account email omits the line entirely instead of showing a placeholder.
        if (username != null) {
            Text(
                text = username,
                modifier = Modifier.padding(top = 8.dp),
                color = TextSecondary,
                fontSize = 13.sp
            )
        }

        // EXPIRED and NONE share the expired notice. A FREE_PERIOD licence gets the free-period
        // notice only when expiresAt equals freePeriodEndMillis to the millisecond. Any other
        // free-period expiry falls through to the day countdown below.
        if (license.licenseState == LicenseState.EXPIRED || license.licenseState == LicenseState.NONE) {
            // This branch runs before the free-period check, so EXPIRED and NONE never reach the
            // countdown.
            Text(
                text = stringResource(R.string.license_expired),
                modifier = Modifier.padding(top = 10.dp),
                color = Danger,
                fontSize = 13.sp
            )
        } else if (license.licenseState == LicenseState.FREE_PERIOD && license.expiry == freePeriodEndMillis) {
            // Shown in the secondary colour, not a warning colour, because this branch replaces
            // the countdown entirely.
            Text(
                text = stringResource(R.string.license_free_period),
                modifier = Modifier.padding(top = 10.dp),
                color = TextSecondary,
                fontSize = 13.sp
            )
        } else {
            // Whole days to expiry, truncated toward zero. Expiry 36 h ahead gives 1 and 23 h
            // ahead gives 0. An expiry up to 24 h in the past also gives 0, because Long division
            // truncates toward zero. A null expiresAt gives null, and no countdown is shown.
            val days = license.expiry?.let {
                ((it - System.currentTimeMillis()) / 86_400_000L).toInt()
            }
            // The countdown appears only for 0 through 14 days. Further-off expiries and anything
            // a full day or more in the past show no licence line here.
            if (days != null && days in 0..14) {
                // For an expiry about 3.5 days ahead, days is 3, and the format string gets 3 as
                // its only argument.
                Text(
                    text = stringResource(R.string.license_expires_in_days, days),
                    modifier = Modifier.padding(top = 10.dp),
                    color = Warning,
                    fontSize = 13.sp
                )
            }
        }

        // Usage counts are shown only once a licence check has happened, marked by a positive
        // checkedAt.
        if (license.checkedTime > 0L) {
            // The format arguments are positional: registered devices first, maximum second. A
            // checkedTime of 0 or below hides this line.
            Text(
                text = stringResource(R.string.account_usage, license.registeredDevices, license.maxDevices),
                modifier = Modifier.padding(top = 10.dp),
                color = TextSecondary,
                fontSize = 13.sp
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // SpaceBetween places Manage at the start and Logout at the end. Both call the
            // callbacks they are given, with no extra step here.
            OutlinedButton(
                onClick = onManage,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = TextPrimary
                ),
                border = BorderStroke(1.dp, Outline)
            ) {
                Text(text = stringResource(R.string.account_manage))
            }

            OutlinedButton(
                onClick = onLogout,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = Danger
                ),
                border = BorderStroke(1.dp, Outline)
            ) {
                Text(text = stringResource(R.string.account_logout))
            }
        }
    }
}

/**
 * Single-line outlined field shared by all NTRIP inputs. Keyboard type, masking and the trailing
 * icon come from the caller.
 */
@Composable
internal fun NtripField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation =
        VisualTransformation.None,
    trailingIcon: @Composable
    (() -> Unit)? = null
) {
    // singleLine keeps each field to one line, so the Enter key adds no newline to the value. The
    // transparent containers let the screen background show through.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        ),
        label = { Text(text = label) },
        trailingIcon = trailingIcon,
        visualTransformation =
            visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = TextPrimary,
            unfocusedTextColor = TextPrimary,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = Accent,
            focusedBorderColor = Accent,
            unfocusedBorderColor = Outline,
            focusedLabelColor = Accent,
            unfocusedLabelColor = TextSecondary
        )
    )
}

/**
 * The selector is a bordered row that shows the current profile name and opens a DropdownMenu when
 * tapped. A delete icon sits beside it only while a profile is selected.
 */
@Composable
private fun NtripProfileSelector(
    profiles: List<NtripProfile>,
    selectedProfile: NtripProfile?,
    onSelectProfile: (NtripProfile?) -> Unit,
    onDeleteProfile: (NtripProfile) -> Unit,
    modifier: Modifier = Modifier
) {
    // Local to the selector; every menu choice closes it again.
    var dropdownOpen by remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the selector all the width the delete icon does not use, so the row
        // keeps the same width when the icon appears.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.ntrip_profile_label),
                modifier = Modifier.padding(start = 2.dp, bottom = 6.dp),
                color = TextSecondary,
                fontSize = 12.sp
            )

            // The Box wraps both the row and the menu, so the DropdownMenu opens anchored to this
            // selector.
            Box {
                // The clip comes before clickable so the ripple keeps the rounded corners. The
                // padding comes after clickable, so the padded area is part of the touch target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, Outline, RoundedCornerShape(8.dp))
                        .clickable { dropdownOpen = true }
                        .padding(horizontal = 14.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null selectedProfile shows the custom label. That includes an id that
                    // matches no profile in the list.
                    Text(
                        text = selectedProfile?.name ?: stringResource(R.string.ntrip_profile_custom),
                        color = TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = null,
                        tint = TextSecondary
                    )
                }

                DropdownMenu(
                    expanded = dropdownOpen,
                    onDismissRequest = { dropdownOpen = false }
                ) {
                    // The custom entry always comes first and selects null, which clears every
                    // field and the view-model values.
                    DropdownMenuItem(
                        text = { Text(text = stringResource(R.string.ntrip_profile_custom)) },
                        onClick = {
                            onSelectProfile(null)
                            dropdownOpen = false
                        }
                    )

                    // Profiles appear in list order. Two profiles with the same name show as two
                    // identical entries, and each one selects its own object.
                    profiles.forEach { profile ->
                        DropdownMenuItem(
                            text = { Text(text = profile.name) },
                            onClick = {
                                onSelectProfile(profile)
                                dropdownOpen = false
                            }
                        )
                    }
                }
            }
        }

        // Deleting goes through the confirmation dialog in SettingsScreen, which owns
        // pendingDeleteProfile. No deletion happens from this tap alone.
        if (selectedProfile != null) {
            // The 18.dp top padding moves the icon down so it lines up with the bordered selector
            // rather than the label above it.
            IconButton(
                onClick = { onDeleteProfile(selectedProfile) },
                modifier = Modifier.padding(top = 18.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = null,
                    tint = Danger
                )
            }
        }
    }
}

/**
 * Shows a title, a description and one button for each UnitSystem entry. The selection itself
 * lives in the caller's settings.
 */
@Composable
private fun UnitsSection(
    unitSystem: UnitSystem,
    onUnitSystemChange: (UnitSystem) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.units_title),
            color = TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = HeadingFontFamily
        )

        Text(
            text = stringResource(R.string.units_description),
            modifier = Modifier
                .widthIn(max = 460.dp)
                .padding(top = 4.dp),
            color = TextSecondary,
            fontSize = 12.5.sp,
            lineHeight = 18.sp
        )

        // Each button gets weight 1f, so all entries split the row width equally with 12.dp gaps,
        // and heightIn keeps them at least 52.dp tall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Every entry other than METRIC is labelled imperial. The current system is drawn
            // filled, and tapping it still calls the change callback.
            UnitSystem.entries.forEach { system ->
                val label = stringResource(
                    if (system == UnitSystem.METRIC) R.string.units_metric else R.string.units_imperial
                )

                // The current system is drawn as a filled Button and every other entry as an
                // outlined one. Both kinds call the same callback.
                if (system == unitSystem) {
                    Button(
                        onClick = { onUnitSystemChange(system) },
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 52.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Accent,
                            contentColor = OnAccent
                        )
                    ) {
                        Text(
                            text = label,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                } else {
                    OutlinedButton(
                        onClick = { onUnitSystemChange(system) },
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 52.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = TextPrimary
                        ),
                        border = BorderStroke(1.dp, Outline)
                    ) {
                        Text(text = label)
                    }
                }
            }
        }
    }
}
