/*
 * Asks the user to confirm that network RTK is set up before the survey opens. One saveable flag
 * holds the checkbox state, and both the clickable row and the checkbox write to it. The Continue
 * button hands that flag to NtripReminderViewModel.onContinue, together with a callback that calls
 * onContinue. The screen never navigates or checks the flag itself.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.pririlin.fields.R
import theme.AppColors
import theme.AppFonts
import theme.invoke

/** Shown before the survey until the user confirms that network RTK is set up. */
@Composable
fun NtripReminderScreen(
    onContinue: () -> Unit,
    viewModel: NtripReminderViewModel = hiltViewModel(),
) {
    // rememberSaveable keeps the tick through configuration changes such as rotation, while a
    // fresh entry to the screen starts unticked.
    var confirmed by rememberSaveable { mutableStateOf(false) }
    Box(
        modifier = Modifier.fillMaxSize().background(AppColors.background()),
        contentAlignment = Alignment.Center,
    ) {
        // The outer Box centres the card, which is capped at 520 dp wide. Padding comes after the
        // background and border, so it insets the content inside the rounded outline.
        Column(
            modifier = Modifier
                .widthIn(max = 520.dp)
                .background(AppColors.controlSurface(), RoundedCornerShape(12.dp))
                .border(1.dp, AppColors.outline(), RoundedCornerShape(12.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.ntrip_reminder_title),
                color = AppColors.onBackground(),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.display(),
            )
            Text(
                text = stringResource(R.string.ntrip_reminder_text),
                color = AppColors.secondaryText(),
                fontSize = 14.sp,
                fontFamily = AppFonts.body(),
            )
            // The whole row is clickable, so a tap on the label text also toggles the box. This
            // toggle and the Checkbox callback write the same state, so the two never disagree.
            Row(
                modifier = Modifier.clickable { confirmed = !confirmed },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked = confirmed, onCheckedChange = { confirmed = it })
                Text(
                    text = stringResource(R.string.ntrip_reminder_confirm),
                    color = AppColors.onBackground(),
                    fontFamily = AppFonts.body(),
                )
            }
            // The button stays enabled even while the box is unticked and does no gating of its
            // own. It passes the confirmed value and a callback wrapping onContinue to the view
            // model.
            Button(
                onClick = { viewModel.onContinue(confirmed) { onContinue() } },
                modifier = Modifier.align(Alignment.End),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.primaryButton(),
                    contentColor = AppColors.onPrimaryButton(),
                ),
            ) {
                Text(stringResource(R.string.ntrip_reminder_continue))
            }
        }
    }
}
