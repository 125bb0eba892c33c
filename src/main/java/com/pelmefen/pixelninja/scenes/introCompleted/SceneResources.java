/*
 * Loads the completed-screen sprites: the background, the bonus icon, built with 4 frames of which
 * IntroCompleted draws indices 1 to 3, and a single-frame star.
 */
package com.pelmefen.pixelninja.scenes.introCompleted;

import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.Sprite;

public class SceneResources {
	public Sprite background;
	public Sprite bonusSprite;
	public Sprite star;

	public SceneResources(ResourcesManager resourcesManager) {
		background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
		bonusSprite = new Sprite(resourcesManager.getImage(R.drawable.bonus), 4, 1);
		star = new Sprite(resourcesManager.getImage(R.drawable.star01), 1, 1);
	}
}
