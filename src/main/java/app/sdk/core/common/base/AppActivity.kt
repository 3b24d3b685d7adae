package app.sdk.core.common.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of every activity of the app (BaseActivity extends it).
 */
open class AppActivity : AppCompatActivity()
