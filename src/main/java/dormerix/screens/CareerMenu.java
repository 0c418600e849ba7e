/*
 * Career hub for the currently selected level: it draws the city icon, the city name image, a
 * "level / 15" progress text and the wrapped race description, and offers three icon buttons with
 * ids 100, 101 and 102. The field selected maps to button id 100 + selected and wraps around
 * optionCount when moved left or right. Confirming, or pressing a button key directly, either
 * copies that level's race settings into RaceState and opens LoadingScreen, or opens GarageScreen
 * or RaceResultsScreen. CareerState.selectedLevel is the index into all the per-level RaceState
 * arrays used here.
 */
package dormerix.screens;

import java.util.Vector;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.ui.Button;
import dormerix.ui.Director;
import dormerix.career.CareerState;
import dormerix.career.RaceState;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

/** Career menu */
public final class CareerMenu extends StatusScreen {

    /** Selected item */
    private int selected = 0;

    /** Item count */
    private static int optionCount = 3;

    /** City icon */
    private SpriteSheet cityIcon = null;

    /** City name image */
    private SpriteSheet cityNameImage;

    /** Progress text */
    private String progressText;

    /** Small icons */
    private SpriteSheet[] iconImages = new SpriteSheet[3];

    /** Selected icons */
    private SpriteSheet[] selectedIcons = new SpriteSheet[3];

     /** Description lines */
    private Vector descriptionLines;

    /** Career menu */
    public CareerMenu()
    {
        // Clamped before any use, because selectedLevel indexes RaceState.indexes just below, and
        // a negative value would throw.
        if (CareerState.selectedLevel < 0)
        {
            CareerState.selectedLevel = 0;
        }
        // Career state is saved after the clamp, so the stored level is never negative.
        CareerState.save();

        iconImages[0] = ImageLoader.load("/c_race.png");
        iconImages[1] = ImageLoader.load("/c_car.png");
        iconImages[2] = ImageLoader.load("/c_stats.png");

        selectedIcons[0] = ImageLoader.load("/c_race_s.png");
        selectedIcons[1] = ImageLoader.load("/c_car_s.png");
        selectedIcons[2] = ImageLoader.load("/c_stats_s.png");

        // Image names use the level's city index plus one: a city index of 0 loads
        // "/city_1_ico.png".
        cityIcon = ImageLoader.load("/city_" + (RaceState.indexes[CareerState.selectedLevel] + 1) + "_ico.png");
        cityNameImage = ImageLoader.load("/city_" + (RaceState.indexes[CareerState.selectedLevel] + 1) + "_name.png");

        // Shown one-based: selectedLevel 4 gives "5 / 15".
        progressText = Game.font.translate((CareerState.selectedLevel + 1) + " / 15");

        String text = Game.texts.get(OptionsScreen.language, "TID_CAREER_RACE_DESCRIPTION_" + CareerState.selectedLevel);//race description
        descriptionLines = TextUtils.wrapText(text, "+", Game.screenWidth - 2, 0);

        String score = Game.font.translate(" " + CareerState.getScore());

        showTitle = false;

        showLeftSoftKey = true;
        showRightSoftKey = true;
        setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
        // The soft keys sit two footer heights above the bottom of the screen, and the icon row
        // below is centred on that line.
        softKeyY = Game.screenHeight - (2 * ImageAssets.footerImage.getHeight());

        rowY = ImageAssets.menuStrip1.getHeight() / 2 + ImageAssets.cashIcon.getHeight() * 2;

        if (CareerState.selectedLevel < 0)
        {
            CareerState.selectedLevel = 0;
        }

        Button button;

        // Three icons of width w with two gaps of w/4 span 3.5w, so the row starts 1.75w left of
        // centre. For w = 40 on a 240 wide screen: start = 120 - 60 - 10 = 50, giving x = 50, 100,
        // 150 and a right edge at 190.
        int y = softKeyY - iconImages[0].getHeight()/2;
        int spacing = iconImages[0].getWidth()/4;
        int start = Game.screenWidth/2 - 3*iconImages[0].getWidth()/2;
        start -= iconImages[0].getWidth()/4;
        int x = start;

        // The button ids 100 to 102 must stay in the same order as the selected values 0 to 2,
        // since updateSelection and handleKey rely on id = 100 + selected.
        button = new Button(x, y, iconImages[0], selectedIcons[0], iconImages[0], 100);
        button.setListener(this);
        add(button);
        x += spacing + iconImages[0].getWidth();

        button = new Button(x, y, iconImages[1], selectedIcons[1], iconImages[1], 101);
        button.setListener(this);
        add(button);
        x += spacing + iconImages[0].getWidth();

        button = new Button(x, y, iconImages[2], selectedIcons[2], iconImages[2], 102);
        button.setListener(this);
        add(button);

        selected = 0;

        iconImages[0].getHeight();
        ImageAssets.setRightBig.getHeight();
        // Called only after all three buttons are added, because it looks up and casts the widgets
        // with ids 100 to 102.
        updateSelection();
    }

