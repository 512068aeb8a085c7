/*
 * Makes one UsageRecorder call on a background thread, chosen by an action code fixed at
 * construction. The context-only constructor selects 6, session start. The label-and-extra
 * constructor selects 11, a tag with a value. The remaining constructor takes the code from the
 * caller. Any exception is logged and swallowed, so a recording failure never propagates out of
 * run.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class UsageRecordThread extends Thread
{
  private int action;
  private Context context;
  private String eventId = "";
  private String label = "";
  private String extra = "";

  UsageRecordThread(Context context)
  {
    this.context = context;
    this.action = 6;
  }

  /**
   * The caller supplies the action code; the string is the event id for actions 1 to 3 and the
   * label for actions 2, 9 and 12.
   */
  UsageRecordThread(Context context, int action, String label)
  {
    this.context = context;
    this.action = action;
    // The single string fills both eventId and label, so every action code receives it whichever
    // field that action reads.
    this.eventId = label;
    this.label = label;
  }

  UsageRecordThread(Context context, String label, String extra)
  {
    this.context = context;
    this.action = 11;
    this.label = label;
    this.extra = extra;
  }

  @Override
  public final void run()
  {
    try
    {
      // Codes 5 and 7, and any value not listed, do nothing.
      switch (this.action)
      {
      case 1:
        UsageRecorder.recordEvent(this.context, this.eventId);
        break;
      case 2:
        UsageRecorder.recordLabeledEvent(this.context, this.eventId, this.label);
        break;
      case 3:
        UsageRecorder.recordCustomEvent(this.context, this.eventId);
        break;
      case 4:
        // Page recording always passes null rather than a page name.
        UsageRecorder.recordPage(this.context, null);
        break;
      case 6:
        UsageRecorder.startSession(this.context);
        break;
      case 8:
        UsageRecorder.flush(this.context);
        break;
      case 9:
        UsageRecorder.recordTag(this.context, this.label);
        break;
      case 10:
        UsageRecorder.recordTag(this.context, null);
        break;
      case 11:
        UsageRecorder.recordTagValue(this.context, this.label, this.extra);
        break;
      case 12:
        UsageRecorder.recordMessage(this.context, this.label);
        break;
      default:
        break;
      }
    }
    catch (Exception e)
    {
      Log.e("MobileAgent", "Exception occurred when recording usage.");
      e.printStackTrace();
    }
  }
}
