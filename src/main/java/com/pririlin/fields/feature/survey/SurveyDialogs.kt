/*
 * Shows the survey screen's modal dialogs, each driven by one field of SurveyUiState or by the
 * separate message argument. Each check is independent, so several dialogs can be composed in the
 * same pass. Their buttons call back into SurveyViewModel or onDismissToast. Nothing here hides a
 * dialog itself: it stays up until the state no longer holds its value. The only local state is
 * the typed name inside NameFieldDialog.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.field.MapFeature
import com.pririlin.fields.feature.survey.SurveyResourceIds.SurveyIds

/**
 * Confirm is disabled while the text is empty or whitespace only, so the button never sends a
 * blank name. The text is passed untrimmed, so " A " reaches onConfirm as " A ".
 */
@Composable
internal fun NameFieldDialog(
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // remember keeps the typed text across recompositions but drops it when the dialog leaves
    // composition, so reopening the dialog starts empty.
    var name by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(name) }, enabled = name.isNotBlank(), content = SurveyDialogLabels.buttonLabels.nameConfirm()) },
        dismissButton = { TextButton(onClick = onDismiss, content = SurveyDialogLabels.buttonLabels.nameDismiss()) },
        title = SurveyDialogLabels.buttonLabels.nameTitle(),
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier.fillMaxWidth(),
                label = SurveyDialogLabels.buttonLabels.nameLabel(),
                singleLine = true
            )
        }
    )
}

/**
 * The message dialog reports dismissal through onDismissToast instead of the view model. Every
 * other dialog is cleared only through SurveyViewModel callbacks.
 */
@Composable
internal fun SurveyDialogs(
    uiState: SurveyUiState,
    viewModel: SurveyViewModel,
    message: String?,
    onDismissToast: () -> Unit
) {
    // A null message shows nothing. An empty string still shows a dialog with an empty body.
    message?.let { text ->
        AlertDialog(
            onDismissRequest = onDismissToast,
            confirmButton = { TextButton(onClick = onDismissToast, content = SurveyDialogLabels.buttonLabels.messageConfirm()) },
            text = { Text(text) }
        )
    }

    // A Path shape needs 2 points and any other type needs 3. For example, a Path with 1 point
    // shows 1 of 2 in the message.
    uiState.saveNeedsResolution?.let { under ->
        val req = when (under.polygonType) {
            is MapFeature.Path -> 2
            else -> 3
        }
        // Tapping outside or pressing back maps to the same keep-marking action as the confirm
        // button. So only the explicit delete button discards the under-populated shape.
        AlertDialog(
            onDismissRequest = viewModel::onKeepMarkingUnderPopulated,
            confirmButton = { TextButton(onClick = viewModel::onKeepMarkingUnderPopulated, content = SurveyDialogLabels.buttonLabels.keepMarkingConfirm()) },
            dismissButton = {
                if (under.polygonType !is MapFeature.Boundary) {
                    // Boundary shapes get no delete option and can only keep marking. The message
                    // receives the type name, the current point count and req, so a Polygon with 2
                    // points gets 2 and 3.
                    TextButton(onClick = viewModel::onDeleteUnderPopulated, content = SurveyDialogLabels.buttonLabels.underPopulatedDelete())
                }
            },
            title = { Text(stringResource(SurveyIds.string.underPopulatedTitle, under.polygonType.describe())) },
            text = { Text(stringResource(SurveyIds.string.underPopulatedMessage, under.polygonType.describe(), under.pointList.size, req)) }
        )
    }

    // Close warnings are shown one per line. Confirming goes ahead through
    // onConfirmCloseWarningOverride, while the dismiss button and an outside tap both cancel.
    uiState.closeWarningOverride?.let { override ->
        AlertDialog(
            onDismissRequest = viewModel::onDismissCloseWarningOverride,
            confirmButton = { TextButton(onClick = viewModel::onConfirmCloseWarningOverride, content = SurveyDialogLabels.buttonLabels.closeWarningConfirm()) },
            dismissButton = { TextButton(onClick = viewModel::onDismissCloseWarningOverride, content = SurveyDialogLabels.buttonLabels.closeWarningDismiss()) },
            title = SurveyDialogLabels.buttonLabels.closeWarningTitle(),
            text = { Text(override.warnings.joinToString("\n")) }
        )
    }

    // Close errors offer a single acknowledge button and no way to override them.
    uiState.closeValidationError?.let { errors ->
        AlertDialog(
            onDismissRequest = viewModel::onDismissCloseValidationError,
            confirmButton = { TextButton(onClick = viewModel::onDismissCloseValidationError, content = SurveyDialogLabels.buttonLabels.closeErrorConfirm()) },
            title = SurveyDialogLabels.buttonLabels.closeErrorTitle(),
            text = { Text(errors.joinToString("\n")) }
        )
    }

    // This mirrors the close warning flow for saving, with the object type named in the title.
    uiState.saveWarningOverride?.let { override ->
        AlertDialog(
            onDismissRequest = viewModel::onDismissWarningOverride,
            confirmButton = { TextButton(onClick = viewModel::onConfirmWarningOverride, content = SurveyDialogLabels.buttonLabels.saveWarningConfirm()) },
            dismissButton = { TextButton(onClick = viewModel::onDismissWarningOverride, content = SurveyDialogLabels.buttonLabels.saveWarningDismiss()) },
            title = { Text(stringResource(SurveyIds.string.warningOverrideTitle, override.objectType.describe())) },
            text = { Text(override.warnings.joinToString("\n")) }
        )
    }

    // The messages are joined one per line, so an empty list yields an empty body under the title.
    uiState.saveValidationError?.let { error ->
        AlertDialog(
            onDismissRequest = viewModel::onDismissValidationError,
            confirmButton = { TextButton(onClick = viewModel::onDismissValidationError, content = SurveyDialogLabels.buttonLabels.validationErrorConfirm()) },
            title = { Text(stringResource(SurveyIds.string.validationErrorTitle, error.type.describe())) },
            text = { Text(error.messages.joinToString("\n")) }
        )
    }

    // This is a plain boolean flag rather than a nullable value, so the dialog shows while it
    // stays true.
    if (uiState.showNameDialog) {
        NameFieldDialog(
            onDismiss = viewModel::onDismissNameDialog,
            onConfirm = viewModel::onConfirmName
        )
    }
}
