/*
 * Shows a compact info row capped at 420 dp wide, with a decorative icon, a message that fills the
 * leftover width, and a close button at the end. The close button always calls onDismiss, while
 * the message is tappable only when onAction is supplied.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import modifiers.panelBackground as modifierWithPadding
import theme.bannerTextColor
import theme.infoIconTint

@Composable
internal fun DismissibleInfoBanner(
    text: String,
    onDismiss: () -> Unit,
    onAction: (() -> Unit)? = null
) {
    // The end padding is only 4 dp against 12 dp at the start, because the trailing IconButton
    // already adds space around its close icon.
    Row(
        modifier = Modifier
            .widthIn(max = 420.dp)
            .modifierWithPadding(12.dp)
            .padding(start = 12.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The null content description leaves this icon out of accessibility, since the message
        // text carries the meaning.
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = infoIconTint()
        )
        // The weight of 1 gives the text all width left after both icons, which keeps the close
        // button pinned to the right edge; the click modifier is added only for a non-null
        // onAction, so with no action the text gets no click handling at all.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                .weight(1f)
                .then(if (onAction != null) Modifier.clickable(onClick = onAction) else Modifier),
            color = bannerTextColor(),
            fontSize = 12.sp
        )
        IconButton(onClick = onDismiss) {
            Icon(
                Icons.Default.Close,
                contentDescription = "Dismiss",
                tint = infoIconTint()
            )
        }
    }
}
