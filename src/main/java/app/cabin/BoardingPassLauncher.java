/*
 * Opens the boarding pass details screen by posting a web-view navigation event on the shared
 * event bus, instead of starting a screen directly.
 */
package app.cabin;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.os.BundleKt;

import app.booking.boardingpass.BoardingPass2;
import app.bus.EventBus;
import app.shared.events.navigation.WebViewEvent;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BoardingPassLauncher
{
    public static final void show(AppCompatActivity activity, ArrayList<BoardingPass2> boardingPassData)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The activity is wrapped in a WeakReference so the event does not keep it alive. The pass
        // list travels in a Bundle under "boardingPassData"; only activity is null-checked.
        EventBus.getInstance().post(new WebViewEvent(
                "BOARDING_PASS_FRAGMENT",
                "BOARDING_PASS_DETAILS",
                new WeakReference<AppCompatActivity>(activity),
                BundleKt.bundleOf(TuplesKt.to("boardingPassData", boardingPassData))));
    }
}
