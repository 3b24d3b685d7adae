package testsupport;

import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;
import org.robolectric.Robolectric;

/**
 * Android creates the manifest's content providers when the app's process starts; Robolectric leaves that to the
 * test. androidx.startup's provider initializes WorkManager from its manifest entry, Picasso's gives Picasso.get() its context (a test's application is new, so
 * the WorkManager of the test before is let go first).
 */
public final class ManifestProviders {
    private ManifestProviders() {
    }

    public static void start() {
        WorkManagerImpl.setDelegate(null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dalrotia.mercimdp.wb.androidx-startup");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.dalrotia.mercimdp.wb.com.squareup.picasso");
    }
}
