/*
 * Fills a shared LevelConfig from two text resources: a level file with the map size, boss kind,
 * tile map and bonus map, and a config file with tile sizes, marker codes and block lists.
 * loadLevel reads the level, then loads config 1, then turns bonus-map markers into bonus ids
 * using the config values. Read errors are printed, not rethrown, so fields set before the failure
 * keep their values.
 */
package com.pelmefen.pixelninja.scenes.game.level;

import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.misc.ResourcesManager;

import java.io.InputStream;

public class LevelLoader {
    private ResourcesManager resourcesManager;
    private LevelConfig levelConfig;

    public LevelLoader(ResourcesManager resourcesManager, LevelConfig levelConfig) {
        this.resourcesManager = resourcesManager;
        this.levelConfig = levelConfig;
    }

    public void loadLevel(int levelId) {
        // Ids below 10 get a leading zero, so id 3 opens raw/level03 and id 12 opens raw/level12.
        try (InputStream mif = resourcesManager.openInputStream("raw/level" + (levelId > 9 ? "" : "0") + levelId)) {

            levelConfig.levelHeight = Integer.parseInt(Common.readString(mif, true));
            levelConfig.levelLength = Integer.parseInt(Common.readString(mif, true));
            levelConfig.bossKind = Integer.parseInt(Common.readString(mif, true));
            // One line is skipped between the header and the tile map, and another before the
            // bonus map.
            Common.readString(mif, true);
            levelConfig.resetLevel(); // очистка массивов

            for (int i = 0; i < levelConfig.levelHeight; i++) {
                // resetLevel sized and zeroed every row, but each row is replaced here, so its
                // length follows that line of text.
                levelConfig.levelMap[i] = Common.strToIntArr(Common.readString(mif, true));
            }

            Common.readString(mif, true);

            for (int i = 0; i < levelConfig.levelHeight; i++) {
                levelConfig.levelBonusMap[i] = Common.strToIntArr(Common.readString(mif, true));
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }

        // загрузить конфиг
        loadLevelConfig(1);

        // указать реальные значения некоторых бонусов:
        for (int i = 0; i < levelConfig.levelHeight; i++) {
            for (int j = 0; j < levelConfig.levelLength; j++) {
                // конкретные места под бонусы
                if (levelConfig.levelBonusMap[i][j] == levelConfig.bonusTileIndex) {
                    // With bonusTileIndex 40 and randomBonusCount 3, a cell of 40 becomes bonus 1
                    // and cells 41 to 43 become 2, 3 or 4 at random, because Math.random is below
                    // 1 and the product truncates to 0..2; other values stay unchanged.
                    levelConfig.levelBonusMap[i][j] = 1;
                } else if ((levelConfig.levelBonusMap[i][j] > levelConfig.bonusTileIndex) && (levelConfig.levelBonusMap[i][j] < levelConfig.bonusTileIndex + 1 + levelConfig.randomBonusCount)) {
                    levelConfig.levelBonusMap[i][j] = 2 + (int) (levelConfig.randomBonusCount * Math.random());
                }

            }
        }
    }

    /**
     * Reads one value per line in a fixed order that the file must follow exactly; single values
     * go through parseInt and lists through strToIntArr, and the file name uses the same zero
     * padding.
     */
    public void loadLevelConfig(int levelId) {
        try (InputStream mif = resourcesManager.openInputStream("raw/conf" + (levelId > 9 ? "" : "0") + levelId)) {

            levelConfig.tileWidth = Integer.parseInt(Common.readString(mif, true));
            levelConfig.tileHeight = Integer.parseInt(Common.readString(mif, true));
            levelConfig.heroTileIndex = Integer.parseInt(Common.readString(mif, true));
            levelConfig.bonusTileIndex = Integer.parseInt(Common.readString(mif, true));
            levelConfig.randomBonusCount = Integer.parseInt(Common.readString(mif, true));
            levelConfig.bonusKind = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.monsterTileIndex = Integer.parseInt(Common.readString(mif, true));
            levelConfig.monstersCount = Integer.parseInt(Common.readString(mif, true));
            levelConfig.monstersKind = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.liftTileIndex = Integer.parseInt(Common.readString(mif, true));
            levelConfig.liftsCount = Integer.parseInt(Common.readString(mif, true));
            levelConfig.liftsKind = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.exitBlock = Integer.parseInt(Common.readString(mif, true));
            levelConfig.fullColliBlocks = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.colliBlocks= Common.strToIntArr(Common.readString(mif, true));
            // In the file, each list of monster or lift collision blocks comes before its single
            // collision code.
            levelConfig.monsterColliBlocks= Common.strToIntArr(Common.readString(mif, true));
            levelConfig.monsterColliBlock = Integer.parseInt(Common.readString(mif, true));
            levelConfig.liftColliBlocks = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.liftColliBlock = Integer.parseInt(Common.readString(mif, true));
            levelConfig.iceBlocks = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.cloudsBlocks = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.jumperBlocks = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.crashBlocks = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.dieBlocks = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.animBlocks = Common.strToIntArr(Common.readString(mif, true));
            levelConfig.animValuesBlocks = Common.strToIntArr(Common.readString(mif, true));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
}
