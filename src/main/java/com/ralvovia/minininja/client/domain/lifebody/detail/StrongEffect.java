/*
 * Multiplies final attack by 1.5 on take and divides it back on removal. For example, 100 becomes
 * 150 and then 100 again.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class StrongEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        lifeBody.setFinalAttack(lifeBody.getFinalAttack()*1.5f);
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        // Dividing by the factor, rather than resetting, keeps other changes intact.
        lifeBody.setFinalAttack(lifeBody.getFinalAttack()/1.5f);
    }
}
