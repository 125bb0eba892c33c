package com.pelmefen.pixelninja;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the game on a phone-sized screen and plays a script, one command a line
 * (wait N, down X Y, up X Y, tap X Y, back, restart, shot NAME). Not one of the tests:
 * mvn test -Dtest=PlayGame -Dplay=play/intro.txt
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGame {

    @Test
    public void play() throws Exception {
        GameDriver game = new GameDriver().launch();
        // Reads the script named by the play property. Without that property, Paths.get throws a
        // NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
            // Splits on runs of whitespace. A blank line gives one empty word and falls to
            // default.
            String[] word = line.trim().split("\\s+");
            switch (word[0]) {
                case "wait":
                    // Each waited frame takes one game-loop pace of real time.
                    game.frames(Integer.parseInt(word[1]));
                    break;
                case "down":
                    game.down(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    break;
                case "up":
                    game.up(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    break;
                case "tap":
                    game.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    break;
                case "back":
                    game.back();
                    break;
                case "restart":
                    game.restart();
                    break;
                case "shot":
                    System.out.println("screenshot " + game.shot(word[1]).getAbsolutePath());
                    break;
                // Unknown commands and blank lines are skipped without a status line.
                default:
                    continue;
            }
            // After each command, print the scene code and whether the activity is finishing.
            System.out.println(line.trim() + " -> scene " + game.scene()
                    + (game.activity.isFinishing() ? " (app closed)" : ""));
        }
        // Ends the game loop once the script is done.
        game.close();
    }
}
