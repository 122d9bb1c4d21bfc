/*
 * Chooses and sizes the controller screen's layout metrics. Two fixed presets exist, and
 * defaultLayout picks EXPANDED when the build names match or the display is near-square, otherwise
 * COMPACT. It then passes that preset to scaledLayout with the screen's long and short sides in
 * dp. scaledLayout grows the top shift and header scale up to the preset's limits. It also shrinks
 * the buttons and icons so that the add-point button plus three stack buttons fit the height,
 * never going below fixed minimums.
 */
package app.ui.layout

import android.content.res.Resources
import android.os.Build
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ControllerLayout(
    val topStripTopPadding: Dp,
    val topStripScale: Float,
    val contentTopShift: Dp,
    val stackSpacing: Dp,
    val addPointButtonSize: Dp,
    val addPointIconSize: Dp,
    val stackButtonSize: Dp,
    val stackIconSize: Dp,
    val headerTopPadding: Dp,
    val headerScale: Float,
) {

    companion object {

        private const val MIN_ASPECT_RATIO = 0.6f
        private const val referenceWidth = 700f
        private const val referenceHeight = 590f
        /**
         * Vertical dp reserved outside the button column when working out how much height the
         * buttons may take.
         */
        private const val minButtonPadding = 40f
        private const val headerOffset = 80f
        private const val bottomPadding = 12f
        private const val stackCount = 3
        /**
         * Extra dp of top shift for each whole unit of top scale above 1.
         */
        private const val contentShiftStep = 52f
        /**
         * Floors for scaled button and icon sizes.
         */
        private val tallStripSize = 56.dp
        private val shortStripSize = 48.dp
        private val minIconSize = 22.dp

        private val COMPACT =
            ControllerLayout(
                topStripTopPadding = 0.dp,
                topStripScale = 1.0f,
                contentTopShift = 0.dp,
                stackSpacing = 10.dp,
                addPointButtonSize = 72.dp,
                addPointIconSize = 36.dp,
                stackButtonSize = 56.dp,
                stackIconSize = 24.dp,
                headerTopPadding = 18.dp,
                headerScale = 1.0f,
            )

        private val EXPANDED =
            ControllerLayout(
                topStripTopPadding = 48.dp,
                topStripScale = 1.4f,
                contentTopShift = 72.dp,
                stackSpacing = 8.dp,
                addPointButtonSize = 76.dp,
                addPointIconSize = 40.dp,
                stackButtonSize = 60.dp,
                stackIconSize = 28.dp,
                headerTopPadding = 48.dp,
                headerScale = 1.3f,
            )

        val compactLayout: ControllerLayout get() = COMPACT
        val expandedLayout: ControllerLayout get() = EXPANDED

        fun isLargeDisplay(): Boolean = isKnownDevice() || isWideScreen()

        fun isWideScreen(): Boolean {
            val dm = Resources.getSystem().displayMetrics
            val w = maxOf(dm.widthPixels, dm.heightPixels)
            val h = minOf(dm.widthPixels, dm.heightPixels)
            // The short side divided by the long side: 1920x1200 gives 0.625 and counts as wide,
            // while 2400x1080 gives 0.45 and does not. The check w > 0 avoids dividing by zero.
            return w > 0 && h.toFloat() / w >= MIN_ASPECT_RATIO
        }

        fun isKnownDevice(): Boolean {
            fun match(raw: String?): Boolean {
                // Null build fields become empty, and the match ignores case.
                val s = raw?.lowercase() ?: ""
                return s.contains("rm700") || s.contains("rc plus")
            }
            return listOf(Build.MODEL, Build.PRODUCT, Build.DEVICE)
                .any(::match)
        }

        // escala los botones para que quepan en la altura disponible, sin bajar de los mínimos
        fun scaledLayout(
            base: ControllerLayout,
            widthDp: Float,
            heightDp: Float,
        ): ControllerLayout {
            // Clamped to the range from 1 to the preset's topStripScale, so COMPACT always gives
            // 1. With EXPANDED at width 800 it gives 1.143, and a top shift of 48 + 0.143·52 ≈
            // 55.4 dp.
            val topPaddingScale = (widthDp / referenceWidth).coerceIn(1f, base.topStripScale)
            val topPadding =
                (base.topStripTopPadding.value +
                    (topPaddingScale - 1f) * contentShiftStep).dp

            // Never below 1, so on short screens the header keeps the preset's base size instead
            // of shrinking.
            val headerScale = (heightDp / referenceHeight).coerceIn(1f, base.headerScale)

            val showMore = base
            // Height left for the buttons after the bottom padding, the header offset plus the top
            // shift, a minimum padding, and stackCount+1 gaps. At height 400 in the example above
            // this is 400 − 12 − 135.4 − 72 ≈ 180.6 dp.
            val addPointFromHeight =
                heightDp - bottomPadding - (headerOffset + topPadding.value) -
                    (minButtonPadding + (stackCount + 1) * base.stackSpacing.value)
            // Capped at 1 so buttons only shrink: 180.6 / (76 + 3·60) ≈ 0.705. If the remaining
            // height is negative the factor is negative too, and the minimums then take over.
            val maxButtonScale = (addPointFromHeight / (showMore.addPointButtonSize.value + stackCount * showMore.stackButtonSize.value)).coerceAtMost(1f)

            // Scales a size, then raises it to its floor: 76·0.705 ≈ 53.6 becomes 56, while the 40
            // dp icon stays at 28.2.
            fun scaled(
                value: Dp,
                minValue: Dp,
            ) = maxOf((value.value * maxButtonScale).dp, minValue)

            // topStripTopPadding and stackSpacing keep the preset's values, and the computed top
            // shift is stored in contentTopShift.
            return showMore.copy(
                topStripScale = topPaddingScale,
                contentTopShift = topPadding,
                addPointButtonSize = scaled(showMore.addPointButtonSize, tallStripSize),
                addPointIconSize = scaled(showMore.addPointIconSize, minIconSize),
                stackButtonSize = scaled(showMore.stackButtonSize, shortStripSize),
                stackIconSize = scaled(showMore.stackIconSize, minIconSize),
                headerScale = headerScale,
            )
        }

        /**
         * Recomputed on every read. Taking the long side as width and the short side as height
         * gives the same result in either orientation.
         */
        val defaultLayout: ControllerLayout
            get() {
                val dm = Resources.getSystem().displayMetrics
                val widthDp = maxOf(dm.widthPixels, dm.heightPixels) / dm.density
                val heightDp = minOf(dm.widthPixels, dm.heightPixels) / dm.density
                return scaledLayout(
                    if (isLargeDisplay()) {
                        EXPANDED
                    } else {
                        COMPACT
                    },
                    widthDp,
                    heightDp,
                )
            }
    }
}
