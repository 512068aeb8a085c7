/*
 * Divides final defense by 1.5 on take and multiplies it back on removal. For example, 30 falls to
 * 20 and then returns to 30.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class SunderEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        lifeBody.setFinalDefense(lifeBody.getFinalDefense()/1.5f);
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        // Removal applies the inverse of the take, so the two calls must pair one to one.
        lifeBody.setFinalDefense(lifeBody.getFinalDefense()*1.5f);
    }
}
