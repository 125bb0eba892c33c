/*
 * Loads the single-frame background sprite that IntroAbout draws behind its text.
 */
package com.pelmefen.pixelninja.scenes.introAbout;

import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.Sprite;

public class SceneResources {
	public Sprite background;

	public SceneResources(ResourcesManager resourcesManager) {
		background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
	}
}
