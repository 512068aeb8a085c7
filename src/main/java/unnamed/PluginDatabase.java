/*
 * Keeps one SQLite table, plugin, keyed by action name, behind a process-wide singleton built on
 * the application context. insertPlugin writes rows that replace any existing row on conflict. c
 * reads one plugin's size column, and getPlugins turns every row into a PluginInfo. The schema is
 * at version 1, and onUpgrade does nothing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's plugins, one row per action name.
 */
public final class PluginDatabase extends SQLiteOpenHelper {
    /**
     * Created lazily inside the synchronized getInstance, so at most one helper exists per
     * process.
     */
    private static PluginDatabase instance;

    private PluginDatabase(Context context) {
        super(context, "saf_plugins.db", null, 1);
    }

    public static synchronized PluginDatabase getInstance(Context context) {
        if (instance == null) {
            // The helper keeps the application context rather than the caller's. The Context
            // passed on later calls is ignored.
            instance = new PluginDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // action_name is the primary key, so each action name has at most one row.
        db.execSQL("CREATE TABLE plugin (action_name TEXT PRIMARY KEY, name TEXT, package_name TEXT,"
                + " version INTEGER, latest_version INTEGER, option INTEGER, description TEXT, apk_url TEXT,"
                + " cert_digest TEXT, size TEXT, update_type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the plugin or replaces its row. */
    public final void insertPlugin(String name, String actionName, String packageName, int version,
            int latestVersion, int option, String description, String apkUrl, String certDigest,
            String size, String updateType) {
        ContentValues values = new ContentValues();
        values.put("action_name", actionName);
        values.put("name", name);
        values.put("package_name", packageName);
        values.put("version", version);
        values.put("latest_version", latestVersion);
        values.put("option", option);
        values.put("description", description);
        values.put("apk_url", apkUrl);
        values.put("cert_digest", certDigest);
        values.put("size", size);
        values.put("update_type", updateType);
        // CONFLICT_REPLACE deletes any row with the same action_name and then inserts this one, so
        // every column takes the new values.
        getWritableDatabase().insertWithOnConflict("plugin", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The plugin's size in KB, or null when it has no row. */
    public final String c(String actionName) {
        // Returns null when no row matches. The cursor is closed in finally even if reading
        // throws.
        Cursor cursor = getReadableDatabase().query("plugin", new String[] { "size" }, "action_name = ?",
                new String[] { actionName }, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The installed plugins: name, action, package and version. */
    public final List<PluginInfo> getPlugins() {
        List<PluginInfo> plugins = new ArrayList<PluginInfo>();
        Cursor cursor = getReadableDatabase().query("plugin",
                new String[] { "name", "action_name", "package_name", "version" }, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Indexes follow the projection: 0 is name, 1 action_name, 2 package_name and 3
            // version. The constructor takes the action and the version, and the setters add the
            // rest.
            PluginInfo info = new PluginInfo(cursor.getString(1), cursor.getInt(3));
            info.setName(cursor.getString(0));
            info.setPackageName(cursor.getString(2));
            plugins.add(info);
        }
        cursor.close();
        // An empty table gives an empty list, never null.
        return plugins;
    }
}
