/*
 * Shows either the sign-in form or, when the view model reports a device limit, the limit panel in
 * its place. The typed email and password live in this screen's remembered state rather than in
 * the view model. They reach the view model only when the button calls login, together with
 * onLoginComplete. Everything else comes from uiState: the loading row, the disabled button, the
 * error line, and which of the two bodies is shown. LoginForm and DeviceLimitPanel only draw and
 * forward their callbacks.
 */
package com.pririlin.fields.feature.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pririlin.fields.R
import com.pririlin.fields.feature.settings.NtripField
import theme.Accent
import theme.Background
import theme.Danger
import theme.HeadingFontFamily
import theme.OnAccent
import theme.Outline
import theme.SurfaceRaised
import theme.TextPrimary
import theme.TextSecondary
import theme.Warning

/**
 * Email and password sign-in. After a successful sign-in the app entry flow moves on by itself;
 * a sign-in refused for the device limit shows the limit panel, whose only way on is to sign out.
 */
@Composable
fun LoginScreen(
    onLoginComplete: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel()
) {
    // Collected with the lifecycle, so state updates are only drawn while the screen is at least
    // started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept with remember, not rememberSaveable, so what was typed is lost if the activity is
    // recreated, for example on rotation.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    // The full-screen box centres the form column both ways.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Background),
        contentAlignment = Alignment.Center
    ) {
        // widthIn caps the width before fillMaxWidth, so on a wide screen the column is 420 dp and
        // centred, and the 28 dp side padding leaves 364 dp for the fields; on a narrow screen the
        // column fills the width.
        Column(
            modifier = Modifier
                .widthIn(max = 420.dp)
                .fillMaxWidth()
                .padding(horizontal = 28.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text(
                text = stringResource(R.string.login_title),
                color = TextPrimary,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = HeadingFontFamily
            )

            // Copied to a local so the null check can smart-cast it; uiState is a delegated
            // property, so its members are not smart-cast.
            val limit = uiState.deviceLimitExceeded
            if (limit != null) {
                // While the panel shows, the typed values stay in LoginScreen, so if the limit is
                // cleared the form comes back with the same email and password.
                DeviceLimitPanel(
                    limit = limit,
                    onLogout = viewModel::logoutFromDeviceLimitScreen
                )
            } else {
                // The login lambda reads email and password when it is tapped, so it always sends
                // what the fields show at that moment.
                LoginForm(
                    uiState = uiState,
                    email = email,
                    onEmailChange = { email = it },
                    password = password,
                    onPasswordChange = { password = it },
                    onLogin = { viewModel.login(email, password, onLoginComplete) }
                )
            }
        }
    }
}

@Composable
private fun LoginForm(
    uiState: LoginUiState,
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    onLogin: () -> Unit
) {
    Text(
        text = stringResource(R.string.login_subtitle),
        color = TextSecondary,
        fontSize = 14.sp
    )
    // Email field with the email keyboard layout; each edit goes back up to LoginScreen, which
    // owns the value.
    NtripField(
        value = email,
        onValueChange = onEmailChange,
        label = stringResource(R.string.login_email),
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
    )
    // PasswordVisualTransformation only masks the password on screen; the string held and passed
    // to login is the plain text.
    NtripField(
        value = password,
        onValueChange = onPasswordChange,
        label = stringResource(R.string.login_password),
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = PasswordVisualTransformation()
    )

    // "blank" is the view model's mark for an empty field; any other message comes from the server.
    uiState.errorMessage?.let { message ->
        Text(
            text = if (message == "blank") stringResource(R.string.login_error_blank) else message,
            color = Danger,
            fontSize = 13.sp
        )
    }

    // Shown only while a login is running, together with the disabled button below.
    if (uiState.isLoading) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = Accent,
                strokeWidth = 2.5.dp
            )
            Text(
                text = stringResource(R.string.login_in_progress),
                color = TextSecondary,
                fontSize = 14.sp
            )
        }
    }

    // Disabled while loading, so the button cannot start a second login before the first returns;
    // while disabled it uses the Outline and secondary text colours.
    Button(
        onClick = onLogin,
        enabled = !uiState.isLoading,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Accent,
            contentColor = OnAccent,
            disabledContainerColor = Outline,
            disabledContentColor = TextSecondary
        )
    ) {
        Text(
            text = stringResource(R.string.login_button),
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Shown instead of the form; it draws the limit numbers and a sign-out button and holds no state
 * of its own.
 */
@Composable
private fun DeviceLimitPanel(
    limit: DeviceLimitInfo,
    onLogout: () -> Unit
) {
    // Background and border use the same rounded shape so they line up, and the padding comes
    // after them so the text sits 18 dp inside the warning border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SurfaceRaised, RoundedCornerShape(10.dp))
            .border(1.dp, Warning, RoundedCornerShape(10.dp))
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = stringResource(R.string.login_device_limit_title),
            color = Warning,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = HeadingFontFamily
        )
        // The registered count and the limit fill the message's first and second format arguments,
        // in that order; for example 3 and 3 give a message naming three devices out of three.
        Text(
            text = stringResource(
                R.string.login_device_limit_message,
                limit.registeredDeviceCount,
                limit.deviceLimit
            ),
            color = TextPrimary,
            fontSize = 14.sp
        )
        Text(
            text = stringResource(R.string.login_device_limit_hint),
            color = TextSecondary,
            fontSize = 13.sp
        )
        // The panel's single action calls the view model's sign-out for this state.
        OutlinedButton(
            onClick = onLogout,
            shape = RoundedCornerShape(8.dp)
        ) {
            Text(
                text = stringResource(R.string.login_logout),
                color = TextPrimary
            )
        }
    }
}
