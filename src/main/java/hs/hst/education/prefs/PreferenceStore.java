/*
 * Keeps string settings in the private "APPCONFIG" preferences behind a singleton that is created
 * lazily. Only the first getInstance call's Context is used, and later arguments are ignored.
 * putString writes through one shared Editor, commits synchronously and returns the commit result.
 */
package hs.hst.education.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceStore
{
    private static PreferenceStore pref = null;
    private Context mContext = null;
    private SharedPreferences sp = null;
    private Editor editor = null;

    private PreferenceStore(Context context)
    {
        this.mContext = context;
        sp = mContext.getSharedPreferences("APPCONFIG", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static PreferenceStore getInstance(Context mContext)
    {
        if (pref == null)
            pref = new PreferenceStore(mContext);
        return pref;
    }

    public String getString(String key, String defValue)
    {
        String value = sp.getString(key, defValue);
        return value;
    }

    public boolean putString(String key, String value)
    {
        editor.putString(key, value);
        return editor.commit();
    }
}
