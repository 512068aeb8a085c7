package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;

final class BattleHttpListener implements Net.HttpResponseListener {
    final BattleMatchListener listener;

    BattleHttpListener(BattleMatchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleHttpResponse(Net.HttpResponse response) {
        // Any response, whatever its status code, counts as reachable and opens hero selection for
        // versus mode, on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                listener.owner.stage.addActor(new TeamSelectWindow(BattleLevel.vs));
                listener.owner.hideLoading();
            }
        });
    }

    @Override
    public final void failed(Throwable error) {
        Gdx.app.postRunnable(new BattleMatchErrorRunnable(this));
    }
}
