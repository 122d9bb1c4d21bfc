/*
 * On creation, sets the activity's Compose content to PririlinFieldsNavHost wrapped in AppTheme,
 * so the whole UI starts from that navigation host.
 */
package com.pririlin.fields

import android.os.Bundle
import androidx.activity.compose.setContent
import com.pririlin.fields.navigation.PririlinFieldsNavHost
import theme.AppTheme

class MainActivity : InjectableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                PririlinFieldsNavHost()
            }
        }
    }
}
