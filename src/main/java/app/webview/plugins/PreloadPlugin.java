package app.webview.plugins;

import android.os.Parcel;
import android.os.Parcelable;

import app.storage.database.prefs.AppPrefsHolder;

import app.trip2.AppInfo;

import com.dalrotia.mdp.webview.FunctionPlugin;
import com.dalrotia.mdp.webview.calendar.ChatbotResponse;

import java.util.HashMap;

/**
 * <h3>Plugin Object</h3>
 * <p>
 * By implementing the FunctionPlugin we create our Preload Plugin Object. It answers the
 * ABPreload call with the stored user data.
 * </p>
 */

public final class PreloadPlugin implements FunctionPlugin, Parcelable {
    /**
     * Answers only "ABPreload" calls. Other types are ignored.
     */
    @Override
    public void handle(String type, String data, ChatbotResponse returnObject, androidx.appcompat.app.AppCompatActivity context) {

        if ("ABPreload".equals(type)) {
            sendPreloadData(returnObject);
        }
    }

    /**
     * <h3>Load parameters for Preload API</h3>
     * <p>
     * This will set the ReturnObj with user params e.g. rId, firstName, lastName, emailId for logged in user
     * or rId for anonymous user.
     * </p>
     */

    public final void sendPreloadData(ChatbotResponse returnObject) {
        // Missing preferences come back as "", never null, so the null checks further down never
        // fail for values read here.
        String rId = AppPrefsHolder.PreferenceStore.getPreferences().getString("rId", "");
        String loginSource = AppPrefsHolder.PreferenceStore.getPreferences().getString("loginSource", "");
        String firstName = AppPrefsHolder.PreferenceStore.getPreferences().getString("firstName", "");
        String lastName = AppPrefsHolder.PreferenceStore.getPreferences().getString("lastName", "");
        String emailId = AppPrefsHolder.PreferenceStore.getPreferences().getString("emailId", "");

        // The response type is set before any params are added, whichever branch runs.
        returnObject.setType("ABPreload");

        // An initialised AppInfo selects the logged-in branch. Otherwise only login params are
        // sent.
        if (AppInfo.INSTANCE.isInitialized()) {
            putUserParams(rId, loginSource, firstName, lastName, emailId, returnObject);
        } else {
            putLoginParams(rId, loginSource, returnObject);
        }
    }

    /**
     * <h3>Put user params for logged in user</h3>
     * <p>
     * Passes rId when the login came from the mobile app, otherwise firstName, lastName and emailId.
     * </p>
     */

    public final void putUserParams(String rId, String loginSource, String firstName, String lastName, String emailId, ChatbotResponse returnObject) {
        // When getParams returns null, nothing is added at all. This includes the flag and the
        // user fields.
        HashMap<String, Object> extraParams = returnObject.getParams();
        if (extraParams != null) {
            // The flag is the string "true", not a Boolean.
            extraParams.put("loggedInUsingApp", "true");
        }
        // rId is sent only for a "mobileApp" login. In that case the name and email are left out.
        if (rId != null && "mobileApp".equals(loginSource)) {
            HashMap<String, Object> extraParams1 = returnObject.getParams();
            if (extraParams1 != null) {
                extraParams1.put("rId", rId);
            }
        } else {
            // The name and email may be "" when they were never stored. They are still put.
            if (firstName != null) {
                HashMap<String, Object> extraParams1 = returnObject.getParams();
                if (extraParams1 != null) {
                    extraParams1.put("firstName", firstName);
                }
            }
            if (lastName != null) {
                HashMap<String, Object> extraParams1 = returnObject.getParams();
                if (extraParams1 != null) {
                    extraParams1.put("lastName", lastName);
                }
            }
            if (emailId != null) {
                HashMap<String, Object> extraParams1 = returnObject.getParams();
                if (extraParams1 != null) {
                    extraParams1.put("emailId", emailId);
                }
            }
        }
    }

    /**
     * <h3>Put login params</h3>
     * <p>
     * In case user is not logged in we pass rId only when the login came from the web chat.
     * </p>
     */

    public final void putLoginParams(String rId, String loginSource, ChatbotResponse returnObject) {
        // As in putUserParams, a null params map means nothing is added.
        HashMap<String, Object> extraParams = returnObject.getParams();
        if (extraParams != null) {
            // The string "false" marks a user who is not logged in.
            extraParams.put("loggedInUsingApp", "false");
        }
        // rId goes out only when the stored login came from "webChat". Any other source sends just
        // the flag.
        if (rId != null && "webChat".equals(loginSource)) {
            HashMap<String, Object> extraParams1 = returnObject.getParams();
            if (extraParams1 != null) {
                extraParams1.put("rId", rId);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // There are no fields to write, only a presence marker read back by PreloadCreator.
        parcel.writeInt(1);
    }

    public static final Parcelable.Creator<PreloadPlugin> CREATOR = new PreloadCreator();

    public static final class PreloadCreator implements Parcelable.Creator<PreloadPlugin> {
        @Override
        public final PreloadPlugin createFromParcel(Parcel in) {
            // Zero in the parcel gives null instead of a plugin.
            return (0 != in.readInt()) ? new PreloadPlugin() : null;
        }

        @Override
        public final PreloadPlugin[] newArray(int size) {
            return new PreloadPlugin[size];
        }
    }
}
