/*
 * Multiplies final defense by 1.5 on take and divides by 1.5 on removal. For example, 40 rises to
 * 60 and then drops back to 40.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class GuardEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        lifeBody.setFinalDefense(lifeBody.getFinalDefense()*1.5f);
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        lifeBody.setFinalDefense(lifeBody.getFinalDefense()/1.5f);
    }
}
