package com.dalrotia.mdesmdp.activities

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.storage.database.prefs.AppPrefsHolder
import com.dalrotia.mdp.launchpage.LaunchPageFragment
import com.dalrotia.mdp.splashscreen.SplashFragment

/**
 * The launcher. The splash loads the app data; on the first run the country and language page
 * follows; then MainActivity starts with the extras this activity was started with (pushes,
 * reminders and shortcuts start it with their destination).
 */
class LaunchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mailed password-reset link: MainActivity checks it at its start, the confirm screen sends its hash.
        intent.data?.getQueryParameter("hash")?.let { hash ->
            AppPrefsHolder.getPreferences().edit().putString("EXPIRABLE_LINK_TO_VALIDATE", intent.dataString)
                .putString("EXPIRABLE_LINK_HASH", hash).commit()
        }
        if (savedInstanceState == null) {
            show(SplashFragment.newInstance({}, ::onDataLoaded, ::onDataLoaded))
        }
    }

    private fun onDataLoaded() {
        if (AppPrefsHolder.getPreferences().getBoolean("isSelectionScreenShown", false)) {
            startMain()
        } else {
            show(LaunchPageFragment.create({}, ::startMain))
        }
    }

    private fun startMain() {
        val main = Intent().setClassName(this, "com.dalrotia.mdesmdp.activities.MainActivity")
        intent.extras?.let { main.putExtras(it) }
        startActivity(main)
        finish()
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commitAllowingStateLoss()
    }
}
