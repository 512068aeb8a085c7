/*
 * Popup for one hero skill: it shows the skill's icon, level and name, a description built per
 * skill type, a preview of the next level, the gem cost, and an upgrade button wired to
 * SkillUpgradeListener. Level 3 is treated as the maximum, where the preview is empty and the cost
 * and button are hidden. The description and preview share per-skill rules: a 1.25 factor at level
 * 3 for durations and clone health, 10 points per level for the samurai skills, and 0.1 per level
 * above 1 for rockshield.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.Assets.GameFont;
import com.ralvovia.minininja.client.domain.hero.Hero.SkillInfo;
import com.ralvovia.minininja.client.domain.skill.Skill;

/**
 * 技能升级界面
 */
final class SkillUpgradePanel extends BaseWindow {
    /**
     * Owning hero select window; it supplies the atlases and the hero, and the listener refreshes
     * its panels after an upgrade.
     */
    final HeroSelectWindow screen;
    private SkillInfo skillInfo;
    /**
     * Package visible so SkillUpgradeListener can show the new level.
     */
    Label levelLabel;
    private Image gemIcon;
    private Label gemCountLabel;
    private ImageButton upgradeButton;

    public SkillUpgradePanel(HeroSelectWindow screen, SkillInfo skillInfo) {
        this.screen = screen;
        this.skillInfo = skillInfo;
        AtlasRegion bgRegion = screen.otherAtlas.findRegion("bg-popup-4");
        Image bg = new Image(bgRegion);
        centerOn(bg);
        addActor(bg);

        TextureRegionDrawable image = TextureRegions.getSkillIcon(skillInfo.getSkill());
        Image skillIcon = new Image(image);
        skillIcon.setPosition(110, 150);
        skillIcon.setScale(1.2f);
        addActor(skillIcon);

        levelLabel = LabelFactory.createLabel("Lv " + String.valueOf(skillInfo.getLevel()));
        levelLabel.setPosition(120, 123);
        addActor(levelLabel);

        Label label = LabelFactory.createLabel(skillInfo.getSkill().getEffect().getName());
        label.setPosition(175, 177);
        addActor(label);

        Skill skill = this.skillInfo.getSkill();
        // Builds the description: the effect description first, then skill-specific text, then an
        // optional cooldown.
        StringBuffer sb = new StringBuffer();
        sb.append(skill.getEffect().getDesc());
        // rockshield, samurai and skillcopy descriptions leave out the cooldown
        boolean showCooldown = true;
        // Duration skills show the state duration, 25% longer from level 3, e.g. an 8 s duration
        // shows 10 at level 3.
        switch (skill) {
            case coolkiller:
            case doublehit:
            case firehug:
            case crazyaura:
            case guardaura:
            case rushaura: {
                sb.append("，持续");
                if (this.skillInfo.getLevel() >= 3) {
                    sb.append(formatSeconds(skill.getEffect().getStateDuration() * 1.25f));
                } else {
                    sb.append(formatSeconds(skill.getEffect().getStateDuration()));
                }
                sb.append("秒。");
                break;
            }
            case replication: {
                sb.append("，分身生命值为最大生命值的");
                if (this.skillInfo.getLevel() >= 3) {
                    // Clone health as a percent of max health, e.g. a damage bonus of 0.4 gives
                    // 40, or 50 at level 3.
                    sb.append(formatSeconds(skill.getEffect().getDamageBonus() * 1.25f * 100));
                } else {
                    sb.append(formatSeconds(skill.getEffect().getDamageBonus() * 100));
                }
                sb.append("%！");
                break;
            }
            case rockshield: {
                sb.append("伤害减免比例为");
                // Reduction rises 0.1 per level above 1, e.g. base 0.2 at level 3 gives (0.2 +
                // 0.2) * 100 = 40%.
                sb.append(formatSeconds((skill.getEffect().getDamageBonus() + (this.skillInfo.getLevel() - 1) * 0.1f) * 100));
                sb.append("%！（被动技能）");
                showCooldown = false;
                break;
            }
            case samuraiheart:
            case samuraipower:
            case samuraihonor: {
                sb.append("，属性提升");
                // 10 points per level, e.g. level 2 shows 20%.
                sb.append(this.skillInfo.getLevel() * 10);
                sb.append("%！（被动技能）");
                showCooldown = false;
                break;
            }
            case skillcopy: {
                sb.append("（复制技能等级为");
                sb.append(this.skillInfo.getLevel());
                sb.append("级）");
                showCooldown = false;
                break;
            }
            default: {
                // Other skills mention damage only at level 3, as (1 + bonus) * 100 truncated to
                // int, e.g. a bonus of 0.5 gives 150%.
                if (this.skillInfo.getLevel() >= 3) {
                    sb.append("，效果为攻击力的");

                    sb.append((int) ((1 + this.skillInfo.getDamageBonus()) * 100));
                    sb.append("%！");
                }
            }
        }
        // Cooldown is appended only when showCooldown survived the switch and the skill has a
        // positive cooldown.
        if (showCooldown) {
            float cd = this.skillInfo.getCd();
            if (cd > 0) {
                sb.append("（冷却为");
                sb.append(formatSeconds(cd));
                sb.append("秒）");
            }
        }

        String str = sb.toString();
        LabelStyle labelStyle = new LabelStyle(
                Assets.getFont(GameFont.zh_CN_Min), Color.WHITE);
        // Wrapped to 300 px under the name at y 140; the preview label below sits at y 95.
        Label l2 = new WrappedLabel(str, labelStyle);
        l2.setPosition(label.getX(), 140);
        l2.setWidth(300);
        l2.setWrap(true);
        addActor(l2);

        String txtUpgrade;
        // At max level, no upgrade preview is shown.
        if (this.skillInfo.getLevel() >= 3) {
            txtUpgrade = "";
        } else {
            Skill skill2 = this.skillInfo.getSkill();
            // sb2 collects the one-line preview of what the next level changes.
            StringBuffer sb2 = new StringBuffer();
            switch (skill2) {
                case coolkiller:
                case doublehit:
                case firehug:
                case crazyaura:
                case guardaura:
                case rushaura: {
                    // Upgrading from level 1 shortens the cooldown; from level 2 it lengthens the
                    // duration.
                    if (this.skillInfo.getLevel() == 1) {
                        appendCooldownChange(sb2);
                        break;
                    }
                    if (this.skillInfo.getLevel() == 2) {
                        sb2.append("升级后持续时间： ");
                        sb2.append(formatSeconds(skill2.getEffect().getStateDuration()));
                        sb2.append("秒 -> ");
                        sb2.append(formatSeconds(skill2.getEffect().getStateDuration() * 1.25f));
                        sb2.append("秒！");
                    }
                    break;
                }
                case replication: {
                    if (this.skillInfo.getLevel() == 1) {
                        appendCooldownChange(sb2);
                        break;
                    }
                    // At level 2, the preview shows the base clone health and 1.25 times it, e.g.
                    // 40% -> 50%.
                    if (this.skillInfo.getLevel() == 2) {
                        sb2.append("升级后分身生命值： ");
                        sb2.append(formatSeconds(skill2.getEffect().getDamageBonus() * 100));
                        sb2.append("% -> ");
                        sb2.append(formatSeconds(skill2.getEffect().getDamageBonus() * 1.25f * 100));
                        sb2.append("%！");
                    }
                    break;
                }
                case rockshield: {
                    sb2.append("升级后伤害减免： ");
                    // Shows the current reduction and the value with another 0.1 added, e.g. level
                    // 1 with base 0.2 gives 20% -> 30%.
                    sb2.append(formatSeconds((skill2.getEffect().getDamageBonus() + (this.skillInfo.getLevel() - 1) * 0.1f) * 100));
                    sb2.append("% -> ");
                    sb2.append(formatSeconds((skill2.getEffect().getDamageBonus() + this.skillInfo.getLevel() * 0.1f) * 100));
                    sb2.append("%");
                    break;
                }
                case samuraiheart:
                case samuraipower:
                case samuraihonor: {
                    sb2.append("升级后属性提升： ");
                    sb2.append(this.skillInfo.getLevel() * 10);
                    sb2.append("% -> ");
                    // E.g. level 2 previews 20% -> 30%.
                    sb2.append((this.skillInfo.getLevel() + 1) * 10);
                    sb2.append("%");
                    break;
                }
                case skillcopy: {
                    sb2.append("升级后复制技能等级： ");
                    // E.g. level 1 previews 1 -> 2.
                    sb2.append(this.skillInfo.getLevel());
                    sb2.append("级 -> ");
                    sb2.append(this.skillInfo.getLevel() + 1);
                    sb2.append("级");
                    break;
                }
                default: {
                    // Same split as the duration skills: cooldown from level 1, damage from level
                    // 2.
                    if (this.skillInfo.getLevel() == 1) {
                        appendCooldownChange(sb2);
                        break;
                    }
                    if (this.skillInfo.getLevel() == 2) {
                        sb2.append("升级后伤害提升： ");
                        sb2.append((int) ((1 + this.skillInfo.getDamageBonus()) * 100));
                        sb2.append("% -> ");
                        // The after value uses the effect's base bonus times 1.25, while the
                        // before value uses skillInfo's own bonus.
                        sb2.append((int) ((1 + skill2.getEffect().getDamageBonus()) * 1.25f * 100));
                        sb2.append("%");
                    }
                }
            }
            txtUpgrade = sb2.toString();
        }
        labelStyle = new LabelStyle(
                Assets.getFont(GameFont.zh_CN_Min), Color.WHITE);
        l2 = new WrappedLabel(txtUpgrade, labelStyle);
        l2.setPosition(label.getX(), 95);
        l2.setWidth(300);
        l2.setWrap(true);
        addActor(l2);

        AtlasRegion a2 = commonAtlas.findRegion("ico-gem");
        gemIcon = new Image(a2);
        gemIcon.setPosition(160, 50);
        addActor(gemIcon);

        // Cost of the next level, read from skillInfo.
        gemCountLabel = LabelFactory.createLabel(String.valueOf(skillInfo.getGemForUpgrade()));
        gemCountLabel.setPosition(gemIcon.getX() + 50, gemIcon.getY() + 10);
        addActor(gemCountLabel);

        AtlasRegion r = screen.heroAtlas.findRegion("btn-upgrade");
        TextureRegionDrawable dw = new TextureRegionDrawable(r);
        upgradeButton = new ImageButton(dw);
        upgradeButton.setPosition(gemIcon.getX() + 100, gemIcon.getY());
        // Grayed only as a hint; the listener still checks the lock when pressed.
        if (screen.hero.isLock()) {
            upgradeButton.getImage().setColor(Color.GRAY);
        }
        upgradeButton.addListener(new SkillUpgradeListener(this, skillInfo));
        addActor(upgradeButton);

        // Max level hides the cost and the button, so no upgrade can be started from here.
        if (this.skillInfo.getLevel() >= 3) {
            gemIcon.setVisible(false);
            gemCountLabel.setVisible(false);
            upgradeButton.setVisible(false);
        } else {
            gemCountLabel.setText(String.valueOf(this.skillInfo.getGemForUpgrade()));
        }
        placeCloseButton(505, 185);
    }

    /**
     * Prints one decimal when the fractional part exceeds 0.0001, else the truncated integer: 7.5
     * gives "7.5", 10.0 gives "10", and float noise such as 30.000002 still gives "30".
     */
    private static String formatSeconds(float value) {
        if (value % 1 > 0.0001) {
            return String.format("%.1f", value);
        } else {
            return String.valueOf((int) value);
        }
    }

    /**
     * Cooldown preview: the effect's current cooldown and 75% of it, e.g. 8 s -> 6 s.
     */
    private void appendCooldownChange(StringBuffer sb2) {
        Skill skill2 = skillInfo.getSkill();
        sb2.append("升级后冷却时间： ");
        sb2.append(formatSeconds(skill2.getEffect().getCd()));
        sb2.append("秒 -> ");
        sb2.append(formatSeconds(skill2.getEffect().getCd() * 0.75f));
        sb2.append("秒");
    }
}
