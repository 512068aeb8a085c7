/*
 * Builds the hero selection window: a static layout of backgrounds, stat icons and stat captions
 * at fixed coordinates, then a scrolling column of HeroButton entries on the left. The heroes map
 * comes from SaveData.heroSave and is shared with the buttons, listener and info panel through
 * this window's package-level fields. Selecting a button puts a HeroInfoPanel into heroPanel, and
 * RandomMotionRunnable reads the hero field to pick animation frames. The atlases and heroes map
 * are set before any button is built because HeroButton reads them in its constructor.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.manager.SoundManager;

import java.util.HashMap;
import java.util.Map;

public final class HeroSelectWindow extends BaseWindow
{
	TextureAtlas otherAtlas;
	TextureAtlas heroAtlas;
	/**
	 * Buttons keyed by hero class, holding only classes whose entry reports isHero.
	 */
	Map<HeroClass, HeroButton> heroButtons;
	/**
	 * The same map object as SaveData.heroSave.heroes, so lock, level and rank changes made there
	 * are seen by refresh.
	 */
	Map<HeroClass, Hero> heroes;
	Hero hero;
	/**
	 * The currently shown detail panel, or null before any selection; HeroButtonListener swaps it.
	 */
	HeroInfoPanel heroPanel;
	HeroSkillRow infoPanel;
	private ButtonTable buttonTable;
	private ScrollPane heroScroll;

	public HeroSelectWindow()
	{
		this.otherAtlas = Assets.get( "window-other.pack", TextureAtlas.class );
		this.heroAtlas = Assets.get( "window-hero.pack", TextureAtlas.class );
		this.heroButtons = new HashMap<>();
	    this.heroes = SaveData.heroSave.heroes;

	    Image background = new Image( this.otherAtlas.findRegion( "bg-popup2" ) );
	    addActor( background );
	    centerOn( background );

	    Image title = new Image( this.heroAtlas.findRegion( "img-title" ) );
	    // Centered horizontally: with a window width of 600 and a title width of 200, the title
	    // sits at x = 200.
	    title.setPosition( ( getWidth() - title.getPrefWidth() ) / 2.0F, 370.0F );
	    addActor( title );

	    Image leftPanel = new Image( this.heroAtlas.findRegion( "bg-left" ) );
	    leftPanel.setPosition( 70.0F, 42.0F );
	    addActor( leftPanel );

	    Image headBackground = new Image( this.heroAtlas.findRegion( "bg-head" ) );
	    headBackground.setPosition( 250.0F, 255.0F );
	    addActor( headBackground );

	    // The caption is right-aligned in a 55-wide box, so its end stays at the same x whatever
	    // the text width.
	    Label expLabel = LabelFactory.createColoredLabel( "经验值", Color.WHITE );
	    expLabel.setSize( 55.0F, 25.0F );
	    expLabel.setAlignment( Align.right );
	    expLabel.setPosition( 340.0F, 270.0F );
	    addActor( expLabel );

	    Image barBackground = new Image( this.heroAtlas.findRegion( "bg-bar" ) );
	    barBackground.setPosition( 250.0F, 40.0F );
	    addActor( barBackground );

	    Image attackIcon = new Image( this.heroAtlas.findRegion( "img-attack" ) );
	    attackIcon.setPosition( 270.0F, 210.0F );
	    addActor( attackIcon );

	    Image speedIcon = new Image( this.heroAtlas.findRegion( "img-speed" ) );
	    // The stat icons share the attack icon's x and step down by about 31 pixels each, matching
	    // the captions placed at x = 295 below.
	    speedIcon.setPosition( attackIcon.getX(), 179.0F );
	    addActor( speedIcon );

	    Image criticalIcon = new Image( this.heroAtlas.findRegion( "img-critical" ) );
	    criticalIcon.setPosition( attackIcon.getX(), 148.0F );
	    addActor( criticalIcon );

	    Image hpIcon = new Image( this.heroAtlas.findRegion( "img-hp" ) );
	    hpIcon.setPosition( attackIcon.getX(), 120.0F );
	    addActor( hpIcon );

	    Image defenseIcon = new Image( this.heroAtlas.findRegion( "img-defense" ) );
	    defenseIcon.setPosition( attackIcon.getX(), 87.0F );
	    addActor( defenseIcon );

	    Image rangeIcon = new Image( this.heroAtlas.findRegion( "img-range" ) );
	    rangeIcon.setPosition( attackIcon.getX(), 55.0F );
	    addActor( rangeIcon );

	    Label attackLabel = LabelFactory.createColoredLabel( "攻击力", Color.WHITE );
	    attackLabel.setSize( 85.0F, 20.0F );
	    attackLabel.setAlignment( Align.left );
	    attackLabel.setPosition( 295.0F, 213.0F );
	    addActor( attackLabel );

	    Label speedLabel = LabelFactory.createColoredLabel( "攻击速度", Color.WHITE );
	    speedLabel.setSize( 85.0F, 20.0F );
	    speedLabel.setAlignment( Align.left );
	    speedLabel.setPosition( 295.0F, 182.0F );
	    addActor( speedLabel );

	    Label criticalLabel = LabelFactory.createColoredLabel( "暴击", Color.WHITE );
	    criticalLabel.setSize( 85.0F, 20.0F );
	    criticalLabel.setAlignment( Align.left );
	    criticalLabel.setPosition( 295.0F, 151.0F );
	    addActor( criticalLabel );

	    Label hpLabel = LabelFactory.createColoredLabel( "生命", Color.WHITE );
	    hpLabel.setSize( 85.0F, 20.0F );
	    hpLabel.setAlignment( Align.left );
	    hpLabel.setPosition( 295.0F, 120.0F );
	    addActor( hpLabel );

	    Label defenseLabel = LabelFactory.createColoredLabel( "防御力", Color.WHITE );
	    defenseLabel.setSize( 85.0F, 20.0F );
	    defenseLabel.setAlignment( Align.left );
	    defenseLabel.setPosition( 295.0F, 89.0F );
	    addActor( defenseLabel );

	    Label rangeLabel = LabelFactory.createColoredLabel( "攻击范围", Color.WHITE );
	    rangeLabel.setSize( 85.0F, 20.0F );
	    rangeLabel.setAlignment( Align.left );
	    rangeLabel.setPosition( 295.0F, 58.0F );
	    addActor( rangeLabel );

	    Image skillBackground = new Image( this.heroAtlas.findRegion( "bg-skill" ) );
	    skillBackground.setPosition( 562.0F, 40.0F );
	    addActor( skillBackground );

	    this.buttonTable = new ButtonTable();
	    this.buttonTable.defaults().space( 0.0F );
	    // Entries whose isHero is false are skipped, so the list can be shorter than the map;
	    // order follows the map's own iteration order.
	    for ( HeroClass heroClass : this.heroes.keySet() )
	    {
	        if ( !this.heroes.get( heroClass ).isHero() )
	            continue;
	        // The down and checked states share the btn-item-check region, while the up state uses
	        // btn-item-uncheck.
	        HeroButton heroButton = new HeroButton(
	            this, new TextureRegionDrawable( heroAtlas.findRegion( "btn-item-uncheck" ) ),
	                        new TextureRegionDrawable( this.heroAtlas.findRegion( "btn-item-check" ) ),
	                        new TextureRegionDrawable( this.heroAtlas.findRegion( "btn-item-check" ) ),
	            heroClass );
	        this.heroButtons.put( heroClass, heroButton );
	        this.buttonTable.addButtons( heroButton );
	        // Calling row after each button stacks the entries in a single column.
	        this.buttonTable.row();
	    }
	    // pack sizes the table to its rows so the scroll pane knows how far it can scroll.
	    this.buttonTable.pack();
	    this.heroScroll = new ScrollPane( this.buttonTable );
	    // The scroll area covers the left panel at the same position, 5 pixels shorter.
	    this.heroScroll.setSize( leftPanel.getWidth(), leftPanel.getHeight() - 5.0F );
	    this.heroScroll.setPosition( leftPanel.getX(), leftPanel.getY() );
	    addActor( this.heroScroll );
	    initCloseButton();
	    ActorAnimations.slideIn( this );
	    SoundManager.playSound( Assets.get( "uishow.ogg", Sound.class ) );
	}
}
