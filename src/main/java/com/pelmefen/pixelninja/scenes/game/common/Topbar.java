/*
 * Draws a horizontally centred status bar at the top of the screen showing the hero's lives,
 * bullet count and bonus count, each as an icon followed by its number. redraw first measures the
 * three numbers with the small font to size the bar, then tiles the panel background across that
 * width, then moves one x cursor left to right to place icons, digits and separators so the drawn
 * content matches the measured width.
 */
package com.pelmefen.pixelninja.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.scenes.game.Game;

public class Topbar {
    private Game game;
    private SceneResources sceneResources;

    private static final int ICON_WIDTH = 12;
    private static final int BORDER = 6;
    private static final int SEPARATOR_WIDTH = 8;

    public Topbar(Game game) {
        this.game = game;
        this.sceneResources = this.game.sceneResources;
    }

    public void update() {
    }

    public void redraw(Canvas canvas) {
        int WIDTH_PADDING = 2;

        int bulletsCountWidth = game.resourcesManager.smallFont.getTextWidth(String.valueOf(game.bulletsCount)) + WIDTH_PADDING;
        int livesWidth = game.resourcesManager.smallFont.getTextWidth(String.valueOf(game.heroLives)) + WIDTH_PADDING;
        int bonusesWidth = game.resourcesManager.smallFont.getTextWidth(String.valueOf(game.bonusesCount)) + WIDTH_PADDING;
        int livesSectionWidth = ICON_WIDTH + WIDTH_PADDING + livesWidth;
        int bulletsSectionWidth = ICON_WIDTH + WIDTH_PADDING + bulletsCountWidth;
        // The bonuses section width is built in place; with 5-pixel-wide numbers each section is
        // 12+2+7=21, so the bar is 28+63=91 pixels.
        bonusesWidth += ICON_WIDTH + WIDTH_PADDING;
        // two borders and two separators around the three sections
        int topbarWidth = (BORDER + SEPARATOR_WIDTH) * 2 + livesSectionWidth + bulletsSectionWidth + bonusesWidth;

        int x = (GameManager.GAME_WIDTH - topbarWidth) / 2;
        // With a 91-pixel bar and 16-pixel tiles this gives 91/16-1=4, so the loop places middle
        // tiles at offsets 16, 32 and 48 only.
        int tilesQuantity = topbarWidth / this.sceneResources.topbarPanel.width - 1;

        this.sceneResources.topbarPanel.draw(canvas, x, 0, 0);
        for (int i = 1; i < tilesQuantity; i++)
            this.sceneResources.topbarPanel.draw(canvas, x + i * this.sceneResources.topbarPanel.width, 0, 1);
        // Integer division can leave a gap before the right end, so one extra middle tile is drawn
        // just left of the end cap to cover it.
        this.sceneResources.topbarPanel.draw(canvas, x + topbarWidth - this.sceneResources.topbarPanel.width * 2, 0, 1);
        this.sceneResources.topbarPanel.draw(canvas, x + topbarWidth - this.sceneResources.topbarPanel.width, 0, 2);

        // The content spans topbarWidth minus two borders, so it starts after the left border and
        // leaves the right border clear.
        x += BORDER;
        this.sceneResources.topbarIcons.draw(canvas, x, 1, 0);
        x += ICON_WIDTH + WIDTH_PADDING;
        game.resourcesManager.smallFont.textOut(canvas, x, 3, String.valueOf(game.heroLives), 0, 0, 0);
        x += livesWidth;
        this.sceneResources.topbarIcons.draw(canvas, x, 1, 3);
        x += SEPARATOR_WIDTH;
        this.sceneResources.topbarIcons.draw(canvas, x, 1, 1);
        x += ICON_WIDTH + WIDTH_PADDING;
        game.resourcesManager.smallFont.textOut(canvas, x, 3, String.valueOf(game.bulletsCount), 0, 0, 0);
        x += bulletsCountWidth;
        this.sceneResources.topbarIcons.draw(canvas, x, 1, 3);
        x += SEPARATOR_WIDTH;
        this.sceneResources.topbarIcons.draw(canvas, x, 1, 2);
        x += ICON_WIDTH + WIDTH_PADDING;
        game.resourcesManager.smallFont.textOut(canvas, x, 3, String.valueOf(game.bonusesCount), 0, 0, 0);
    }

}
