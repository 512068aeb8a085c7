/*
 * Runs on the given Looper's thread and reacts to one message code from SafFrameworkManager. For
 * 0x6f it hands the manager's current task code and converted task data to a new ActionRunner,
 * then empties that task data; every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import safiap.framework.SafFrameworkManager;

// handler for messages sent by the framework manager
public final class FrameworkHandler extends Handler {
  private SafFrameworkManager framework;

  public FrameworkHandler(SafFrameworkManager framework, Looper looper) {
    super(looper);
    this.framework = framework;
  }

  // handle framework message according to msg.what
  @Override
  public final void handleMessage(Message message) {
    super.handleMessage(message);
    SafFrameworkManager.getLogger().debug((new StringBuilder("handle message: "))
        .append("msg.what: ").append(message.what).toString());
    switch (message.what) {
      case 0x6f:
        new ActionRunner(framework).run(SafFrameworkManager
            .getTaskCode(framework), DataConverter
                .convert(SafFrameworkManager.getTaskData(framework)));
        // Cleared only after run returns, so the data was already converted before being emptied.
        SafFrameworkManager.getTaskData(framework).clear();
        return;

      default:
        return;
    }
  }
}
