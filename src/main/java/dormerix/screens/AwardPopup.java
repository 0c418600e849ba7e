/*
 * Post-race reward popup for career mode, with two modes chosen by whether an owner director is
 * given. Without an owner it draws the cash award and the career score, offers only OK, and on
 * confirm routes by kind to the career menu, a car unlock dialog, a message screen or the career
 * end screen. With an owner it draws only the score and offers only Back, which leads to the
 * career menu, while confirm returns false.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.career.CareerState;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;

public final class AwardPopup extends StatusScreen {
    /**
     * A non-null owner switches the popup to score-only mode; the director itself is never shown
     * from here.
     */
    private Director owner;
    /**
     * Cash value printed beside the cash icon in award mode.
     */
    private int amount = 10;
    /**
     * Selects the confirm route: even values 0 to 12 go straight to the career menu, odd values 1
     * to 13 may unlock a car, and 14 either ends or continues the career.
     */
    private int kind = 0;
    /**
     * Read only by confirm: zero or less blocks the unlock (or, for kind 14, the position check)
     * and shows a message screen instead.
     */
    private int money = 0;

    /**
     * Soft keys are fixed once here, so the mode chosen by director decides the single key the
     * popup offers.
     */
    public AwardPopup(int amount, int credits, int place, Director director, int kind, int money) {
        this.drawMoney = false;
        this.owner = director;
        this.amount = amount;
        this.kind = kind;
        this.money = money;
        if (this.owner != null) {
            setSoftKeys(null, null, ImageAssets.backButton, ImageAssets.backButtonSelected);
        } else {
            setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, null, null);
        }
    }

    @Override
    public final void update() {
        if (this.owner == null) {
            // The award row sits at mid-screen, and the score row is placed below it by two cash
            // icon heights plus one FP icon height. With a screen height of 320 and both icons 16
            // pixels high, that is 160 + 48 = 208.
            int currentHeight = Game.screenHeight / 2;
            TextUtils.draw(Game.texts.get(OptionsScreen.language, "TID_AWARDER_FPCASH"), Game.screenWidth / 30, currentHeight, 36, 0);
            Renderer.drawSprite(ImageAssets.cashIcon, (Game.screenWidth / 2) - ImageAssets.cashIcon.getWidth(), currentHeight, 20);
            TextUtils.draw(Game.font.translate(new StringBuffer(" ").append(this.amount).toString()), (Game.screenWidth / 2) + (ImageAssets.cashIcon.getWidth() / 2), currentHeight, 20, 0);
            int height = currentHeight + ImageAssets.cashIcon.getHeight() + ImageAssets.cashIcon.getHeight() + ImageAssets.fpIcon.getHeight();
            TextUtils.draw(Game.texts.get(OptionsScreen.language, "TID_CAREER_STATE"), Game.screenWidth / 30, height, 36, 0);
            Renderer.drawSprite(ImageAssets.cashIcon, (Game.screenWidth / 2) - ImageAssets.cashIcon.getWidth(), height, 20);
            TextUtils.draw(Game.font.translate(new StringBuffer(" ").append(CareerState.getScore()).toString()), (Game.screenWidth / 2) + (ImageAssets.cashIcon.getWidth() / 2), height, 20, 0);
            ImageAssets.cashIcon.getHeight();
            return;
        }
        // Score-only layout puts the header at mid-screen and the icon and value one cash icon
        // height lower.
        int y = Game.screenHeight / 2;
        TextUtils.draw(Game.texts.get(OptionsScreen.language, "TID_CAREER_STATE"), 0, y, 36, 0);
        int scoreY = y + ImageAssets.cashIcon.getHeight();
        Renderer.drawSprite(ImageAssets.cashIcon, Game.screenWidth / 2, scoreY, 24);
        // The value starts one and a half icon widths right of centre, past the icon anchored at
        // the centre.
        TextUtils.draw(Game.font.translate(new StringBuffer(" ").append(CareerState.getScore()).toString()), (Game.screenWidth / 2) + ((3 * ImageAssets.cashIcon.getWidth()) / 2), scoreY, 20, 0);
        ImageAssets.cashIcon.getHeight();
    }

    @Override
    public final boolean confirm() {
        boolean z = false;
        if (this.owner == null) {
            // The car unlock index is (kind + 1) / 2. For example, kind 5 opens CarUnlockDialog
            // with 3, which shows the fourth car's image and text.
            switch (this.kind) {
                case 0:
                    z = true;
                    Director.show(new CareerMenu());
                    break;
                case 1:
                    z = true;
                    if (this.money <= 0) {
                        Director.show(new TextScreen(new CareerMenu(), "TID_NOT_ENOUGH_MONEY"));
                        break;
                    } else {
                        Director.show(new CarUnlockDialog(new CareerMenu(), 1));
                        break;
                    }
                case 2:
                    z = true;
                    Director.show(new CareerMenu());
                    break;
                case 3:
                    z = true;
                    if (this.money <= 0) {
                        Director.show(new TextScreen(new CareerMenu(), "TID_NOT_ENOUGH_MONEY"));
                        break;
                    } else {
                        Director.show(new CarUnlockDialog(new CareerMenu(), 2));
                        break;
                    }
                case 4:
                    z = true;
                    Director.show(new CareerMenu());
                    break;
                case 5:
                    z = true;
                    if (this.money <= 0) {
                        Director.show(new TextScreen(new CareerMenu(), "TID_NOT_ENOUGH_MONEY"));
                        break;
                    } else {
                        Director.show(new CarUnlockDialog(new CareerMenu(), 3));
                        break;
                    }
                case 6:
                    z = true;
                    Director.show(new CareerMenu());
                    break;
                case 7:
                    z = true;
                    if (this.money <= 0) {
                        Director.show(new TextScreen(new CareerMenu(), "TID_NOT_ENOUGH_MONEY"));
                        break;
                    } else {
                        Director.show(new CarUnlockDialog(new CareerMenu(), 4));
                        break;
                    }
                case 8:
                    z = true;
                    Director.show(new CareerMenu());
                    break;
                case 9:
                    z = true;
                    if (this.money <= 0) {
                        Director.show(new TextScreen(new CareerMenu(), "TID_NOT_ENOUGH_MONEY"));
                        break;
                    } else {
                        Director.show(new CarUnlockDialog(new CareerMenu(), 5));
                        break;
                    }
                case 10:
                    z = true;
                    Director.show(new CareerMenu());
                    break;
                case 11:
                    z = true;
                    if (this.money <= 0) {
                        Director.show(new TextScreen(new CareerMenu(), "TID_NOT_ENOUGH_MONEY"));
                        break;
                    } else {
                        Director.show(new CarUnlockDialog(new CareerMenu(), 6));
                        break;
                    }
                case 12:
                    z = true;
                    Director.show(new CareerMenu());
                    break;
                case 13:
                    z = true;
                    if (this.money <= 0) {
                        Director.show(new TextScreen(new CareerMenu(), "TID_NOT_ENOUGH_MONEY"));
                        break;
                    } else {
                        Director.show(new CarUnlockDialog(new CareerMenu(), 7));
                        break;
                    }
                case 14:
                    z = true;
                    if (this.money <= 0) {
                        // Kind 14 reuses the money check but reports a position failure. When the
                        // check passes, a selected level of 15 or more leads to the career end
                        // screen, and anything lower leads to the career menu.
                        Director.show(new TextScreen(new CareerMenu(), "TID_NOT_ENOUGH_POSITION"));
                        break;
                    } else if (CareerState.selectedLevel >= 15) {
                        Director.show(new CareerEnd());
                        break;
                    }
                    Director.show(new CareerMenu());
                    break;
            }
            // A kind outside 0 to 14 matches no case and falls back to the career menu here.
            if (!z) {
                Director.show(new CareerMenu());
            }
            // Award mode always consumes confirm, while score mode returns false to report it
            // unhandled.
            return true;
        }
        return false;
    }

    @Override
    public final boolean onBack() {
        // Mirrors confirm: only score mode handles back.
        if (this.owner != null) {
            Director.show(new CareerMenu());
            return true;
        }
        return false;
    }
}
