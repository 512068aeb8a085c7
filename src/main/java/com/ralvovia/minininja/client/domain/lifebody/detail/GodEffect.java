/*
 * Both hooks are empty, so taking or removing this effect changes no field on the body and makes
 * no listener call.
 */
package com.ralvovia.minininja.client.domain.lifebody.detail;

import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyStateEffect;

public class GodEffect extends LifeBodyStateEffect {
    @Override
    public void takeEffect(LifeBody lifeBody) {

    }

    @Override
    public void removeEffect(LifeBody lifeBody) {

    }
}
