/*
 * Multiplies attack speed by 1.3 on take and divides it back on removal. For example, 1.0 becomes
 * 1.3 and then returns to 1.0.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class CrazyEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        // Scaling the current value lets the boost stack multiplicatively with other speed
        // changes.
        lifeBody.setAttackSpeed(lifeBody.getAttackSpeed()*1.3f);
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        lifeBody.setAttackSpeed(lifeBody.getAttackSpeed()/1.3f);
    }
}
