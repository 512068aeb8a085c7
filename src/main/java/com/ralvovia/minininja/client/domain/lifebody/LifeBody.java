/*
 * Holds a combatant's live battle stats, copied from a Hero, and applies damage, healing, timed
 * states and skill cooldowns. Callers pass each frame's deltaTime to autoHeal,
 * refreshLifeBodyState and refreshSkillCd. hurt logs each non-lethal hit with the battle time from
 * GameState, which getRecentDamage later sums. Active states and cooldowns live in
 * ConcurrentHashMaps keyed by state and by skill. Move-speed and attack-speed setters notify an
 * attached LifeBodyActorListener.
 */
package com.ralvovia.minininja.client.domain.lifebody;

import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.Hero.SkillInfo;
import com.ralvovia.minininja.client.domain.hero.LifeBodyActorListener;
import com.ralvovia.minininja.client.domain.skill.Skill;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.GameState;

@SuppressWarnings("PMD")
public class LifeBody {
	
	/**
	 * 移动速度
	 */
	private float moveSpeed;
	
	/**
	 * 攻速
	 */
    private float attackSpeed; //攻速
    
    /**
     * 攻击力
     */
	private float finalAttack;
	
	/**
	 * 防御
	 */
	private float finalDefense;
	
    /**
     * 最大生命值
     */
    protected float finalMaxHp;
    
    /**
     * 当前生命值
     */
    protected volatile float hp;

    /**
     * 暴击
     */
    protected float finalCrit;

    /**
     * 当前状态
     */
    private Map<LifeBodyState, LifeBodyStateController> lifeBodyStateControllers;

    /**
     * 受到的伤害记录
     */
    private List<DamageRecord> damageRecords = new ArrayList<DamageRecord>();

    /**
     * 技能CD
     */
    private Map<Skill, Float> skillCds;
    /**
     * 自动回血时间间隔
     */
    private float autoHealCd;

    private Hero hero;

    /**
     * 数据改变监听器
     */
    private LifeBodyActorListener lifeBodyActorListener;

    /**
     * Only the maps are created here: stats stay 0, hero stays null, and hp starts at 0.
     */
    public LifeBody() {
        lifeBodyStateControllers = new ConcurrentHashMap<LifeBodyState, LifeBodyStateController>();
        skillCds = new ConcurrentHashMap<Skill, Float>();
    }

	/**
	 * The stats are copied once as primitives, so later changes to the hero don't reach this body.
	 * hp starts full.
	 */
	public LifeBody(Hero hero) {
        this.hero = hero;
        moveSpeed = hero.getMoveSpeed();
        attackSpeed = hero.getAttackSpeed();
        finalAttack = hero.getAttack();
        finalDefense = hero.getDefense();
        finalMaxHp = hero.getMaxHp();
        finalCrit = hero.getCrit();
        hp = finalMaxHp;
        lifeBodyStateControllers = new ConcurrentHashMap<LifeBodyState, LifeBodyStateController>();
        skillCds = new ConcurrentHashMap<Skill, Float>();
    }

    /**
     * @param damage
     * @return 个体被完全击破
     */
    public boolean hurt(float damage) {
        boolean isDestory = false;
        // Nothing clamps hp upward here, so negative damage raises hp past finalMaxHp.
        hp -= damage;
        // Example: hp 50 and damage 80 set hp to 0 and return true. Active states are cleared
        // without calling their removeEffect, and the killing hit is never recorded.
        if (hp <= 0) {
            hp = 0;
            lifeBodyStateControllers.clear();
            isDestory = true;
        } else {
            damageRecords.add(new DamageRecord(GameState.battleResult.getGameTime(), damage));
        }
        return isDestory;
    }

    /**
     * 加血
     *
     * @param hp
     */
    public void heal(float hp) {
        // Capped at finalMaxHp, but a negative amount lowers hp with no floor at 0.
        this.hp += hp;
        if (this.hp > finalMaxHp) {
            this.hp = finalMaxHp;
        }
    }

    /**
     * 自动加血
     * 冷却结束后每秒恢复4%最大生命值
     * @param deltaTime
     */
    public void autoHeal(float deltaTime) {
        if(hp > 0){
            // The countdown keeps running every frame while alive. Once it reaches 0 or below,
            // healing is 4% of max HP per second, scaled by the frame. Example: maxHp 1000 and
            // deltaTime 0.5 give 20 HP. autoHealCd starts at 0, so healing is immediate until
            // resetAutoHeal sets it to 3.
            autoHealCd -= deltaTime;
            if(autoHealCd <= 0){
                this.heal(finalMaxHp * deltaTime * 0.04f);
            }
        }
    }

    public void resetAutoHeal(){
        autoHealCd = 3;
    }

    public void refreshLifeBodyState(float deltaTime) {
        // Expired states are collected and deleted after the loop. Their removeEffect runs first,
        // and they are not triggered in that frame.
        List<LifeBodyState> remoteList = new ArrayList<LifeBodyState>();
        for (LifeBodyStateController controller : lifeBodyStateControllers.values()) {
            if (!controller.isOverTime()) {
                controller.trigger(this, deltaTime);
            } else {
                controller.remove(this);
                remoteList.add(controller.getLifeBodyState());
            }
        }
        for (LifeBodyState lifeBodyState : remoteList) {
            lifeBodyStateControllers.remove(lifeBodyState);
        }
    }

