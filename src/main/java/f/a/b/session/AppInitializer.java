/*
 * Process-wide singleton that prepares app services at startup and fronts a LoginManager for login
 * and profile checks. initialize runs its steps in a fixed order. initTracking sets up logging,
 * preferences, the request manager, the databases and the file cache. applyLocaleSettings then
 * reads preferences and stores language and country in AppInfo, and loadThemeAssets and
 * DrawableLoader.init read the app name set there. Network, encryption config, ids and fonts
 * follow. loginService must be set before checkLoginStatus or login, which throw while it is
 * unset.
 */
package f.a.b.session;

import android.content.Context;

import app.network.RequestManager;
import app.profile.auth.LoginManager;
import app.storage.database.DatabaseHolder;
import app.storage.database.FileCache;
import app.trip2.AppInfo;
import app.ui.snackbar.DrawableLoader;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;

import app.network.ApiBootstrap;
import app.storage.database.prefs.AppPrefsHolder;
import f.a.b.c.font.util.FontCache;
import f.a.b.c.font.util.TextStyler;
import app.style.ThemeColorProvider;
import f.a.b.session.config.EncryptionConfigHandler;
import app.push.PushNotifier;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import timber.log.Timber;

public final class AppInitializer {
    public static final Companion Companion = new Companion(null);
    /**
     * Built eagerly at class load, so getInstance and Companion.getInstance always return this one
     * object.
     */
    private static final AppInitializer INSTANCE = new AppInitializer();
    /**
     * Null until set; its getter, checkLoginStatus and login throw
     * UninitializedPropertyAccessException while it is null.
     */
    public LoginManager loginService;

    public static final class Companion {
        private Companion() {
        }

        /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final AppInitializer getInstance() {
            return AppInitializer.getInstance();
        }
    }

    public final LoginManager getLoginService() {
        LoginManager loginManager = this.loginService;
        if (loginManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginService");
        }
        return loginManager;
    }

    public final void setLoginService(LoginManager loginManager) {
        this.loginService = loginManager;
    }

    public final void initialize(Context applicationContext) {
        // An exception in any step skips every later step and is printed to standard output rather
        // than rethrown.
        try {
            AppInfo.resetFlag(false);
            initTracking(applicationContext);
            // Reads preferences, so it must come after initTracking has initialized
            // PreferenceStore.
            applyLocaleSettings(applicationContext);
            loadThemeAssets(applicationContext);
            initNetwork(applicationContext);
            EncryptionConfigHandler.INSTANCE.loadEncryptionConfig(applicationContext);
            DrawableLoader.init(applicationContext, AppInfo.getAppName());
            CoreUtilsKt.initInstallId();
            CoreUtilsKt.generateInstanceId();
            FontCache.INSTANCE.preloadTypefaces(applicationContext);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    private final void initTracking(Context applicationContext) {
        // Each initialize call plants another DebugTree, since Timber keeps every tree it is
        // given.
        Timber.plant(new Timber.DebugTree());
        AppPrefsHolder.PreferenceStore.init(applicationContext);
        RequestManager.INSTANCE.init(applicationContext);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.build(applicationContext));
        DatabaseHolder.setGlobalListDatabase(GlobalListDatabase.Companion.build(applicationContext));
        FileCache.Companion.init(applicationContext);
    }

    private final void applyLocaleSettings(Context $this$applyLocaleSettings) {
        // resolveDefaultLocale runs even when LANGUAGE is already stored, because Java evaluates
        // the default argument first; the chosen language becomes the app name.
        String language  = AppPrefsHolder.PreferenceStore.getPrefs().getString("LANGUAGE", resolveDefaultLocale($this$applyLocaleSettings));
        Intrinsics.checkNotNull(language);
        AppInfo.setAppName(language);
        // COUNTRY_SITE falls back to "IN" and is stored through setAppVersion.
        String countryCode  = AppPrefsHolder.PreferenceStore.getPrefs().getString("COUNTRY_SITE", "IN");
        Intrinsics.checkNotNull(countryCode);
        AppInfo.setAppVersion(countryCode);
    }

    private final String resolveDefaultLocale(Context $this$resolveDefaultLocale) {
        // Yields "GB" only when the GB_appdata.json asset opens; otherwise the IOException is
        // logged and "US" is returned.
        String defLang = "US";
        try {
            InputStream stream = $this$resolveDefaultLocale.getAssets().open("www/custom/json/GB_appdata.json");
            defLang = "GB";
            stream.close();
        } catch (IOException e) {
            Timber.d(e, "Default languages not found");
        }
        return defLang;
    }

    private final void loadThemeAssets(Context $this$loadThemeAssets) {
        String colorsJson = CoreUtilsKt.readAssetFile($this$loadThemeAssets, "colors.json");
        // With app name GB this reads GB_fonts.json, falling back to fonts.json when that read
        // returns null; the theme and the text scale are set only when both the colors file and a
        // fonts file were read.
        String fontsJson = CoreUtilsKt.readAssetFile($this$loadThemeAssets, AppInfo.getAppName() + "_fonts.json");
        if (fontsJson == null) {
            fontsJson = CoreUtilsKt.readAssetFile($this$loadThemeAssets, "fonts.json");
        }
        if (colorsJson != null && fontsJson != null) {
            ThemeColorProvider.init(colorsJson, fontsJson);
            TextStyler.updateScaleFactor($this$loadThemeAssets);
        }
    }

    private final void initNetwork(Context $this$initNetwork) {
        ApiBootstrap.init($this$initNetwork, "", new HashMap<String, Object>());
        PushNotifier.INSTANCE.forwardToken("", $this$initNetwork, MapsKt.emptyMap());
    }

    public final void checkLoginStatus(Function1<? super Boolean, Unit> callback) {
        LoginManager loginManager = this.loginService;
        if (loginManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginService");
        }
        // The adapter is created even for a null callback, and it then drops the result.
        loginManager.refreshProfileIfNeeded(new AppInitializer$checkLoginStatus$1(callback));
    }

    public final void login(String username, String password, Function1<? super Boolean, Unit> callback) {
        LoginManager loginManager = this.loginService;
        if (loginManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginService");
        }
        // The fixed request tag goes along with the credentials; the Boolean result comes back
        // through AppInitializer$login$1.
        loginManager.login(username, password, "LOGIN_REQ", new AppInitializer$login$1(callback));
    }

    public static final AppInitializer getInstance() {
        return INSTANCE;
    }
}
