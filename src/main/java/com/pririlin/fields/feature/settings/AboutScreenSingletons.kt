/*
 * Holds fixed composable lambdas for lazy list items: three identical spaced dividers and a small
 * muted footer text. Because each is a property of an object, the same lambda instance is handed
 * out every time it is read.
 */
package com.pririlin.fields.feature.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.invoke

//region Singletons
internal object AboutScreenSingletons {
    /**
     * Draws a divider with 18 dp of space above and below it, colored by the theme's divider
     * color.
     */
    val divider1Lambda: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 18.dp),
            color = AppColors.dividerColor()
        )
    }
    /**
     * Identical to divider1Lambda but kept as a separate instance.
     */
    val divider2Lambda: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 18.dp),
            color = AppColors.dividerColor()
        )
    }
    /**
     * A third identical divider, also held as its own instance.
     */
    val divider3Lambda: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 18.dp),
            color = AppColors.dividerColor()
        )
    }
    /**
     * The third positional argument to Text is the color, here the theme's muted text color.
     */
    val textLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(SettingsResourceIds.AppStrings.aboutFooter),
            Modifier.padding(bottom = 28.dp),
            AppColors.mutedTextColor(),
            fontSize = 12.sp,
            lineHeight = 17.sp
        )
    }
}
//endregion
