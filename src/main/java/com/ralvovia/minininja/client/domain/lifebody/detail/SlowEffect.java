/*
 * Divides attack speed by 1.3 and move speed by 1.5 on take. Removal multiplies both back by the
 * same factors, restoring them up to float rounding.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class SlowEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        lifeBody.setAttackSpeed(lifeBody.getAttackSpeed()/1.3f);
        lifeBody.setMoveSpeed(lifeBody.getMoveSpeed()/1.5f);
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        // For example, a move speed of 3.0 drops to 2.0 on take and returns to 3.0 here.
        lifeBody.setAttackSpeed(lifeBody.getAttackSpeed()*1.3f);
        lifeBody.setMoveSpeed(lifeBody.getMoveSpeed()*1.5f);
    }
}
