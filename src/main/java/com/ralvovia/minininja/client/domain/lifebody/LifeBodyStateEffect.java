/*
 * Base for state effects: takeEffect applies a state to a body and removeEffect undoes it. The
 * fluent dot flag chooses repeated per-second application over a single one.
 */
package com.ralvovia.minininja.client.domain.lifebody;

/**
 * 状态效果
 */
public abstract class LifeBodyStateEffect {

    /**
     * 是不是dot效果
     */
    protected boolean dot;
    /**
     * 增加BUFF
     * @param lifeBody
     */
    public abstract void takeEffect(LifeBody lifeBody);

    /**
     * 移除BUFF
     * @param lifeBody
     */
    public abstract void removeEffect(LifeBody lifeBody);

    public boolean isDot() {
        return dot;
    }

    public LifeBodyStateEffect dot(boolean dot) {
        this.dot = dot;
        return this;
    }


}
