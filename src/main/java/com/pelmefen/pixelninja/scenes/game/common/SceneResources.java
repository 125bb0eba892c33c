/*
 * Holds every Sprite the game scene draws, built from drawable resources by updateResources. The
 * constructor only stores the game, so all sprite fields stay null until updateResources runs, and
 * it must be called before any redraw. Other classes read the fields through this object at each
 * use, for example Hero.redraw with heroSprite and PauseMenu with pauseButtons. Each call
 * therefore replaces what they draw with freshly loaded sprites. The two numbers given with each
 * image match the frame grid the drawing code indexes into: the hero's 4 by 2 gives the eight
 * frames Hero.redraw picks from.
 */
package com.pelmefen.pixelninja.scenes.game.common;

import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.Sprite;
import com.pelmefen.pixelninja.scenes.game.Game;

public class SceneResources {

    /**
     * dieSprites gets three slots, but only index 0 is filled below, so indexes 1 and 2 stay null.
     */
    private static final int DIE_SPRITES_COUNT = 3;
    private static final int MONSTERS_SPRITES_COUNT = 8;
    private static final int BULLETS_SPRITES_COUNT = 1;
    private static final int LIFTS_SPRITES_COUNT = 1;

    public Sprite tilesSprite;
    public Sprite background;
    public Sprite bonusSprite;
    public Sprite heroSprite;
    public Sprite[]bulletSprites;
    public Sprite[]liftSprites;
    public Sprite[]monSprites;
    public Sprite[]dieSprites;
    public Sprite controlsSprite;
    public Sprite controlsSmallSprite;
    public Sprite topbarPanel;
    public Sprite topbarIcons;
    public Sprite pauseButtons;
    public Sprite pauseIcons;

    private Game game;

    public SceneResources(Game game) {
        this.game = game;
    }


    public void updateResources() {
        ResourcesManager resourcesManager = game.resourcesManager;
        // resourcesManager is read from the game at call time, not in the constructor.
        tilesSprite = new Sprite(resourcesManager.getImage(R.drawable.tiles1), 12, 7);
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        bonusSprite = new Sprite(resourcesManager.getImage(R.drawable.bonus), 4, 1);
        heroSprite = new Sprite(resourcesManager.getImage(R.drawable.hero), 4, 2);
        bulletSprites = new Sprite[BULLETS_SPRITES_COUNT];
        bulletSprites[0] = new Sprite(resourcesManager.getImage(R.drawable.fire), 2, 1);
        monSprites = new Sprite[MONSTERS_SPRITES_COUNT];
        // Monster images differ in layout: indexes 3, 4 and the lift are single-frame, index 7 is
        // 2 by 2, and the rest are 4 by 2.
        monSprites[0] = new Sprite(resourcesManager.getImage(R.drawable.mon1), 4, 2);
        monSprites[1] = new Sprite(resourcesManager.getImage(R.drawable.mon2), 4, 2);
        monSprites[2] = new Sprite(resourcesManager.getImage(R.drawable.mon3), 4, 2);
        monSprites[3] = new Sprite(resourcesManager.getImage(R.drawable.mon4), 1, 1);
        monSprites[4] = new Sprite(resourcesManager.getImage(R.drawable.mon5), 1, 1);
        monSprites[5] = new Sprite(resourcesManager.getImage(R.drawable.mon6), 4, 2);
        monSprites[6] = new Sprite(resourcesManager.getImage(R.drawable.mon7), 4, 2);
        monSprites[7] = new Sprite(resourcesManager.getImage(R.drawable.mon8), 2, 2);
        liftSprites = new Sprite[LIFTS_SPRITES_COUNT];
        liftSprites[0] = new Sprite(resourcesManager.getImage(R.drawable.lift), 1, 1);
        dieSprites = new Sprite[DIE_SPRITES_COUNT];
        dieSprites[0] = new Sprite(resourcesManager.getImage(R.drawable.die), 3, 1);
        controlsSprite = new Sprite(resourcesManager.getImage(R.drawable.controls), 5, 1);
        controlsSmallSprite = new Sprite(resourcesManager.getImage(R.drawable.controls_small), 4, 1);
        topbarPanel = new Sprite(resourcesManager.getImage(R.drawable.topbar_panel), 3, 1);
        topbarIcons = new Sprite(resourcesManager.getImage(R.drawable.topbar_icons), 4, 1);
        // PauseMenu uses frames 0-2 of both pause sprites, chosen by its buttonsColors and
        // buttonsIcons arrays.
        pauseButtons = new Sprite(resourcesManager.getImage(R.drawable.menu_buttons), 5, 1);
        pauseIcons = new Sprite(resourcesManager.getImage(R.drawable.menu_icons), 8, 1);
    }
}
