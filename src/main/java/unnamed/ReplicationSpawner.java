package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.battle.BattleArea;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.manager.SoundManager;

/**
 * Runs one second after a REPLICATION cast and spawns a SoldierHero copy of the caster.
 */
final class ReplicationSpawner implements Runnable {
    private final Hero.SkillInfo info;
    final HeroSkillActor owner;

    ReplicationSpawner(HeroSkillActor paramSkillActor, Hero.SkillInfo paramSkillInfo) {
        this.owner = paramSkillActor;
        this.info = paramSkillInfo;
    }

    @Override
    public final void run() {
        SoldierHero localSoldierHero = new SoldierHero(this.owner.hero, this.owner.getAim());
        // The damage bonus acts as a fraction of the caster's max HP. For example, 1000 × 0.5
        // gives 500.
        localSoldierHero.getLifeBody().setHp(this.owner.lifeBody.getFinalMaxHp() * this.info.getDamageBonus());
        localSoldierHero.playAppear();
        SoundManager.playSound(Assets.get("smoke.mp3", Sound.class));
        // Placed one cell behind the caster, on the side opposite its aim.
        localSoldierHero.setPosition(this.owner.getAim().equals(Aim.right) ? this.owner.getX() - BattleArea.cellWidth : this.owner.getX() + BattleArea.cellWidth,
              this.owner.getY());
        GameState.stage.addActor(localSoldierHero);
        // Joins the stage and the hero manager.
        GameState.heroManager.addUnit(localSoldierHero);
    }
}
