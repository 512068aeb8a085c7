/*
 * Tracks one state's elapsed time on one LifeBody and decides when its effect fires and when it
 * expires. trigger adds each frame's deltaTime. A non-DOT effect fires on the first trigger only,
 * while a DOT effect fires whenever elapsed time reaches lastEffectTime plus one second.
 */
package com.ralvovia.minininja.client.domain.lifebody;

public class LifeBodyStateController {

    private static final int effectInterval = 1;  //每一秒触发一次

    private float deltaTime;

    private float duration;

    private LifeBodyState lifeBodyState;

    private float lastEffectTime = -1;  //-1表示没有触发过

    private boolean hasTakenEffect;  //是否已触发过效果

    public LifeBodyStateController(LifeBodyState lifeBodyState, float duration) {
        this.lifeBodyState = lifeBodyState;
        deltaTime = 0;
        this.duration = duration;
    }

    public float getLeftTime() {
        return duration - deltaTime;
    }

    /**
     * 是否已过期，可以删除
     */
    public boolean isOverTime() {
        // Expiry needs the effect to have fired and the remaining time to be strictly negative.
        // Example: with duration 2, a fired state expires once elapsed time passes 2, while an
        // untriggered controller is never expired.
        return (hasTakenEffect && getLeftTime() < 0);
    }


    /**
     * 触发状态效果
     *
     * @param deltaTime
     */
    public void trigger(LifeBody lifeBody, float deltaTime) {
        this.deltaTime += deltaTime;
        // 如果是非DOT单体效果
        if (!lifeBodyState.getEffect().isDot() && !hasTakenEffect) { // 处理非dot buff效果
            hasTakenEffect = true;
            lifeBodyState.getEffect().takeEffect(lifeBody);
        } else if (lifeBodyState.getEffect().isDot()) {
            hasTakenEffect = true;
            // Starting from -1, the first trigger fires at once and sets lastEffectTime to 0, with
            // the next firing at elapsed 1. Only one firing happens per call, so a long frame
            // catches up over later calls.
            if (this.deltaTime >= (lastEffectTime + effectInterval)) {
                lifeBodyState.getEffect().takeEffect(lifeBody);
                lastEffectTime += effectInterval;
            }
        }
    }

    public void remove(LifeBody lifeBody) {
        lifeBodyState.getEffect().removeEffect(lifeBody);
    }

    public boolean isHasTakenEffect() {
        return hasTakenEffect;
    }

    public void setHasTakenEffect(boolean hasTakenEffect) {
        this.hasTakenEffect = hasTakenEffect;
    }

    public LifeBodyState getLifeBodyState() {
        return lifeBodyState;
    }


}
