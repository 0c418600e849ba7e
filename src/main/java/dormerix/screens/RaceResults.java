/*
 * Builds the finishing table after a race and, for a career race (playerSlot 0), banks rewards and
 * advances the level. buildResultRows sorts the vehicles by time, fills the names and formatted
 * times, and records the player's place (vehicle 0) with that place's points and credits. It may
 * also overwrite the level's best-times record. The constructor then banks credits and score and
 * moves selectedLevel on. Levels 0, 2, 4, 6, 8, 10 and 12 always advance. Odd levels 1 to 13
 * advance only if the score covers that level's car price, which is deducted before the next car
 * is unlocked and selected. Level 14 needs a top-three place.
 */
package dormerix.screens;

import java.util.Vector;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.ui.Column;
import dormerix.ui.Director;
import dormerix.ui.ListScreen;
import dormerix.ui.TitleLabel;
import dormerix.career.BestTimes;
import dormerix.career.CareerState;
import dormerix.career.RaceState;
import dormerix.graphics.ImageLoader;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

/** Race results screen */
public final class RaceResults extends BackgroundScreen
{
    /** Driver names */
    private Vector names = new Vector();
    /** Formatted total times of the drivers */
    private Vector totalTimes = new Vector();
    /** Points banked */
    private int points = 0;
    /** Credits banked */
    private int credits = 0;
    /** Placement index */
    private int playerIndex = 0;
    /** Score needed to unlock the next car */
    private static int unlockCost1 = 300;
    /**
     * Prices charged at levels 3, 5, 7, 9, 11 and 13 in that order; unlockCost1 is charged at
     * level 1.
     */
    private static int unlockCost2 = 400;
    private static int unlockCost3 = 400;
    private static int unlockCost4 = 400;
    private static int unlockCost5 = 400;
    private static int unlockCost6 = 400;
    private static int unlockCost7 = 400;
    /** Race that was finished */
    private int raceIndex = 0;
    /** Unlock result passed to the award popup */
    private int unlockResult = 0;

    /** Race results screen */
    public RaceResults()
    {
        super(0, false);

        Game.tabCount = 3;
        Game.reset();

        // The three columns hold the place, the name and the total time, matching the header order
        // and the column indexes 0, 1 and 2 used in addCell.
        columns = new Vector();
        columns.addElement(new Column(12,8));
        columns.addElement(new Column(43,4));
        columns.addElement(new Column(45,1));
        // The place column has an empty header.
        headers.addElement(Game.font.translate(""));
        headers.addElement(Game.texts.get(OptionsScreen.language, "ID_RESULTS_NICK"));
        headers.addElement(Game.texts.get(OptionsScreen.language, "ID_RESULTS_TOTALTIME"));

        showTitle = true;
        allowBack = (RaceState.playerSlot == 0 || RaceState.playerSlot == 1);
        setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, null, null);

        setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "TID_RACE_RESULTS")));

        // Must run before the switch, because it sets points, credits and playerIndex, which are
        // banked and tested below.
        buildResultRows();

        if (RaceState.playerSlot == 0)
        {
            // This race's points are added before any price check, so they count toward it. For
            // example, a score of 250 plus 60 points gives 310, which is enough at level 1 and
            // leaves 10 after paying 300.
            CareerState.addCredits(credits);
            CareerState.addScore(points);

            // Saved before selectedLevel is incremented, so the award popup receives the race just
            // finished.
            raceIndex = CareerState.selectedLevel;
            switch (CareerState.selectedLevel)
            {
                case 0:
                    CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                    CareerState.levelDone[CareerState.selectedLevel] = true;
                    CareerState.selectedLevel++;
                    unlockResult = 1;
                    break;
                case 1:
                    // If the score is short, the level is not advanced and unlockResult is 0, so
                    // the same level stays selected.
                    if (CareerState.getScore() >= unlockCost1)
                    {
                        CareerState.addScore(-unlockCost1);
                        CareerState.unlockCar(1);
                        CareerState.selectedCar = 1;
                        CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                        CareerState.levelDone[CareerState.selectedLevel] = true;
                        CareerState.selectedLevel++;
                        unlockResult = 1;
                    }
                    else
                    {
                        unlockResult = 0;
                    }
                    break;
                case 2:
                    CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                    CareerState.levelDone[CareerState.selectedLevel] = true;
                    CareerState.selectedLevel++;
                    unlockResult = 1;
                    break;
                case 3:
                    if (CareerState.getScore() >= unlockCost2)
                    {
                        CareerState.addScore(-unlockCost2);
                        CareerState.unlockCar(2);
                        CareerState.selectedCar = 2;
                        CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                        CareerState.levelDone[CareerState.selectedLevel] = true;
                        CareerState.selectedLevel++;
                        unlockResult = 1;
                    }
                    else
                    {
                        unlockResult = 0;
                    }
                    break;
                case 4:
                     CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                     CareerState.levelDone[CareerState.selectedLevel] = true;
                     CareerState.selectedLevel++;
                     unlockResult = 1;
                    break;
                case 5:
                    if (CareerState.getScore() >= unlockCost3)
                    {
                        CareerState.addScore(-unlockCost3);
                        CareerState.unlockCar(3);
                        CareerState.selectedCar = 3;
                        CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                        CareerState.levelDone[CareerState.selectedLevel] = true;
                        CareerState.selectedLevel++;
                        unlockResult = 1;
                    }
                    else
                    {
                        unlockResult = 0;
                    }
                    break;
                case 6:
                    CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                    CareerState.levelDone[CareerState.selectedLevel] = true;
                    CareerState.selectedLevel++;
                    unlockResult = 1;
                    break;
                case 7:
                    if (CareerState.getScore() >= unlockCost4)
                    {
                        CareerState.addScore(-unlockCost4);
                        CareerState.unlockCar(4);
                        CareerState.selectedCar = 4;
                        CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                        CareerState.levelDone[CareerState.selectedLevel] = true;
                        CareerState.selectedLevel++;
                        unlockResult = 1;
                    }
                    else
                    {
                        unlockResult = 0;
                    }
                    break;
                case 8:
                    CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                    CareerState.levelDone[CareerState.selectedLevel] = true;
                    CareerState.selectedLevel++;
                    unlockResult = 1;
                    break;
                case 9:
                    if (CareerState.getScore() >= unlockCost5)
                    {
                        CareerState.addScore(-unlockCost5);
                        CareerState.unlockCar(5);
                        CareerState.selectedCar = 5;
                        CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                        CareerState.levelDone[CareerState.selectedLevel] = true;
                        CareerState.selectedLevel++;
                        unlockResult = 1;
                    }
                    else
                    {
                        unlockResult = 0;
                    }
                    break;
                case 10:
                    CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                    CareerState.levelDone[CareerState.selectedLevel] = true;
                    CareerState.selectedLevel++;
                    unlockResult = 1;
                    break;
                case 11:
                    if (CareerState.getScore() >= unlockCost6)
                    {
                        CareerState.addScore(-unlockCost6);
                        CareerState.unlockCar(6);
                        CareerState.selectedCar = 6;
                        CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                        CareerState.levelDone[CareerState.selectedLevel] = true;
                        CareerState.selectedLevel++;
                        unlockResult = 1;
                    }
                    else
                    {
                        unlockResult = 0;
                    }
                    break;
                case 12:
                    CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                    CareerState.levelDone[CareerState.selectedLevel] = true;
                    CareerState.selectedLevel++;
                    unlockResult = 1;
                    break;
                case 13:
                    if (CareerState.getScore() >= unlockCost7)
                    {
                        CareerState.addScore(-unlockCost7);
                        CareerState.unlockCar(7);
                        CareerState.selectedCar = 7;
                        CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                        CareerState.levelDone[CareerState.selectedLevel] = true;
                        CareerState.selectedLevel++;
                        unlockResult = 1;
                    }
                    else
                    {
                        unlockResult = 0;
                    }
                    break;
                case 14:
                    // Level 14 needs place index 0, 1 or 2. Incrementing from 14 always reaches
                    // 15, so unlockResult becomes 1 in this branch.
                    if (playerIndex < 3)
                    {
                        CareerState.levelUnlocked[CareerState.selectedLevel] = true;
                        CareerState.levelDone[CareerState.selectedLevel] = true;
                        if (++CareerState.selectedLevel >= 15)
                        {
                            unlockResult = 1;
                        }
                    }
                    else
                    {
                        // Fourth place or worse leaves the career on level 14.
                        unlockResult = 0;
                    }
                    break;
            }
        }
    }

    /** Create results rows */
    private void buildResultRows()
    {
        // The times are copied because the sort overwrites each chosen entry.
        int[] carTimes = new int[RaceState.vehicleCount];
        for (int i = 0; i < RaceState.vehicleCount; i++)
            carTimes[i] = RaceState.getVehicle(i).getTime();

        int sortedTimes[] = new int[RaceState.vehicleCount];

        // sort vehicle indexes by total time
        for (int i = 0 ; i < RaceState.vehicleCount ; i++)
        {
            // Selection sort: each pass takes the smallest remaining time below 1000000 and then
            // sets that entry to 1000000 so it is skipped. Times {90, 70, 80} give the order {1,
            // 2, 0}. On a tie, the lower vehicle index comes first.
            int max = 1000000;
            int idx = -1;
            for (int j = 0 ; j < RaceState.vehicleCount ; j++)
            {
                if (carTimes[j] < max)
                {
                    idx = j;
                    max = carTimes[j];
                }
            }
            // If no time is below the limit, that slot keeps its default of 0.
            if (idx >= 0)
            {
                carTimes[idx] = 1000000;
                sortedTimes[ i] = idx;
            }
        }

        names.removeAllElements();
        totalTimes.removeAllElements();

        for (int i = 0 ; i < RaceState.vehicleCount ; i++)
        {
            names.addElement(RaceState.getVehicle(sortedTimes[i]).getName());
            totalTimes.addElement(Game.font.translate(TextUtils.formatTime(RaceState.getVehicle(sortedTimes[i]).getTime())));

            // Vehicle 0 is the player. Its position i is the place index used for placePoints and
            // placeCredits.
            if (sortedTimes[i] == 0)
            {
                playerIndex = i; 
                points = RaceState.placePoints[i];
                credits = RaceState.placeCredits[i];
                credits += 0;
                // Credits are kept non-negative.
                if (credits < 0)
                    credits = 0;
            }
        }

        // 100 means no empty slot was found among the six.
        int highestPlace = 100;

        if (RaceState.playerSlot == 0)
        {
            // Finds the first zero entry among this level's first six bestTimes.
            BestTimes times = CareerState.players[CareerState.selectedLevel];
            for (int i = 0; i < 6; i++)
            {
                if (times.bestTimes[i] == 0)
                {
                    highestPlace = i;
                    break;
                }
            }
            // The record is replaced only when that first empty slot lies after the player's
            // place. It then stores the sorted vehicle indexes, so bestTimes must have at least
            // vehicleCount entries.
            if (highestPlace > playerIndex)
            {
                for (int i = 0; i < RaceState.vehicleCount; i++)
                {
                    CareerState.players[CareerState.selectedLevel].bestTimes[i] = sortedTimes[i];
                }
            }
        }

        // update table
        Vector labels = names;
        Vector values = totalTimes;
        ListScreen table = this;
        // The rows are rebuilt from scratch, one row per vehicle.
        table.clearRows();
        for (int i = 0; i < labels.size(); i++)
        {
            // The place label is one-based: i = 0 gives "1. ".
            table.addCell(Game.font.translate("" + (i + 1) + ". "), 0);
            table.addCell((String)labels.elementAt(i), 1);
            table.addCell((String)values.elementAt(i), 2);
        }
    }

    /** Fire key */
    public boolean confirm()
    {
        // Images are released before the next screen is shown.
        ImageLoader.releaseAll();
        if (RaceState.playerSlot == 0)
        {
            // The popup receives the banked points and credits, the place index, the finished
            // level and the unlock result.
            Director.show(new AwardPopup(points, credits, playerIndex, null, raceIndex, unlockResult));
        }
        else
        {
            Game.exitToMenu();
        }
        return true;
    }

    /** Left key */
    public boolean onBack()
    {
        // Returns false so this screen does not handle the back key itself.
        return false;
    }
}
