/*
 * Renders a pill-shaped button that shows the selected survey object's type and a colour dot, and
 * opens a menu of all objects followed by three creation entries. Two pieces of local state drive
 * it: whether the menu is open, and which object is waiting for deletion. Each menu action closes
 * the menu before calling back to the caller, who owns the object list and the selection. Tapping
 * a delete icon does not delete anything; it stores the object so a dialog renders after the box,
 * and only that dialog's confirm button calls onDeleteObject.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.field.MapFeature
import app.field.PolygonObject
import com.pririlin.fields.feature.survey.SurveyResourceIds.SurveyIds
import theme.AppColors
import theme.invoke

/**
 * Dropdown listing the objects of a survey, with entries for creating a new obstacle,
 * no-spray zone or path, and a confirmation dialog before an object is deleted.
 * Boundaries cannot be deleted; closed objects are shown checked and cannot be selected.
 */
@Composable
fun ActiveObjectDropdown(
    objects: List<PolygonObject>,
    selectedId: Long?,
    onSelect: (Long) -> Unit,
    onNewObstacle: () -> Unit,
    onNewNoSprayZone: () -> Unit,
    onNewPath: () -> Unit,
    onDeleteObject: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Menu visibility: set by the button, and cleared by dismissal and by every item click.
    var expanded by remember { mutableStateOf(false) }
    // Non-null while the confirmation dialog is showing. It holds the whole object rather than
    // just its id, so the dialog title can describe the object's type.
    var objectPendingDeletion by remember { mutableStateOf<PolygonObject?>(null) }

    // A null selectedId and an id absent from objects both give null here. For example, selectedId
    // 7 with objects 3 and 5 yields the "-" label and the no-selection colour below.
    val selected = selectedId?.let { id -> objects.firstOrNull { it.objectId == id } }
    val label = selected?.polygonType?.describe() ?: "-"
    val dotColor = selected?.polygonType?.colorOf() ?: AppColors.noSelectionColor()

    // The box anchors the dropdown to the button's top-start corner.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        OutlinedButton(
            onClick = { expanded = true },
            modifier = Modifier.defaultMinSize(minHeight = 40.dp),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = AppColors.buttonContainerColor(),
                contentColor = AppColors.buttonContentColor(),
            ),
            border = BorderStroke(1.dp, AppColors.outlineColor()),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
        ) {
            // A small circle filled with the selected type's colour, acting as a legend beside the
            // label.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(dotColor, CircleShape),
            )
            Text(
                text = label,
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.padding(start = 8.dp, end = 4.dp),
            )
            Icon(Icons.Default.ArrowDropDown, contentDescription = stringResource(SurveyIds.objectDropdownDescription))
        }
        // Tapping outside only closes the menu; the selection is unchanged.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // One item per object, in list order. Closed objects are disabled, so their onClick
            // cannot fire.
            objects.forEach { obj ->
                val enabled = !obj.isClosedFlag
                DropdownMenuItem(
                    text = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(obj.polygonType.describe())
                            // The check mark appears only on closed objects, matching the disabled
                            // state above.
                            if (obj.isClosedFlag) {
                                Icon(
                                    Icons.Default.Check,
                                    contentDescription = stringResource(SurveyIds.objectCheckedDescription),
                                    modifier = Modifier.padding(start = 12.dp),
                                )
                            }
                        }
                    },
                    onClick = {
                        expanded = false
                        onSelect(obj.objectId)
                    },
                    trailingIcon = if (obj.polygonType !is MapFeature.Boundary) {
                        {
                            // Closes the menu and only stages the object for the dialog, so a
                            // single tap on this icon never calls onDeleteObject.
                            IconButton(
                                onClick = {
                                    expanded = false
                                    objectPendingDeletion = obj
                                },
                                content = { Icon(Icons.Default.Delete, contentDescription = null) },
                            )
                        }
                    } else {
                        // Boundaries get no trailing icon, and this is what keeps them from being
                        // deleted through this menu.
                        null
                    },
                    enabled = enabled,
                )
            }
            // Separates the existing objects from the creation entries, which are shown whatever
            // the list contains, even when it is empty.
            HorizontalDivider()
            DropdownMenuItem(
                text = { Text("New obstacle") },
                onClick = {
                    expanded = false
                    onNewObstacle()
                },
            )
            DropdownMenuItem(
                text = { Text("New no-spray zone") },
                onClick = {
                    expanded = false
                    onNewNoSprayZone()
                },
            )
            DropdownMenuItem(
                text = { Text("New path") },
                onClick = {
                    expanded = false
                    onNewPath()
                },
            )
        }
    }
    // Copied to a local val because Kotlin cannot smart-cast a delegated var. The lambdas below
    // capture this snapshot.
    val pendingObject = objectPendingDeletion
    if (pendingObject != null) {
        // Dismissal and Cancel both just clear the pending object. Confirm calls back with its id
        // first, then clears it, which removes the dialog on the next composition.
        AlertDialog(
            onDismissRequest = { objectPendingDeletion = null },
            title = { Text(stringResource(SurveyIds.deleteObjectTitle, pendingObject.polygonType.describe())) },
            text = { Text("This cannot be undone.") },
            dismissButton = {
                TextButton(
                    onClick = { objectPendingDeletion = null },
                    content = { Text("Cancel") },
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onDeleteObject(pendingObject.objectId)
                        objectPendingDeletion = null
                    },
                    content = { Text("Delete") },
                )
            },
        )
    }
}
