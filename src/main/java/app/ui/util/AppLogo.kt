package app.ui.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pririlin.fields.R

/** The app's logo mark, as shown at the start of the survey strip and at the end of headers. */
@Composable
fun AppLogo(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.app_logo),
        contentDescription = stringResource(R.string.app_name),
        modifier = modifier.size(32.dp),
    )
}

/** Keeps an element at least [min] wide and high, so small labels stay easy to tap. */
fun Modifier.touchTarget(min: Dp): Modifier = sizeIn(minWidth = min, minHeight = min)