    /** Update highlighting */
    private void updateSelection()
    {
        ((Button)findWidget(100)).setSelected(false);
        ((Button)findWidget(101)).setSelected(false);
        ((Button)findWidget(102)).setSelected(false);

        ((Button)findWidget(100 + selected)).setSelected(true);
    }

    /** Nothing to reset */
    public void onReset() {}

    /** Show menu */
    public void update()
    {
        if (cityIcon != null)
        {
            Renderer.drawSprite(cityIcon, Game.screenWidth, rowY, 10);
        }

        int centerX = Game.screenWidth / 2;
        int centerY = Game.screenHeight / 2;

        int x = centerX;
        int y = centerY;

        //description
        Vector lines = descriptionLines;
        int lh = Game.font.getHeight();
        for (int i = 0; i < lines.size(); i++)
        {
            // Lines are centred vertically around the screen middle: with 3 lines and a font
            // height of 12, the offsets are -12, 0 and +12.
            TextUtils.draw((String)lines.elementAt(i), x, y + (i - lines.size()/2) * lh,
                               3, 0);
        }

        Renderer.drawSprite(cityNameImage, 0, rowY - ImageAssets.menuStrip1.getHeight() / 2, 20);
        // The progress text is placed left of the city icon, with a gap of one thirtieth of the
        // screen width.
        TextUtils.draw(progressText, Game.screenWidth - cityIcon.getWidth() - Game.screenWidth/30,
                           rowY, 24, 0);
    }

    /** Left soft key */
    public boolean onBack()
    {
        // Back always returns to the main menu and reports the key as handled.
        Director.show(new MainMenuScreen());
        return true;
    }

    /** Activate selection */
    public boolean confirm()
    {
        if (selected == 0)
        {
            // Loads the per-level track, mode and difficulty before the loading screen starts. The
            // same block appears in handleKey for code 100, and both must be kept in step.
            RaceState.sliderPos = CareerState.selectedLevel;
            RaceState.trackIndex = RaceState.laneIndexes[CareerState.selectedLevel];
            RaceState.mode = RaceState.modes[CareerState.selectedLevel];
            RaceState.difficulty = RaceState.laneCounts[CareerState.selectedLevel];
            Director.show(new LoadingScreen());
            return true;
        }
        else if (selected == 1)
        {
            Director.show(new GarageScreen());
            return true;
        }
        else if (selected == 2)
        {
            Director.show(new RaceResultsScreen());
            return true;
        }

        // Reached only if selected lies outside 0 to 2.
        return false;
    }

    /** Select key */
    public boolean selectKey()
    {
        // The select key behaves exactly like confirm.
        return confirm();
    }

    /** Select previous item */
    public boolean moveLeft()
    {
        selected--;
        if (selected < 0)
        {
            // Wraps around: moving left from 0 selects 2.
            selected = optionCount - 1;
        }
        updateSelection();
        return true;
    }

    /** Select next item */
    public boolean moveRight()
    {
        selected++;
        if (selected >= optionCount)
        {
            selected = 0;
        }
        updateSelection();
        return true;
    }

    /** Key pressed */
    public boolean handleKey(int code, boolean repeated)
    {
        // On a repeated event from one of the three buttons, refreshSelection runs before the base
        // handler sees the key.
        if (repeated && (code >= 100) && (code <= 102))
        {
            refreshSelection();
        }

        // The base class gets the first chance, and if it consumes the key nothing below runs.
        if (super.handleKey(code, repeated))
            return true;

        if (!repeated)
        {
            // The click sounds for every non-repeated key that reaches here, including codes that
            // match nothing.
            playClick();
            // Codes 50 and 51 move the highlight. Button ids 100 to 102 act directly on their item
            // without changing selected.
            if (code == 50)
            {
                moveLeft();
                return true;
            }
            else if (code == 51)
            {
                moveRight();
                return true;
            }
            else if (code == 100)
            {
                // Mirrors the race branch of confirm.
                RaceState.sliderPos = CareerState.selectedLevel;
                RaceState.trackIndex = RaceState.laneIndexes[CareerState.selectedLevel];
                RaceState.mode = RaceState.modes[CareerState.selectedLevel];
                RaceState.difficulty = RaceState.laneCounts[CareerState.selectedLevel];
                Director.show(new LoadingScreen());
                return true;
            }
            else if (code == 101)
            {
                Director.show(new GarageScreen());
                return true;
            }
            else if (code == 102)
            {
                Director.show(new RaceResultsScreen());
                return true;
            }
        }
        return false;
    }
}
