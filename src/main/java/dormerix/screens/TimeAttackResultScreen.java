/*
 * Ranks the finished time-attack run against the track's gold, silver and bronze times, choosing
 * the medal image, label and reward. It then shows the time, the medal and the wrapped label text.
 * The last and best times are static, so the best survives across result screens for the life of
 * the process. Confirm opens an AwardPopup with the rewards when playerSlot is 0 and otherwise
 * leaves to the menu.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.career.RaceState;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.TitleLabel;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TimeAttackResultScreen extends BaseScreen {

    private String timeText;
    /**
     * Static and shared by all instances; bestTime 0 means no time has been recorded yet.
     */
    private static long currentTime = 0;
    private static long bestTime = 0;
    private SpriteSheet medalImage = null;
    private String medalLabel;
    private Vector resultLines;
    /**
     * Both stay 0 when no medal is earned.
     */
    private int rewardPoints = 0;
    private int rewardCredits = 0;

    public TimeAttackResultScreen() {
        int roundTime = dormerix.career.RaceState.getPlayer().getTime();
        int track = RaceState.trackIndex;
        int goldTime = RaceState.goldTimes[track];
        int silverTime = RaceState.silverTimes[track];
        int bronzeTime = RaceState.bronzeTimes[track];

        // A medal needs a strictly lower time: with gold at 60000, a time of 59999 gets gold,
        // while exactly 60000 falls through to the silver check.
        if (goldTime - roundTime > 0) {
            medalImage = ImageLoader.load("/gold_medal.png");
            medalLabel = Game.texts.get(OptionsScreen.language, "TID_TIME_ATTACK_GOLD");
            rewardPoints = 100;
            rewardCredits = 220;
        } else if (silverTime - roundTime > 0) {
            medalImage = ImageLoader.load("/silver_medal.png");
            medalLabel = Game.texts.get(OptionsScreen.language, "TID_TIME_ATTACK_SILVER");
            rewardPoints = 60;
            rewardCredits = 170;
        } else if (bronzeTime - roundTime > 0) {
            medalImage = ImageLoader.load("/bronze_medal.png");
            medalLabel = Game.texts.get(OptionsScreen.language, "TID_TIME_ATTACK_BRONZE");
            rewardPoints = 40;
            rewardCredits = 145;
        } else {
            // No medal: medalImage stays null, so update draws no image.
            medalLabel = Game.texts.get(OptionsScreen.language, "TID_TIME_ATTACK_NO");
        }

        resultLines = TextUtils.wrapText(medalLabel, "+", Game.screenWidth, 2);

        show(this);
        currentTime = RaceState.getPlayer().getTime();
        // Takes the new time as best when none is recorded yet or when it is lower.
        if ((bestTime == 0) || (bestTime > currentTime)) {
            bestTime = currentTime;
        }
        setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language,
                "ID_TIMEATTACK_RESULTS")));
        Game.texts.get(OptionsScreen.language,
                "ID_TIME_ATTACK_NEW_RECORD");
        timeText = TextUtils.formatTime(currentTime);

        setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, null, null);
    }

    /**
     * Lays out from the top: the label, the time 1.5 font heights lower, the medal if any, then
     * the medal text lines one font height apart. The start is a third of the screen height, or
     * the header height plus 1.5 font heights when a header image exists.
     */
    public void update() {
        int y = Game.font.getHeight();
        int requiredHeight = Game.screenHeight / 3;

        if (ImageAssets.headerImage != null) {
            requiredHeight = ImageAssets.headerImage.getHeight() + y * 3 / 2;
        }

        TextUtils.draw(Game.texts.get(OptionsScreen.language, "TID_TIME_ATTACK_TOTAL_TIME"), 0, requiredHeight, Graphics.BOTTOM | Graphics.LEFT, 0);

        requiredHeight += y * 3 / 2;

        TextUtils.draw(Game.font.translate(timeText), Game.screenWidth >> 1, requiredHeight, Graphics.BOTTOM | Graphics.HCENTER, 0);

        requiredHeight += y;

        if (medalImage != null) {
            Renderer.drawSprite(medalImage, Game.screenWidth >> 1, requiredHeight, Graphics.TOP | Graphics.HCENTER);
            requiredHeight += medalImage.getHeight();
        }

        requiredHeight += y;

        int rowY = requiredHeight;
        int rowH = Game.font.getHeight();

        // The clip is reset to the full screen before the text lines are drawn.
        Renderer.setClip(0, 0, Game.screenWidth, Game.screenHeight);

        for (int i = 0; i < resultLines.size(); i++) {
            TextUtils.draw((String) resultLines.elementAt(i), Game.screenWidth / 2, rowY + (i * rowH), Graphics.TOP | Graphics.HCENTER, 2);
        }
    }

    public boolean onBack() {
        return false;
    }

    /**
     * Only player slot 0 is shown the award popup with the earned points and credits.
     */
    public boolean confirm() {
        if (dormerix.career.RaceState.playerSlot == 0) {
            show(new AwardPopup(rewardPoints, rewardCredits, -1, null, -1, -1));
        } else {
            Game.exitToMenu();
        }
        return true;
    }
}
