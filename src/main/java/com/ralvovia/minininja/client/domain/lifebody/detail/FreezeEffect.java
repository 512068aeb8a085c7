/*
 * Sends freeze to the body's actor listener on take and recover on removal. Neither hook reads or
 * writes the body's stats.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class FreezeEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        lifeBody.getLifeBodyActorListener().freeze();
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        // Undoing the freeze is the listener's job; this class keeps no state of its own.
        lifeBody.getLifeBodyActorListener().recover();
    }
}
