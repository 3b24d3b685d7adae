/*
 * Publishes launcher shortcuts that open LaunchActivity at a named destination, built from button
 * data loaded under the "customButtons" key of the localization cache. fetchCustomButtons parses
 * that data into the shared static customButtons field and then installs the BOOKFLIGHT and
 * RETRIEVE shortcuts through addShortcuts, so addShortcuts needs that field filled first.
 * publishShortcut instead takes its button list as an argument and adds one shortcut, while
 * removeShortcut and removeAllShortcuts drop dynamic shortcuts. buildShortcut is the shared step
 * that turns a button into a ShortcutInfoCompat with an icon, a label and a launch intent.
 */
package com.dalrotia.mdesmdp.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.localization.LocalizationCache;
import app.mobile.client.cards.domain.model.CustomButton;
import app.client.common.feature.data.parser.CustomButtonParser;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mercimdp.wb.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public final class AppShortcuts {

    /**
     * Single shared instance; the constructor is private, so callers go through this field.
     */
    public static final AppShortcuts instance = new AppShortcuts();
    /**
     * Set only through access$setCustomButtons$p from the fetch callback, and null until a
     * response has been parsed.
     */
    private static List<CustomButton> customButtons;

    private AppShortcuts() {
    }

    public final void removeAllShortcuts(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ShortcutManagerCompat.removeAllDynamicShortcuts(context);
    }


    public final void fetchCustomButtons(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The fetch runs only when pinning is supported and fewer than 2 dynamic shortcuts exist,
        // so with 2 or more already published nothing is loaded.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context) && ShortcutManagerCompat.getDynamicShortcuts(context).size() < 2) {

            final class CustomButtonsCallback extends Lambda implements Function1 {

                CustomButtonsCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object response) {
                    try {
                        handleResponse(response);
                    } catch (JSONException e) {
                        // Malformed JSON is rethrown as an unchecked exception, so it escapes the
                        // callback.
                        throw new RuntimeException(e);
                    }
                    return Unit.INSTANCE;
                }

                public final void handleResponse(Object response) throws JSONException {
                    if (response != null) {
                        // The parsed list must be stored before addShortcuts runs, because
                        // addShortcuts reads the shared field and throws while it is null.
                        access$setCustomButtons$p(AppShortcuts.instance, CustomButtonParser.instance.parse(new JSONArray(response.toString())));
                        // Only these two ids become shortcuts; other buttons in the response are
                        // stored but not published here.
                        ArrayList<String> buttons = CollectionsKt.arrayListOf("BOOKFLIGHT", "RETRIEVE");
                        // Shortcuts are installed only on API 23 and above; on older versions the
                        // list is still stored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            AppShortcuts.instance.addShortcuts(buttons, context);
                        }
                    }
                }
            }

            LocalizationCache.Companion localizationCache = LocalizationCache.instance;
            localizationCache.load("customButtons", new CustomButtonsCallback());

        }
    }

    /**
     * Builds one shortcut for each id that matches a stored button and skips ids with no match.
     * The result then replaces the whole dynamic set, so ids with no matches clear all dynamic
     * shortcuts.
     */
    public final boolean addShortcuts(ArrayList<String> shortcutIds, Context context) {
        Intrinsics.checkNotNullParameter(shortcutIds, "shortcutIds");
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList shortcuts = new ArrayList();
        for (String id : shortcutIds) {
            Intrinsics.checkNotNullExpressionValue(id, "id");
            List<CustomButton> list = customButtons;
            if (list != null) {
                CustomButton button = findButtonById(id, list);
                if (button != null) {
                    shortcuts.add(instance.buildShortcut(button, id, context));
                }
            } else {
                // Reached when no list has been stored yet; the call throws instead of publishing.
                Intrinsics.throwUninitializedPropertyAccessException("customButtonList");
                throw null;
            }
        }
        return ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts);
    }

    private ShortcutInfoCompat buildShortcut(CustomButton button, String id, Context context) {
        Integer identifier;
        try {
            // The drawable name comes from the "image" key of the button's icon config JSON and is
            // resolved in this app's package.
            identifier = Integer.valueOf(context.getResources().getIdentifier(
                    CoreUtilsKt.toJsonObject$default(button.getIconConfig(), null, 1, null).getString("image")
                    , "drawable"
                    , context.getPackageName())
            );
        } catch (Exception e) {
            // Any failure, such as a missing "image" key, is only logged, and the default bookings
            // icon is used instead.
            Timber.e(e.toString());
            identifier = null;
        }
        IconCompat icon = IconCompat.createWithResource(
                context
                , identifier != null ? identifier : R.drawable.img_tab_bar_mybookings
        );

        // The third extra is true only when the position is greater than 4; for example, position
        // 5 gives true and position 4 gives false.
        Pair<String, ? extends Object>[] extras = new Pair[]{
                TuplesKt.to("intent_key_destination", id)
                , TuplesKt.to("intent_key_destination_source", "app shortcut")
                , TuplesKt.to("intent_key_destination_inside_more", Boolean.valueOf(button.getPosition() > 4))
        };

        Intent intent = n.a.a.l.a.a(context, LaunchActivity.class, extras)
                .setAction("android.intent.action.VIEW");
        Intrinsics.checkNotNullExpressionValue(intent, "context.intentFor<Launch\u2026ction(Intent.ACTION_VIEW)");
        // NEW_TASK combined with CLEAR_TASK makes a tap start LaunchActivity as the root of a
        // fresh task and discards the activities already in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);


        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id);
        builder.setShortLabel(String.valueOf(button.getTitle()));
        builder.setIcon(icon);
        builder.setIntent(intent);
        ShortcutInfoCompat shortcutInfo = builder.build();
        Intrinsics.checkNotNullExpressionValue(shortcutInfo, "ShortcutInfoCompat.Build\u2026ent)\n            .build()");
        return shortcutInfo;
    }

    /**
     * Returns the first button whose id, converted with String.valueOf, matches exactly and
     * case-sensitively, or null when none does.
     */
    private CustomButton findButtonById(String id, List<CustomButton> customButtons) {
        for (CustomButton item : customButtons) {
            if (StringsKt.equals(String.valueOf(item.getId()), id, false)) {
                return item;
            }
        }
        return null;
    }

    private boolean hasDynamicShortcut(Context context, String id) {
        Iterable<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context);
        Intrinsics.checkNotNullExpressionValue(shortcuts, "ShortcutManagerCompat.getDynamicShortcuts(context)");
        for (ShortcutInfoCompat shortcut : shortcuts) {
            Intrinsics.checkNotNullExpressionValue(shortcut, "it");
            if (Intrinsics.areEqual(shortcut.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    public final void publishShortcut(String id, Context context, List<CustomButton> customButtons, boolean forceIt) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customButtons, "customButtons");

        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) return;
        if(customButtons.isEmpty()) return;
        // An existing shortcut with this id is left as it is unless forceIt is true; otherwise it
        // is rebuilt and added again, and the other shortcuts stay in place.
        if (hasDynamicShortcut(context, id) && !forceIt) return;

        CustomButton button = findButtonById(id, customButtons);
        if (button != null) {
            ShortcutInfoCompat shortcut = instance.buildShortcut(button, id, context);
            ShortcutManagerCompat.addDynamicShortcuts(context, CollectionsKt.arrayListOf(shortcut));
        }
    }

    public final void removeShortcut(String id, Context context) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(context, "context");
        ShortcutManagerCompat.removeDynamicShortcuts(context, CollectionsKt.listOf(id));
    }

    public static void publishShortcut(AppShortcuts appShortcuts, String id, Context context, List customButtons, boolean forceIt, int mask, Object handler) {
        // When bit value 8 is set in mask, forceIt is replaced by false whatever the caller
        // passed.
        if ((mask & 8) != 0) {
            forceIt = false;
        }
        appShortcuts.publishShortcut(id, context, customButtons, forceIt);
    }

    /**
     * Replaces the shared static list; the shortcuts argument does not affect which field is
     * written.
     */
    public static final void access$setCustomButtons$p(AppShortcuts shortcuts, List buttons) {
        customButtons = buttons;
    }
}
