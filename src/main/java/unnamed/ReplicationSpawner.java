/*
 * Spawns a soldier copy of the caster one cell behind it. HeroSkillActor queues this with a 1
 * second delay when a REPLICATION skill is cast.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.battle.BattleArea;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.manager.SoundManager;

final class ReplicationSpawner implements Runnable {
    private final Hero.SkillInfo info;
    final HeroSkillActor owner;

    ReplicationSpawner(HeroSkillActor owner, Hero.SkillInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        SoldierHero soldier = new SoldierHero(this.owner.hero, this.owner.getAim());
        // The soldier's HP is the caster's final max HP times the damage bonus, so 800 times 0.5
        // gives 400.
        soldier.getLifeBody().setHp(this.owner.lifeBody.getFinalMaxHp() * this.info.getDamageBonus());
        soldier.playAppear();
        SoundManager.playSound(Assets.get("smoke.mp3", Sound.class));
        // One cell width back from the facing direction: left of the caster when aiming right,
        // right of it otherwise.
        soldier.setPosition(this.owner.getAim().equals(Aim.right) ? this.owner.getX() - BattleArea.cellWidth : this.owner.getX() + BattleArea.cellWidth,
              this.owner.getY());
        GameState.stage.addActor(soldier);
        // Added to both the stage and the hero manager, so it is drawn and also tracked by the
        // manager.
        GameState.heroManager.addUnit(soldier);
    }
}
