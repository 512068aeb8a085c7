/*
 * Puts the body into the listener's attract state on take and calls the listener's recover on
 * removal; the body's stats are left untouched.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class AttractEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        // This depends on getLifeBodyActorListener returning a listener already set on the body.
        lifeBody.getLifeBodyActorListener().attract();
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        lifeBody.getLifeBodyActorListener().recover();
    }
}
