/*
 * Reads the stored user profiles under "DB_USERPROFILES" from the entry store and copies the first
 * profile's name and email into the app preferences. loadProfile only starts the read, and the
 * callback does the work once the store delivers the JSON text. Before it overwrites anything, the
 * callback compares the new profile with the stored email and first name to decide whether the
 * stored rId is cleared.
 */
package com.dalrotia.mdesmdp.navigation;

import android.content.SharedPreferences;

import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import app.profile.model.ProfileData;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import com.google.gson.reflect.TypeToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collection;

public final class UserProfileCache {
    public static final UserProfileCache instance = new UserProfileCache();

    private UserProfileCache() {}

    public final void loadProfile() {
        // Holder shared with the callback; it receives the first parsed profile and stays null
        // when the list is empty.
        final Ref.ObjectRef<ProfileData> profileRef = new Ref.ObjectRef<>();
        profileRef.element = null;

        final class ProfileCallback extends Lambda implements Function1 {

            ProfileCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object response) {
                cacheProfile((String) response);
                return Unit.INSTANCE;
            }

            public final void cacheProfile(String response) {
                // The JSON is read as a collection of ProfileData and then cast to ArrayList,
                // which relies on Gson building an ArrayList for a Collection type.
                Object fromJson = CoreUtilsKt.getGson().fromJson(response, new TypeToken<Collection<? extends ProfileData>>() {
                }.getType());
                Intrinsics.checkNotNullExpressionValue(fromJson, "GSON.fromJson(\n         \u2026>() {}.type\n            )");
                ArrayList<ProfileData> profiles = (ArrayList) fromJson;
                // With an empty list no preference is read or written.
                if (profiles.size() > 0) {
                    profileRef.element = profiles.get(0);
                    // The old values are read before any edit, so the comparison below sees what
                    // was stored before this update.
                    String existingEmail = AppPrefsHolder.PreferenceStore.getPreferences().getString("emailId", null);
                    String existingFirstName = AppPrefsHolder.PreferenceStore.getPreferences().getString("firstName", null);
                    SharedPreferences.Editor editor = AppPrefsHolder.PreferenceStore.getPreferences().edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "editor");
                    ProfileData profile = profileRef.element;
                    if (profile != null) {
                        // Clear the stored rId when both stored email and first name differ from the profile.
                        if (!(existingEmail == null || existingEmail.length() == 0)
                                && !(existingFirstName == null || existingFirstName.length() == 0)
                                && !Intrinsics.areEqual(existingEmail, profile.getEmail())
                                && !Intrinsics.areEqual(existingFirstName, profile.getFirstName())) {
                            // Example: stored email A and first name Ann against a profile with
                            // email B and first name Bob clears rId, but if only one of the two
                            // differs, rId is kept. Putting null removes the key.
                            editor.putString("rId", null);
                        }
                        // Whenever the profile is non-null, these three values are overwritten
                        // with the profile's values; a null value removes its key.
                        editor.putString("firstName", profile.getFirstName());
                        editor.putString("lastName", profile.getLastName());
                        editor.putString("emailId", profile.getEmail());
                    }
                    // apply saves asynchronously and also runs when nothing was put.
                    editor.apply();
                }
            }
        }

        EntryStore.instance.read("DB_USERPROFILES", new ProfileCallback());
    }
}
