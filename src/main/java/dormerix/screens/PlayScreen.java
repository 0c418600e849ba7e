/*
 * Acts as the race screen's overlay, drawing only the HUD and turning the right soft key into a
 * pause action. The HUD shows the race timer at top right and the lap over RaceState.difficulty at
 * top centre. The pause action opens a PauseMenu that listens to this screen. Scene drawing and
 * update are empty.
 */
package dormerix.screens;

import dormerix.core.Bounds;
import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.core.TimeText;
import dormerix.ui.Director;
import dormerix.career.RaceState;
import dormerix.system.ImageAssets;

import javax.microedition.lcdui.Graphics;

public final class PlayScreen extends Director {

    public PlayScreen() {
        screenId = 1001;
        setSoftKeys(null, null, ImageAssets.pauseButton, ImageAssets.pauseButtonSelected);
    }

    public void drawScene() {
    }
    private int scoreTotal;

    public void drawHud() {
        long raceTime = RaceState.getPlayer().getTime();
        TimeText value = Game.getTimer(0);

        value.draw(raceTime, Game.screenWidth - 2, Game.font.getHeight() / 2, Graphics.TOP | Graphics.RIGHT);
        TextUtils.draw(Game.font.translate(
                RaceState.getPlayer().getLap() + " / " + RaceState.difficulty),
                Game.screenWidth / 2,
                Game.font.getHeight() / 2,
                Graphics.TOP | Graphics.HCENTER, 0);
    }

    /**
     * Adds to the inherited score and keeps a separate running total in scoreTotal.
     */
    public void addScore(int amount) {
        score += amount;
        scoreTotal += amount;
    }

    public void update() {
    }

    public void onHide() {
    }

    /**
     * Frees the race resources held by Game when the engine shuts down.
     */
    public void shutdownEngine() {
        Game.releaseRaceResources();
    }

    public boolean confirm() {
        return false;
    }

    public boolean onBack() {
        PauseMenu pauseMenu;

        pauseMenu = new PauseMenu();
        pauseMenu.setListener(this);
        Director.show(pauseMenu);
        return true;
    }

    /**
     * Any key release plays the click. Releasing the right soft key opens the pause menu, and
     * releasing the left one is not consumed. Presses of either soft key go to the inherited press
     * handlers.
     */
    public boolean handleEvent(Bounds event) {
        if (!event.pressed) {
            playClick();

            if (event.keyCode == Game.softLeftKey) {
                return false;
            }

            if (event.keyCode == Game.softRightKey) {
                return onBack();
            }

        } else {
            if (event.keyCode == Game.softLeftKey) {
                return onSoftLeftPressed();
            } else if (event.keyCode == Game.softRightKey) {
                return onSoftRightPressed();
            }
        }

        return false;
    }

    /**
     * Passes the key to the base class but never reports it as handled.
     */
    public boolean handleKey(int k, boolean isRelease) {
        super.handleKey(k, isRelease);
        return false;
    }
}
