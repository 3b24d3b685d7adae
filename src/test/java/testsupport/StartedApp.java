package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.navigation.Navigator;
import com.dalrotia.mdp.launchpage.LaunchPageFragment;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;

/** The app as a new user starts it: launch page (country, language), then MainActivity with the connectivity broadcast. */
public final class StartedApp {
    private StartedApp() {
    }

    public static MainActivity start() {
        ManifestProviders.start();
        AppPrefsHolder.getPreferences().edit().clear().commit();
        Navigator.Companion.setCurrentFlow(""); // a new process: no screen shown yet
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MainLooper.runUntil(() -> launch.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof LaunchPageFragment
                && AppPrefsHolder.getPreferences().contains("COUNTRY_SITE"));
        LaunchPageFragment page = (LaunchPageFragment) launch.getSupportFragmentManager().findFragmentById(android.R.id.content);
        page.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("airport", "FR#France"));
        page.onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("airport", "GB#English"));
        MainLooper.runFor(1000);
        page.launchPage.confirmButton.performClick();
        MainLooper.runUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        MainLooper.runFor(1000);
        return main;
    }

    /** The screen shown in MainActivity's container once it is of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        MainLooper.runUntil(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(com.dalrotia.mercimdp.wb.R.id.container))
                && main.getSupportFragmentManager().findFragmentById(com.dalrotia.mercimdp.wb.R.id.container).getView() != null);
        MainLooper.runFor(500);
        return (T) main.getSupportFragmentManager().findFragmentById(com.dalrotia.mercimdp.wb.R.id.container);
    }

    /** The web page an activity opened (WebViewActivity with WV_REQ_URL and WV_REQ_PARAMS), fetched as the web view posts it. */
    public static String webPage(Intent webView) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(webView.getStringExtra("WV_REQ_URL")).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(webView.getStringExtra("WV_REQ_PARAMS").getBytes(StandardCharsets.UTF_8));
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return connection.getResponseCode() + " " + out.toString(StandardCharsets.UTF_8);
    }
}
