/*
 * Calls shock on the body's actor listener on take and recover on removal, and no stat on the body
 * is changed.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class ShockEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        lifeBody.getLifeBodyActorListener().shock();
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        // Recovery is left wholly to the listener.
        lifeBody.getLifeBodyActorListener().recover();
    }
}
