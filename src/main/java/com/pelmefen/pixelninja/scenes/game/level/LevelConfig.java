package com.pelmefen.pixelninja.scenes.game.level;

/**
 * Level state; map cells are indexed [row][column], and the accessors take pixel coordinates.
 */
public class LevelConfig {
    public int[][] levelMap;
    public int[][] levelBonusMap;
    public int levelHeight;
    public int levelLength;
    public int tileWidth; // tile width
    public int tileHeight; // tile height
    public int heroTileIndex; // стартовая позиция ГГ
    public int bonusTileIndex; // код для обозначения бонуса
    public int randomBonusCount; // количество видов бонусов для случайной генерации (коды идут после bonusTileIndex)
    public int[] bonusKind; // каких видов бонусы
    public int monsterTileIndex; // стартовая позиция монстра
    public int monstersCount; // общее количество монстров
    public int[] monstersKind; // каких видов монстры
    public int liftTileIndex; // стартовая позиция лифта
    public int liftsCount; // общее количество лифтов
    public int[] liftsKind; // каких видов лифты
    public int[] crashBlocks; // какие блоки рушатся
    public int[] dieBlocks; // какие блоки являются ямой
    public int[] animBlocks; // какие блоки анимированы
    public int[] animValuesBlocks; // это последовательно значения блоков, которые участвуют в анимации
    public int exitBlock; // на каком блоке выход
    public int[] fullColliBlocks; // полная коллизия
    public int[] colliBlocks; // частичная коллизия
    public int monsterColliBlock; // коллизия монстра
    public int[] monsterColliBlocks; // блоки коллизии монстров
    public int liftColliBlock; // коллизия лифта
    public int[] liftColliBlocks; // блоки коллизии лифтов
    public int bossKind; // вид начальника
    public int[] iceBlocks; // блоки, по которым главный герой скользит
    public int[] cloudsBlocks; // блоки облаков, деревьев и прочего
    public int[] jumperBlocks; // блоки на которых можно прыгать

    public int getLevelMapCell(int x, int y) {
        // Pixels outside the level read as tile 0, so callers may probe past the edges. With
        // 16-pixel tiles, x=40 maps to column 2.
        if ((y < 0) || (y >= (levelHeight * tileHeight)) || (x < 0) || (x >= (levelLength * tileWidth))) {
            return 0;
        } else {
            return levelMap[y / tileHeight][x / tileWidth];
        }
    }

    public int getLevelBonusMapCell(int x, int y) {
        if ((y < 0) || (y >= (levelHeight * tileHeight)) || (x < 0) || (x >= (levelLength * tileWidth))) {
            return 0;
        } else {
            return levelBonusMap[y / tileHeight][x / tileWidth];
        }
    }

    public void setLevelMapCell(int x, int y, int index) {
        // Writes outside the level are ignored.
        if ((y >= 0) && (y < (levelHeight * tileHeight)) && (x >= 0) && (x < (levelLength * tileWidth))) {
            levelMap[y / tileHeight][x / tileWidth] = index;
        }
    }

    public void setLevelBonusMapCell(int x, int y, int index) {
        if ((y >= 0) && (y < (levelHeight * tileHeight)) && (x >= 0) && (x < (levelLength * tileWidth))) {
            levelBonusMap[y / tileHeight][x / tileWidth] = index;
        }
    }

    /**
     * Allocates levelHeight rows of levelLength zeros; both dimensions must be set before the
     * call.
     */
    public void resetLevel() {
        levelMap = new int[levelHeight][];
        levelBonusMap = new int[levelHeight][];

        for (int i = 0; i < levelHeight; i++) {
            levelMap[i] = new int[levelLength];
            levelBonusMap[i] = new int[levelLength];
        }
        for (int i = 0; i < levelHeight; i++) {
            for (int j = 0; j < levelLength; j++) {
                levelMap[i][j] = 0;
                levelBonusMap[i][j] = 0;
            }
        }
    }
}
