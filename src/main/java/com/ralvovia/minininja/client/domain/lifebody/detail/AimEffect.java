/*
 * Raises a body's final crit by a factor of 1.5 on take and divides it back out on removal, so
 * each take needs one matching remove.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class AimEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {
        lifeBody.setFinalCrit(lifeBody.getFinalCrit()*1.5f);
    }

    @Override
    public void removeEffect(LifeBody lifeBody) {
        // Dividing by the same factor undoes the take: 0.2 becomes 0.3 and then 0.2 again, up to
        // float rounding.
        lifeBody.setFinalCrit(lifeBody.getFinalCrit()/1.5f);
    }
}
