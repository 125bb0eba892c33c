/*
 * Loads the game-over sprites, the background and the central image, each as a single frame.
 * IntroGameOver centres both by their widths.
 */
package com.pelmefen.pixelninja.scenes.introGameOver;

import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.Sprite;

public class SceneResources {
	public Sprite background;
	public Sprite image;

	public SceneResources(ResourcesManager resourcesManager) {
		background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
		image = new Sprite(resourcesManager.getImage(R.drawable.gover), 1, 1);
	}
}
