/*
 * Collects timing and device details for payment statistics and reports them through
 * StatsReporter. Callers stamp startTime and endTime in whole seconds. logEvent then builds an
 * "@@"-joined message whose layout and event name are both picked by the static logType. All state
 * is static, so the timestamps and logType are shared by every flow in the process.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Calendar;

public final class PaymentStats {
    /**
     * Seconds since the epoch, not milliseconds. Each stays 0, and is reported as "0", until its
     * record method runs.
     */
    private static long startTime = 0L;
    private static long endTime = 0L;
    private static long lastTime = 0L;
    /**
     * Selects both the message layout and the event name. The default -1 yields the message
     * "unknown" and the event "_pay_logaction".
     */
    public static int logType = -1;
    /**
     * Public and non-final, so any caller can reassign these; each starts equal to the number in
     * its name.
     */
    public static int code1001 = 1001;
    public static int code1002 = 1002;
    public static int code1003 = 1003;
    public static int code1004 = 1004;
    public static int code1005 = 1005;
    public static int code1006 = 1006;
    public static int code1007 = 1007;
    public static int code1008 = 1008;
    public static int code1009 = 1009;
    public static int code1010 = 1010;
    public static int code1011 = 1011;
    public static int code1012 = 1012;
    public static int code1013 = 1013;
    public static int code1014 = 1014;
    public static int code1015 = 1015;
    public static int code2001 = 2001;
    public static int code2002 = 2002;
    public static int code2003 = 2003;
    public static int code2004 = 2004;
    public static int code2005 = 2005;
    public static int code2006 = 2006;
    public static int code2007 = 2007;
    public static int code2008 = 2008;
    public static int code2009 = 2009;
    public static int code2010 = 2010;
    public static int code2011 = 2011;
    public static int code2012 = 2012;
    public static int code2013 = 2013;
    public static int code2014 = 2014;
    public static int code2015 = 2015;
    public static int code2016 = 2016;
    public static int code2017 = 2017;
    public static int code2018 = 2018;
    public static int code2019 = 2019;
    public static int code2020 = 2020;
    public static int code2021 = 2021;

    /**
     * Integer division by 1000 drops the milliseconds: a clock reading of 12,345 ms stores 12.
     */
    public static void recordStartTime() {
        startTime = Calendar.getInstance().getTimeInMillis() / 1000L;
    }

    /**
     * Uses whatever logType currently holds and passes type 0, which only appears in layout 4.
     */
    public static void logEvent(Context context, DialogCallback dialogCallback) {
        String eventName = getEventName();
        String logMessage = buildLogMessage(context, dialogCallback, 0);
        Logger2.debug("onEventRT", logMessage);
        StatsReporter.reportEvent(context, eventName, logMessage);
    }

    public static void logEventWithType(Context context, DialogCallback dialogCallback, int type) {
        // Sets logType to 4 and leaves it there. Later logEvent calls therefore also use layout 4
        // and the event name "_pay_logaction" until logType is changed again.
        logType = 4;
        String eventName = getEventName();
        String logMessage = buildLogMessage(context, dialogCallback, type);
        Logger2.debug("onEventRT", logMessage);
        StatsReporter.reportEvent(context, eventName, logMessage);
    }

    /**
     * Gathers fields from dialogCallback, AppUtil and Build, then joins the ones the current
     * logType needs with "@@".
     */
    private static String buildLogMessage(Context context, DialogCallback dialogCallback, int type) {
        String appId = dialogCallback.appId;
        String payCode = dialogCallback.payCode;
        String orderCount = String.valueOf(dialogCallback.orderCount);
        String tradeId = dialogCallback.tradeId;
        String amount = String.valueOf(dialogCallback.amount);
        String channelId = dialogCallback.channelId;
        // A null channel falls back to AppUtil's channel for the context.
        if (channelId == null) {
            channelId = AppUtil.getChannelId(context);
        }
        String programId = dialogCallback.programId;
        String appKey = dialogCallback.appKey;
        String appKeyCopy = dialogCallback.appKey;
        String imsi = AppUtil.getImsi();
        String deviceId = AppUtil.getDeviceId();
        String model = Build.MODEL;
        String productName = dialogCallback.productName;
        String osVersion = Build.VERSION.RELEASE;
        String screenSize = AppUtil.getDisplayMetrics(context).widthPixels + "*" + AppUtil.getDisplayMetrics(context).heightPixels;
        String networkOperator = AppUtil.getNetworkOperator();
        // Stays empty when the package lookup fails; the exception is printed, not rethrown.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String networkType = AppUtil.getNetworkType(context);
        String networkDetail;
        // This is an exact, case-sensitive match: only a networkType of "GPRS" leaves
        // networkDetail empty.
        if(networkType.compareTo("GPRS") == 0) {
            networkDetail = "";
        } else {
            networkDetail = AppUtil.getNetworkDetail(context);
        }
        String programIdCopy = dialogCallback.programId;
        String startTimeText = String.valueOf(startTime);
        String endTimeText = String.valueOf(endTime);
        // Current time in seconds, used only by layout 4.
        long l = Calendar.getInstance().getTimeInMillis() / 1000L;
        String msg;
        switch(logType) {
        case 1:
            // Layout 1 has 15 fields: app and device identity, screen size, network details, then
            // start and end times. programId appears twice, as programId and programIdCopy.
            msg = appId + "@@" + channelId + "@@" + programId + "@@" + appKey + "@@" + imsi + "@@" + deviceId
                    + "@@" + model + "@@" + osVersion + "@@" + screenSize + "@@" + networkType + "@@" + networkOperator
                    + "@@" + networkDetail + "@@" + programIdCopy + "@@" + startTimeText + "@@" + endTimeText;
            break;
        // Layouts 2 and 3 are identical: 16 fields starting with appId, payCode, orderCount,
        // tradeId and amount. Only the event name tells them apart.
        case 2:
            msg = appId + "@@" + payCode + "@@" + orderCount + "@@" + tradeId + "@@" + amount
                    + "@@" + channelId + "@@" + programId + "@@" + appKey + "@@" + imsi
                    + "@@" + deviceId + "@@" + networkType + "@@" + networkOperator
                    + "@@" + networkDetail + "@@" + programIdCopy + "@@" + startTimeText + "@@" + endTimeText;
            break;
        case 3:
            msg = appId + "@@" + payCode + "@@" + orderCount + "@@" + tradeId + "@@" + amount
                    + "@@" + channelId + "@@" + programId + "@@" + appKey + "@@" + imsi
                    + "@@" + deviceId + "@@" + networkType + "@@" + networkOperator
                    + "@@" + networkDetail + "@@" + programIdCopy + "@@" + startTimeText + "@@" + endTimeText;
            break;
        case 4:
            // Layout 4 has 14 fields, including the literal Android, the current seconds and the
            // type argument; appKey appears twice.
            msg = appId + "@@" + channelId + "@@" + versionName + "@@" + appKey + "@@" + appKeyCopy + "@@" + productName
                    + "@@" + imsi + "@@" + deviceId + "@@" + programIdCopy + "@@" + model
                    + "@@Android@@" + osVersion + "@@" + l + "@@" + type;
            break;
        default:
            msg = "unknown";
            break;
        }
        return msg;
    }

    public static void recordEndTime() {
        endTime = Calendar.getInstance().getTimeInMillis() / 1000L;
    }

    /**
     * Values 1 to 3 get their own event names; 4 and any other value share "_pay_logaction".
     */
    private static String getEventName() {
        String eventName;
        switch(logType) {
        case 1:
            eventName = "_pay_init";
            break;
        case 2:
            eventName = "_pay_auth";
            break;
        case 3:
            eventName = "_pay_pay";
            break;
        default:
            eventName = "_pay_logaction";
            break;
        }
        return eventName;
    }
}
