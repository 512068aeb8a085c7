/*
 * Fixed table of battle visual effects, each bundling a position offset, a play duration, a repeat
 * count, delays before showing and before taking effect, and a sound file with its own start
 * delay. The constructor sets every value once, and the final getters only read them. tornado is
 * the only effect with a nonzero x offset, while blackhole, fireimpact and spokerock use negative
 * y offsets.
 */
package com.ralvovia.minininja.client.domain.battle;

/**
 * 战斗特效
 *
 */
public enum BattleEffect {
    sandglass(0, 10, 0.2f, 1, 0, 0.2f, 0, "ice-3.ogg"),
    appear(0, 10, 1.2f, 1, 0, 0.0f, 0, "smoke.mp3"), heal(0, 8, 1.5f, 1, 0.9f, 1.0f, 1.0f, "heal-1.ogg"),
    /**
     * rochshield is the only effect that repeats, four times, with each run lasting 0.5.
     */
    rochshield(0, 30, 0.5f, 4, 0, 0.0f, 0.7f, "rock.ogg"),

    frostarrow(0, 10, 1.0f, 1, 0, 0.2f, 0, "ice-4.ogg"),
    bombarrow(0, 10, 1.0f, 1, 0, 0.2f, 0, "fire-3.ogg"),

    blackhole(0, -5, 0.8f, 1, 0, 0.2f, 0.1f, "shock.ogg"),

    fireimpact(0, -10, 1.0f, 1, 1.0f, 1.0f, 0.0f, "fire-2.ogg"),
    tornado(30, 20, 1.0f, 1, 0.9f, 1.0f, 1.0f, "wind.ogg"),
    icestorm(0, 10, 0.7f, 1, 0.9f, 1.0f, 1.0f, "ice-2.ogg"),
    spokerock(0, -5, 0.9f, 1, 0.9f, 1.0f, 0.7f, "rock.ogg"),
    thunder(0, 20, 0.8f, 1, 0.9f, 1.0f, 0.8f, "thunder.ogg"),

    crack(0, 10, 0.8f, 1, 0f, 0.2f, 0.0f, "bomb.ogg"),

    frostblade(0, 0, 0.2f, 1, 0, 0.2f, 0, "ice-1.ogg"),
    ghostblade(0, 0, 0.2f, 1, 0, 0.2f, 0, "electricity.ogg"),
    fireblade(0, 0, 0.2f, 1, 0, 0.2f, 0, "fire-1.ogg"),
    ;

    /**
     * x轴位移
     */
    private int xOffset;
    /**
     * y轴位移
     */
    private int yOffset;
    /**
     * 动作时间
     */
    private float duration;
    /**
     * 重复次数
     */
    private int repeatCount;
    /**
     * 展示延迟，表示经过多少时间之后才frame渲染
     */
    private float showDelay;
    /**
     * 效果释放的准备时间
     */
    private float prepareDelay;
    //声音，指定一个声音
    private String sound;
    //声音延迟，表示经过多少时间之后才播放声音
    private float soundDelay;

    /**
     * Arguments come in the order x, y, duration, repeats, show delay, prepare delay, sound delay,
     * then the sound name, which differs from the field order; for heal that means a 1.5 duration,
     * a 0.9 show delay, a 1.0 prepare delay and a 1.0 sound delay with heal-1.ogg.
     */
    BattleEffect(int xOffset, int yOffset, float duration, int repeatCount, float showDelay, float prepareDelay, float soundDelay, String sound) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.duration = duration;
        this.repeatCount = repeatCount;
        this.showDelay = showDelay;
        this.prepareDelay = prepareDelay;
        this.soundDelay = soundDelay;
        this.sound = sound;
    }

    public final int getXOffset() {
        return xOffset;
    }

    public final int getYOffset() {
        return yOffset;
    }

    public final float getDuration() {
        return duration;
    }

    public final float getShowDelay() {
        return showDelay;
    }

    public final float getPrepareDelay() {
        return prepareDelay;
    }

    public final String getSound() {
        return sound;
    }

    public final float getSoundDelay() {
        return soundDelay;
    }

    public final int getRepeatCount() {
        return repeatCount;
    }
}
