/*
 * Each take deals 4% of the body's current hp as attack-type damage through the listener, passing
 * null and 0 as the last two arguments.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class LightEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        // With 500 hp the body takes 20 damage. Removal undoes nothing.
        lifeBody.getLifeBodyActorListener().sufferDamage(lifeBody.getHp()*0.04f, DamageType.attack,null,0);
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {

    }
}
