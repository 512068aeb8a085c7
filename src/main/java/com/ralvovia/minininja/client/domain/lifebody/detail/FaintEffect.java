/*
 * Delegates to the body's actor listener, calling faint on take and recover on removal, and
 * changes no numeric stat on the body.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class FaintEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        lifeBody.getLifeBodyActorListener().faint();
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        // The same recover call ends several listener-driven states, so it is not specific to
        // fainting.
        lifeBody.getLifeBodyActorListener().recover();
    }
}
