/*
 * Enumerates timed combat states, each bound at class load to one LifeBodyStateEffect flagged as
 * DOT or not. LifeBodyStateController reapplies a DOT effect about once per second and applies the
 * others once. Each constant holds a single effect object, so any field kept inside an effect
 * class would be shared by every body in that state.
 */
package com.ralvovia.minininja.client.domain.lifebody;

import com.ralvovia.minininja.client.domain.lifebody.detail.AimEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.AttractEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.CrazyEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.FaintEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.FreezeEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.GodEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.GuardEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.LightEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.RushEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.ShockEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.SlowEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.StrongEffect;
import com.ralvovia.minininja.client.domain.lifebody.detail.SunderEffect;

public enum LifeBodyState {
    faint(new FaintEffect().dot(false)),
    /**
     * light is the only DOT state here, and re-applying it also adds faint in LifeBody.
     */
    light(new LightEffect().dot(true)),
    shock(new ShockEffect().dot(false)),
    sunder(new SunderEffect().dot(false)),
    attract(new AttractEffect().dot(false)),
    strong(new StrongEffect().dot(false)),
    aim(new AimEffect().dot(false)),
    crazy(new CrazyEffect().dot(false)),
    rush(new RushEffect().dot(false)),
    guard(new GuardEffect().dot(false)),
    slow(new SlowEffect().dot(false)),
    freeze(new FreezeEffect().dot(false)),
    god(new GodEffect().dot(false));

    private LifeBodyStateEffect effect;

    private LifeBodyState(LifeBodyStateEffect effect){
        this.effect = effect;
    }

    public final LifeBodyStateEffect getEffect(){
        return effect;
    }



}
