/*
 * Shows one skill as a row of the hero panel: the skill effect's name, a 48 by 48 icon button that
 * opens the upgrade panel, a plus button and a level label. Positions are absolute, so
 * HeroInfoPanel separates rows only by setY. updateLevel rewrites the level text from the held
 * SkillInfo; SkillOpenListener stores this row in screen.infoPanel.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.Assets.GameFont;
import com.ralvovia.minininja.client.domain.hero.Hero.SkillInfo;

/**
 * 技能条
 */
final class HeroSkillRow extends Group {
    public HeroSkillRow(HeroSelectWindow screen, SkillInfo skillInfo) {
        this.screen = screen;
        this.skillInfo = skillInfo;

        //技能名称
        Label nameLabel = LabelFactory.createLabel(skillInfo.getSkill().getEffect().getName());
        nameLabel.setPosition(387, 158);
        addActor(nameLabel);

        //技能图标
        ImageButton skillIcon = new ImageButton(new TextureRegionDrawable(TextureRegions.getSkillIcon(skillInfo.getSkill())));
        skillIcon.setPosition(327, 129);
        // Fill-parent makes the icon image stretch to the 48 by 48 button size set next.
        skillIcon.getImage().setFillParent(true);
        skillIcon.setSize(48, 48);
        skillIcon.addListener(new SkillOpenListener(this, skillInfo));
        addActor(skillIcon);

        //技能加号
        ImageButton addIcon = new ImageButton(new TextureRegionDrawable(screen.heroAtlas.findRegion("img-add")));
        // Placed relative to the icon, 327+60 and 129+7 give 387, 136; pressing it flips the icon
        // button's checked state.
        addIcon.setPosition(skillIcon.getX() + 60, skillIcon.getY() + 7);
        addIcon.addListener(new ButtonToggleListener(this, skillIcon));
        addActor(addIcon);

        //技能等级（16 = 右对齐）
        levelLabel = LabelFactory.createFontLabel(String.valueOf(skillInfo.getLevel()), Assets.getFont(GameFont.level));
        levelLabel.setWidth(10);
        levelLabel.setAlignment(Align.right);
        levelLabel.setPosition(368, 133);
        addActor(levelLabel);
    }

    final HeroSelectWindow screen;
    private SkillInfo skillInfo;
	private Label levelLabel;

    public final void updateLevel() {
        levelLabel.setText(String.valueOf(skillInfo.getLevel()));
    }
}
