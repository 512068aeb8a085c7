package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;

import mm.purchasesdk.fingerprint.IdentifyApp;

public class SqliteOrderStore implements OrderStore {
	private static final String logTag = SqliteOrderStore.class.getSimpleName();

    /**
     * Replaced on every method call, so they only refer to the latest operation's connection.
     */
    protected DatabaseHelper dbHelper;
    protected SQLiteDatabase database;
    /**
     * Set to the caller's DialogCallback by queryAuth and getCopyright; verifyOrder and
     * getVerifiedOrderId read it after queryAuth has run.
     */
    protected DialogCallback orderInfo;
    private Context context;

	public SqliteOrderStore(Context context)
	{
        this.context = context;
	}

    /**
     * Returns one column of the auth row matching the order's appid and paycode and the current
     * AppUtil IMSI, only while notAfter is later than now; otherwise it returns null.
     */
    private String queryAuth(String columnName, DialogCallback orderObj) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        orderInfo = orderObj;
        // Current time in milliseconds since the epoch, bound as the notAfter lower limit.
        String now = String.valueOf(Calendar.getInstance().getTimeInMillis());
        String imsi = AppUtil.getImsi();
        Cursor cursor = database.query("auth", new String[]{columnName},
                "appid=? and paycode=? and imsi=? and notAfter>?", new String[]{orderInfo.appId, orderInfo.payCode, imsi, now}, null, null, null);
        cursor.moveToFirst();
        // The row count, not moveToFirst's return value, decides whether a value exists.
        if (cursor.getCount() == 0) {
          cursor.close();
          dbHelper.close();
          return null;
        }
        String result = cursor.getString(cursor.getColumnIndex(columnName));
        cursor.close();
        dbHelper.close();
        return result;
    }

    /**
     * Returns the num column of the first phonenum row, or null when the table is empty.
     */
    public final String queryPhoneNum()
    {
        Object str = null;
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        String curTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        Cursor cursor = database.query("phonenum", new String[]{"*"}, null, null, null, null, null);
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            cursor.close();
            dbHelper.close();
            return null;
        }
        str = cursor.getString(cursor.getColumnIndex("num"));
        cursor.close();
        dbHelper.close();
        return (String) str;
    }

    @Override
    public final String getCopyright(Context context, DialogCallback orderObj) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        orderInfo = orderObj;
        Cursor cursor = database.query("copyright", new String[]{"content", "apksignature"}, "appid=? and imsi=?",
                new String[]{orderInfo.appId, AppUtil.getImsi()}, null, null, null);
        cursor.moveToFirst();
        if(cursor.getCount() == 0) {
            cursor.close();
            dbHelper.close();
            return null;
        }
        String signature = cursor.getString(cursor.getColumnIndex("apksignature"));
        Logger2.debug(logTag, "database signature=" + signature);
        int result = IdentifyApp.checkSignature(signature);
        if(result != 0) {
            Logger2.debug(logTag, "signature is error!");
            cursor.close();
            dbHelper.close();
            dbHelper = new DatabaseHelper(this.context);
            database = dbHelper.getWritableDatabase();
            database.execSQL("delete from copyright");
            dbHelper.close();
            return null;
        }
        String content = cursor.getString(cursor.getColumnIndex("content"));
        cursor.close();
        dbHelper.close();
        return content;
    }

    @Override
    public final String getVerifiedOrderId(SdkResponse response, DialogCallback orderObj) {
        // Makes two separate queries. orderId is returned only when content exists and
        // verification against the configured license key returns 104.
        String content = queryAuth("content", orderObj);
        String orderId = queryAuth("orderId", orderObj);
        Logger2.debug(logTag, "content =" + content + " orderID=" + orderId);
        if (content != null) {
            int result = LicenseVerifier.verifyLicense(context, content, ConfigHolder.getInstance().config.licenseKey, orderId, orderInfo);
            if(result != 104) {
                return null;
            }
            return orderId;
        }
        return null;
    }

    /**
     * Holds at most one number, because the table is emptied before the insert; AppUtil receives
     * the same value.
     */
    public final void savePhoneNum(String phoneNum) {
        ContentValues values = new ContentValues();
        values.put("num", phoneNum);
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from phonenum");
        database.insert("phonenum", null, values);
        dbHelper.close();
        AppUtil.setPhoneNum(phoneNum);
    }

    public final void deleteAuth(String appId, String payCode, String imsi) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        database.delete("auth", "appID = ? and paycode = ? and imsi = ?", new String[]{appId, payCode, imsi});
        dbHelper.close();
    }

    public final void saveAuth(String appId, String payCode, String content,
            long startDate, long endDate, String orderId, String imsi) {
        // startDate and endDate are stored unchanged in notBefore and notAfter; queryAuth compares
        // notAfter with the current milliseconds.
        ContentValues values = new ContentValues();
        values.put("imsi", imsi);
        values.put("appid", appId);
        values.put("paycode", payCode);
        values.put("notBefore", Long.valueOf(startDate));
        values.put("notAfter", Long.valueOf(endDate));
        values.put("orderId", orderId);
        values.put("content", content);
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        // Deleting the same appid, paycode and imsi first leaves one auth row per key.
        database.delete("auth", "appID = ? and paycode = ? and imsi = ?", new String[]{appId, payCode, imsi});
        database.insert("auth", null, values);
        dbHelper.close();
    }

    @Override
    public final boolean verifyOrder(RequestBuilder paramBuilder, SdkResponse response, DialogCallback orderObj) {
        // Unlike getVerifiedOrderId, this uses orderInfo.licenseKey and records the verifier
        // result in ErrorCodes. On 104 the orderId is written into the response.
        String content = queryAuth("content", orderObj);
        String orderId = queryAuth("orderId", orderObj);
        if (content != null) {
            int result = LicenseVerifier.verifyLicense(context, content, orderInfo.licenseKey, orderId, orderInfo);
            ErrorCodes.setCode(result);
            if (result == 104) {
                response.setOrderId(orderId);
                return true;
            }
        }

        return false;
    }

    @Override
    public final String queryOrderInfo(RequestBuilder paramBuilder, SdkResponse response, DialogCallback orderObj) {
        return null;
    }

    /**
     * Empties the phonenum table; unlike savePhoneNum, it leaves AppUtil's phone number unchanged.
     */
    public final void clearPhoneNum()
    {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from phonenum");
        dbHelper.close();
    }

    public final void saveCopyright(String appId, String content, String imsi)
    {
        ContentValues values = new ContentValues();
        values.put("imsi", imsi);
        values.put("appid", appId);
        values.put("content", content);
        // The app's current signature is saved next to the content so that getCopyright can check
        // it on later reads.
        String signature = IdentifyApp.getSignature();
        values.put("apksignature", signature);
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        database.delete("copyright", "appID = ? and imsi = ?", new String[]{appId, imsi});
        database.insert("copyright", null, values);
        dbHelper.close();
    }

    @Override
    public final String queryOrderDetail(RequestBuilder paramBuilder, SdkResponse response, DialogCallback orderObj) {
        return null;
    }

    @Override
    public final int getOrderStatus(RequestBuilder paramBuilder, SdkResponse response, DialogCallback orderObj) {
        return -1;
    }
}