    public void addLifeBodyState(LifeBodyState lifeBodyState, float duration) {
        if(lifeBodyState != null) {
            LifeBodyStateController lifeBodyStateController = lifeBodyStateControllers.get(lifeBodyState);
            LifeBodyStateController newLifeBodyStateController = new LifeBodyStateController(lifeBodyState, duration);
            // A state that is already active is replaced only when the new duration exceeds its
            // remaining time. The new controller copies hasTakenEffect, so a non-DOT effect isn't
            // applied twice. A shorter duration is ignored.
            if (lifeBodyStateController != null) {
                if (lifeBodyStateController.getLeftTime() < duration) {
                    //将已经生效的状态复制到新状态实体中
                    newLifeBodyStateController.setHasTakenEffect(lifeBodyStateController.isHasTakenEffect());
                    lifeBodyStateControllers.put(lifeBodyState, newLifeBodyStateController);
                }
                // This chaining runs on any re-application of light or slow, even one that didn't
                // refresh the timer. It adds faint for 1 second or freeze for 2 seconds. A first
                // application only stores the controller.
                if(lifeBodyState.equals(LifeBodyState.light)){
                    addLifeBodyState(LifeBodyState.faint, 1);
                }else if(lifeBodyState.equals(LifeBodyState.slow)){
                    addLifeBodyState(LifeBodyState.freeze, 2);
                }
            } else {
                lifeBodyStateControllers.put(lifeBodyState, newLifeBodyStateController);
            }
        }
    }


    public void refreshSkillCd(float deltaTime) {
        List<Skill> removeList = new ArrayList<Skill>();
        for(Skill skill : skillCds.keySet()){
            // Example: a cooldown of 0.3 with deltaTime 0.5 drops to -0.2, so the skill is removed
            // and checkSkillCd then reports it ready.
            float leftCd = skillCds.get(skill) - deltaTime;
            if(leftCd > 0){
                skillCds.put(skill, leftCd);
            }else{
                removeList.add(skill);
            }
        }
        for(Skill skill : removeList){
            skillCds.remove(skill);
        }
    }

    public boolean checkSkillCd(Skill skill){
        // A skill is ready exactly when it has no cooldown entry.
        return !skillCds.containsKey(skill);
    }

    public void startSkillCd(SkillInfo skillInfo){
        // Only skills whose effect cooldown is positive get an entry. The stored length comes from
        // skillInfo.getCd(), not from the effect.
        if(skillInfo.getSkill().getEffect().getCd() > 0) {
            skillCds.put(skillInfo.getSkill(), skillInfo.getCd());
        }
    }

    /**
     * 获取最近的伤害
     *
     * @param time
     */
    public float getRecentDamage(float time) {
        float totalDamage = 0f;
        Iterator<DamageRecord> iterator = damageRecords.iterator();
        while (iterator.hasNext()) {
            DamageRecord damageRecord = iterator.next();
            // Records older than 10 seconds are pruned while summing, so a window longer than 10
            // still covers only 10. Example: at game time 30 with time 5, records before 20 are
            // deleted and those at 25 or later are summed.
            if (damageRecord.getGameTime() < GameState.battleResult.getGameTime() - 10f) {
                iterator.remove();
            } else if (damageRecord.getGameTime() >= GameState.battleResult.getGameTime() - time) {
                totalDamage += damageRecord.getDamage();
            }
        }
        return totalDamage;
    }

    public float getHp() {
        return hp;
    }

    /**
     * No clamp to 0 or to finalMaxHp here, unlike heal and hurt.
     */
    public void setHp(float hp) {
        this.hp = hp;
    }

    public Hero getHero() {
        return hero;
    }

    public Set<LifeBodyState> getLifeBodyStates(){
        // Returns the map's live key view, so it reflects states added or removed later.
        return lifeBodyStateControllers.keySet();
    }

	public float getMoveSpeed() {
		return moveSpeed;
	}

	/**
	 * The field is set before the listener is told, so the listener can read the new value; with
	 * no listener attached the change is silent.
	 */
	public void setMoveSpeed(float moveSpeed) {
		this.moveSpeed = moveSpeed;
		if(lifeBodyActorListener != null){
			lifeBodyActorListener.changeMoveSpeed();
		}
	}


	public float getAttackSpeed() {
		return attackSpeed;
	}


	public void setAttackSpeed(float attackSpeed) {
		this.attackSpeed = attackSpeed;
		if(lifeBodyActorListener != null){
			lifeBodyActorListener.changeAttackSpeed();
		}
	}


	public LifeBodyActorListener getLifeBodyActorListener() {
		return lifeBodyActorListener;
	}

	public void setLifeBodyActorListener(LifeBodyActorListener lifeBodyActorListener) {
		this.lifeBodyActorListener = lifeBodyActorListener;
	}

	public float getFinalAttack() {
		return finalAttack;
	}

	public void setFinalAttack(float finalAttack) {
		this.finalAttack = finalAttack;
	}

	public float getFinalDefense() {
		return finalDefense;
	}

	public void setFinalDefense(float finalDefense) {
		this.finalDefense = finalDefense;
	}

	public float getFinalCrit() {
		return finalCrit;
	}

	public void setFinalCrit(float finalCrit) {
		this.finalCrit = finalCrit;
	}

	public float getFinalMaxHp() {
		return finalMaxHp;
	}

	/**
	 * Current hp is left unchanged, so lowering the max can leave hp above it until the next heal
	 * clamps it.
	 */
	public void setFinalMaxHp(float finalMaxHp) {
		this.finalMaxHp = finalMaxHp;
	}
	
}
