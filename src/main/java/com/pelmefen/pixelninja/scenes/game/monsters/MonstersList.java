/*
 * Keeps the monsters of a game scene in an array of slots where null marks a free slot. addItem
 * builds a monster from a kind code and puts it in the first free slot. update drops monsters
 * whose allowRemove is true and updates the rest, and redraw paints only the monsters on the
 * requested layer. Removal only nulls a slot, so later adds reuse it, and getCount counts the
 * non-null slots rather than the array length.
 */
package com.pelmefen.pixelninja.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.scenes.game.Game;

public class MonstersList {

	/**
	 * Kind codes that addItem switches on; any value outside 0 to 6 adds nothing.
	 */
	public static final int KIND_SIMPLE_1 = 0;
	public static final int KIND_SIMPLE_2 = 1;
	public static final int KIND_SIMPLE_3 = 2;
	public static final int KIND_NEEDLE_GROUND = 3;
	public static final int KIND_NEEDLE_DROP_DOWN = 4;
	public static final int KIND_BOSS = 5;
	public static final int KIND_GHOST = 6;

	private Game game;
	private IMonster[] monstersList;

	public MonstersList(Game _game, int initSize) {
		game = _game;
		monstersList = new IMonster[initSize];
	}

	/**
	 * Unknown kinds create nothing. Needle kinds ignore direction. When no slot is free the array
	 * grows by exactly one, so a full list of n costs an n-element copy per add.
	 */
	public void addItem(int kind, int x, int y, int direction) {
		IMonster m = null;
		switch (kind) {
		case KIND_SIMPLE_1:
			m = new MonsterSimple1(game, x, y, direction);
			break;
		case KIND_SIMPLE_2:
			m = new MonsterSimple2(game, x, y, direction);
			break;
		case KIND_SIMPLE_3:
			m = new MonsterSimple3(game, x, y, direction);
			break;
		case KIND_NEEDLE_GROUND:
			m = new MonsterNeedleGround(game, x, y);
			break;
		case KIND_NEEDLE_DROP_DOWN:
			m = new MonsterNeedleDropDown(game, x, y);
			break;
		case KIND_BOSS:
			m = new MonsterBoss(game, x, y, direction);
			break;
		case KIND_GHOST:
			m = new MonsterGhost(game, x, y, direction);
			break;
		}
		if (m != null) {
			for (int i = 0; i < monstersList.length; i++) {
				if (monstersList[i] == null) {
					monstersList[i] = m;
					return;
				}
			}
			IMonster[] tmpList = new IMonster[monstersList.length + 1];
			for (int i = 0; i < monstersList.length; i++) {
				tmpList[i] = monstersList[i];
			}
			tmpList[tmpList.length - 1] = m;
			monstersList = tmpList;
		}
	}

	public void update() {
		for (int i = 0; i < monstersList.length; i++) {
			if (monstersList[i] != null) {
				// A monster that allows removal is dropped without a final update, which frees its
				// slot for the next addItem in the same or a later tick.
				if (monstersList[i].allowRemove())
					monstersList[i] = null;
				else
					monstersList[i].update();
			}
		}

	}

	public int getCount() {
		int c = 0;
		for (IMonster monster : monstersList) {
			if (monster != null)
				c++;
		}
		return c;
	}

	/**
	 * Callers draw layer by layer, so each monster is painted only in the pass whose layerId
	 * matches its getLayerId.
	 */
	public void redraw(Canvas canvas, int layerId) {
		for (IMonster monster : monstersList) {
			if (monster != null && monster.getLayerId() == layerId)
				monster.redraw(canvas);
		}
	}
}
