/*
 * Battle backgrounds, each with a display name and a texture pack path; random has no pack of its
 * own and resolves to a concrete scene when its pack is requested.
 */
package com.ralvovia.minininja.client.domain.battle;

import unnamed.MathUtil;

public enum BattleScene {
    random("随机",""),
    barrack("兵营", "scene-bg-barrack.pack"),
    port("港口", "scene-bg-port.pack"),
    desert("沙漠", "scene-bg-desert.pack"),
    inferno("地狱", "scene-bg-inferno.pack");

    /**
     * 场景名称
     */
    private String sceneName;

    /**
     * 场景背景包路径
     */
    private String sceneBgPack;

    BattleScene(String sceneName, String sceneBgPack) {
        this.sceneName = sceneName;
        this.sceneBgPack = sceneBgPack;
    }

    public final String getSceneName() {
        return sceneName;
    }

    /**
     * random is swapped for barrack, port or desert, never inferno, while any other scene returns
     * its own pack directly.
     */
    public final String getSceneBgPack() {
        //随机获取一个
        BattleScene random=this;
        while (random.equals(BattleScene.random)){
            random=new BattleScene[]{BattleScene.barrack,BattleScene.port,BattleScene.desert}[MathUtil.randomIntBelow(3)];
        }

        return random.sceneBgPack;
    }
}
