package com.dalrotia.mdesmdp

import android.app.Application
import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.trip2.AppInfo
import com.dalrotia.mdesmdp.navigation.NavigationEventHandler
import f.a.b.session.AppInitializer

/**
 * The Application. Once per process it sets up what the rest of the code relies on: the app's
 * storage, theme, fonts and network (AppInitializer), and the navigation handler that follows
 * the redux store.
 */
class AppController : Application() {

    /** Starts true; BaseActivity clears it after the first forced profile and trip refresh. */
    var isEnabled = true

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The installed version code: the launch data and the stored-data check compare against it.
        AppInfo.userLabel = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toString()
        AppInitializer.getInstance().initialize(this)
        navigationEventHandler = NavigationEventHandler()
    }

    companion object {
        private lateinit var instance: AppController
        private var navigationEventHandler: NavigationEventHandler? = null

        @JvmStatic
        fun getInstance(): AppController = instance

        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }
}
