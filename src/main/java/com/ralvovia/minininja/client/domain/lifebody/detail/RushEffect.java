/*
 * Multiplies move speed by 1.5 on take and divides it back on removal. For example, 2.0 becomes
 * 3.0 and then 2.0 again.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class RushEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        lifeBody.setMoveSpeed(lifeBody.getMoveSpeed()*1.5f);
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        // The removal must use the same factor, or the speed drifts.
        lifeBody.setMoveSpeed(lifeBody.getMoveSpeed()/1.5f);
    }
}
