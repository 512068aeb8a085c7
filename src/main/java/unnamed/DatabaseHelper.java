/*
 * SQLite helper for the mmiap.db file at schema version 1: onCreate makes the three tables on
 * first open, and onUpgrade does nothing.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's local store: licences (auth), the phone number and the copyright declaration. */
public final class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context) {
		// A null cursor factory gives the default cursors; a higher version number would call the
		// empty onUpgrade and leave the tables as they are.
		super(context, "mmiap.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table auth (appid text, paycode text, imsi text, notBefore integer, notAfter integer, orderId text, content text)");
		db.execSQL("create table phonenum (num text)");
		db.execSQL("create table copyright (appid text, imsi text, content text, apksignature text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
