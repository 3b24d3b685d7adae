package com.dalrotia.mdesmdp

import android.app.Application
import android.content.Context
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
