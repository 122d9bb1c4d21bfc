/*
 * Draws the column of survey editing controls shown on the right side of the screen: an
 * active-object dropdown, an add-point button, a close button, an undo button, and either a save
 * button or a circle-marker button. The composables keep no state of their own. They read the
 * enable flags and the selection passed in by the caller and pass taps back through the callback
 * lambdas. Every button and icon size comes from the given ControllerLayout, so changing the
 * layout resizes the whole stack.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.layout.ControllerLayout
import app.field.PolygonObject
import modifiers.panelBackground as withPadding
import com.pririlin.fields.feature.survey.SurveyResourceIds
import theme.AppColors

/**
 * The accent-coloured primary button. When enabled, both the fill and the icon tint change. When
 * disabled, it falls back to the plain button background and the inactive tint. Unlike
 * RightStackButton it has no border and takes its own size from addPointButtonSize.
 */
@Composable
private fun AddPointButton(onClick: () -> Unit, enabled: Boolean, accent: Color, layout: ControllerLayout) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ButtonLabel(stringResource(SurveyResourceIds.addPointLabel))
        Box(
            Modifier
                .size(layout.addPointButtonSize)
                .clip(CircleShape)
                .background(if (enabled) accent else AppColors.buttonBackground)
                .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Default.Add, stringResource(SurveyResourceIds.addPointDescription), Modifier.size(layout.addPointIconSize), tint = if (enabled) AppColors.activeIcon else AppColors.inactiveIcon)
        }
    }
}

/**
 * Small caption placed to the left of each round button. Modifiers apply in order, so the
 * horizontal and vertical padding sit inside whatever withPadding draws around the text.
 */
@Composable
private fun ButtonLabel(label: String) {
    Text(
        label,
        Modifier
            .withPadding(6.dp)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = AppColors.activeContent,
        fontSize = 11.sp
    )
}

/**
 * Places items from top to bottom in a fixed order: dropdown, add point, close, undo, then save or
 * circle marker. The End alignment keeps the round buttons flush on the right edge even though
 * their captions have different widths.
 */
@Composable
fun RightActionStack(
    objects: List<PolygonObject>,
    selectedId: Long?,
    accent: Color,
    canAddPoint: Boolean,
    canClose: Boolean,
    canSave: Boolean,
    circularObstacleMode: Boolean,
    onAddPoint: () -> Unit,
    onMarkCircularObstacle: () -> Unit,
    onSwitchActiveObject: (Long) -> Unit,
    onNewObstacle: () -> Unit,
    onNewNoSprayZone: () -> Unit,
    onNewPath: () -> Unit,
    onDeleteObject: (Long) -> Unit,
    onClose: () -> Unit,
    onUndo: () -> Unit,
    onSave: () -> Unit,
    modifier: Modifier = Modifier,
    layout: ControllerLayout = ControllerLayout.defaultLayout
) {
    Column(
        modifier,
        Arrangement.spacedBy(layout.stackSpacing),
        Alignment.End
    ) {
            // selectedId may be null, and the dropdown receives it unchanged along with the object
            // list and every create, switch and delete callback.
            ActiveObjectDropdown(objects, selectedId, onSwitchActiveObject, onNewObstacle, onNewNoSprayZone, onNewPath, onDeleteObject)
        AddPointButton(onAddPoint, canAddPoint, accent, layout)
        RightStackButton(Icons.Default.Check, stringResource(SurveyResourceIds.closeDescription), onClose, canClose, stringResource(SurveyResourceIds.closeLabel), layout)
        // Undo is passed a constant true, so it is never drawn in the disabled state.
        RightStackButton(Icons.AutoMirrored.Filled.Undo, stringResource(SurveyResourceIds.undoDescription), onUndo, true, stringResource(SurveyResourceIds.undoLabel), layout)
        // In circular-obstacle mode the save button is replaced by the circle marker button.
        if (circularObstacleMode) {
            // The circle marker uses canAddPoint for its enabled state rather than canSave. It is
            // therefore clickable exactly when the add-point button is.
            RightStackButton(Icons.Default.Circle, stringResource(SurveyResourceIds.circularObstacleDescription), onMarkCircularObstacle, canAddPoint, stringResource(SurveyResourceIds.circularObstacleLabel), layout)
        } else {
            RightStackButton(Icons.Default.Save, stringResource(SurveyResourceIds.saveDescription), onSave, canSave, stringResource(SurveyResourceIds.saveLabel), layout)
        }
    }
}

/**
 * The enabled flag switches both the click handler and the icon tint. The background and border
 * stay the same, so the tint alone shows whether the button is disabled.
 */
@Composable
private fun RightStackButton(icon: ImageVector, description: String, onClick: () -> Unit, enabled: Boolean, label: String, layout: ControllerLayout) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ButtonLabel(label)
        Box(
            Modifier
                .size(layout.stackButtonSize)
                .clip(CircleShape)
                .background(AppColors.buttonBackground)
                .border(1.dp, AppColors.buttonBorder, CircleShape)
                .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, description, Modifier.size(layout.stackIconSize), tint = if (enabled) AppColors.activeContent else AppColors.inactiveIcon)
        }
    }
}
