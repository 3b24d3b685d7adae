/*
 * Web view function plugin that, for calls typed ABSaveData, parses the JSON payload and stores
 * its rId and loginSource strings in the app preferences. Parcelling writes a single marker int,
 * which the creator checks when it rebuilds an instance.
 */
package app.webview.plugins;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import app.storage.database.prefs.AppPrefsHolder;

import com.dalrotia.mdp.webview.FunctionPlugin;
import com.dalrotia.mdp.webview.calendar.ChatbotResponse;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

public final class SaveDataPlugin implements FunctionPlugin, Parcelable {
  @Override
  public void handle(String type, String data, ChatbotResponse returnObject, androidx.appcompat.app.AppCompatActivity context) {
    if("ABSaveData".equals(type)) {
      Timber.d(data);
      try {
        this.saveData(data);
      } catch (Exception e) {
        Timber.e(e.toString());
      }
    }
  }

  /** Stores rId and loginSource from the JSON payload in the preferences. */
  public final void saveData(String data) throws JSONException {
    if (data != null) {
      JSONObject jsonObj = new JSONObject(data);
      SharedPreferences.Editor editor = AppPrefsHolder.PreferenceStore.getPreferences().edit();
      editor.putString("rId", jsonObj.getString("rId"));
      editor.putString("loginSource", jsonObj.getString("loginSource"));
      // apply updates the in-memory preferences at once and writes them to disk in the background.
      editor.apply();
    }

  }

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(1);
  }

  public static final Parcelable.Creator<SaveDataPlugin> CREATOR = new SaveDataCreator();

  public static final class SaveDataCreator implements Parcelable.Creator<SaveDataPlugin> {
    @Override
    public final SaveDataPlugin createFromParcel(Parcel in) {
      // A zero marker yields null; writeToParcel always writes 1.
      return (0 != in.readInt()) ? new SaveDataPlugin() : null;
    }

    @Override
    public final SaveDataPlugin[] newArray(int size) {
      return new SaveDataPlugin[size];
    }
  }
}
