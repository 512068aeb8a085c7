/*
 * Receives an updated list of plugins and a notice that updating has finished.
 */
package unnamed;

import java.util.ArrayList;

public abstract interface PluginCallback
{
  public abstract void onUpdateList(ArrayList<PluginInfo> plugins);

  public abstract void onUpdateFinished();
}
