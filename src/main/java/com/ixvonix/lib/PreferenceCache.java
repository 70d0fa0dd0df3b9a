/*
 * Lazily opens the SmartCross preferences, listens for changes to them and forwards each change to
 * SharedPrefsHelper.syncValue. removeKey deletes a key from both those preferences and the default
 * ones.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public final class PreferenceCache implements SharedPreferences.OnSharedPreferenceChangeListener{

    public SharedPreferences preferences = null;


    @Nullable
    public final synchronized SharedPreferences getPreferences() {
        // Opened once under the lock. A null result is not cached, so the next call tries again,
        // and the listener is registered only when opening succeeds.
        if (this.preferences == null) {
            this.preferences = SharedPrefsHelper.getPreferences("SmartCross");
            if (this.preferences != null) {
                // SharedPreferences holds its listeners weakly, so this object must stay
                // referenced for changes to arrive.
                this.preferences.registerOnSharedPreferenceChangeListener(this);
            }
        }
        return this.preferences;
    }

    public final long getLong(String key) {
        SharedPreferences preferences = this.getPreferences();
        java.lang.Class parseClassType = java.lang.Long.class;
        Object defaultValueLong = 0L;
        return (Long) SharedPrefsHelper.getValue(key, defaultValueLong, parseClassType, preferences);
    }


    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        SharedPrefsHelper.syncValue(sharedPreferences, key);
    }


    public static void removeKey(String key) {
        SharedPreferences prefs = SharedPrefsHelper.getPreferences("SmartCross");
        // Only the SmartCross file is checked for the key first; the default file is always
        // edited. Each commit is handed to TaskExecutor.
        if (prefs != null && prefs.contains(key)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            SharedPrefsHelper.syncValue(prefs, key);
            TaskExecutor.execute(new EditorCommitTask(editor));
        }

        prefs = SharedPrefsHelper.getDefaultPreferences();
        if (prefs != null) {
            SharedPreferences.Editor defaultEditor = prefs.edit();
            defaultEditor.remove(key);
            SharedPrefsHelper.syncValue(prefs, key);
            TaskExecutor.execute(new EditorCommitTask(defaultEditor));
        }

    }

}
