/*
 * Career standings table. It totals the points of six riders over the races already run, orders
 * the riders by total, and fills a three-column table of place, name and points. onBack goes to
 * the career menu, and confirm is not handled.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.career.CareerState;
import dormerix.career.RaceState;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.Column;
import dormerix.ui.TitleLabel;

import java.util.Vector;

public final class RaceResultsScreen extends BackgroundScreen {
    private Vector nicks = new Vector();
    private Vector points = new Vector();
    /**
     * Points for finishing places 1 to 6; sixth place scores nothing.
     */
    private int[] pointWeights = {50, 40, 30, 20, 10, 0};

    public RaceResultsScreen() {
        super(0, false);
        this.columns = new Vector();
        this.columns.addElement(new Column(12, 8));
        this.columns.addElement(new Column(43, 4));
        this.columns.addElement(new Column(45, 1));
        this.headers.addElement(Game.font.translate(""));
        this.headers.addElement(Game.texts.get(OptionsScreen.language, "ID_RESULTS_NICK"));
        this.headers.addElement(Game.texts.get(OptionsScreen.language, "TID_RESULTS_POINTS"));
        this.showTitle = true;
        // Back is enabled only for player slots 0 and 1.
        this.allowBack = (RaceState.playerSlot == 0) || (RaceState.playerSlot == 1);
        setSoftKeys(null, null, ImageAssets.backButton, ImageAssets.backButtonSelected);
        setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "TID_RACE_RESULTS")));
        buildResults();
    }

    private void buildResults() {
        String[] riderNames = new String[6];
        // Rider 0 is the player, shown under the default player name, and the others use numbered
        // rider names.
        riderNames[0] = Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
        for (int rider = 1; rider < 6; rider++) {
            riderNames[rider] = Game.texts.get(OptionsScreen.language, new StringBuffer("RIDER_NAME_").append(rider).toString());
        }
        int[] totals = new int[6];
        // races whose first position is negative have not been run yet
        int racesRun = 15;
        for (int race = 0; race < 15; race++) {
            // Example: if races 0 to 3 have results and race 4 starts negative, racesRun is 4.
            if (CareerState.players[race].bestTimes[0] < 0) {
                racesRun = race;
                break;
            }
        }
        for (int race = 0; race < racesRun; race++) {
            for (int place = 0; place < 6; place++) {
                // bestTimes[place] holds the index of the rider at that place. A rider who wins
                // two races and places third once gets 50 + 50 + 30 = 130.
                totals[CareerState.players[race].bestTimes[place]] += this.pointWeights[place];
            }
        }
        // A copy is kept because the ordering loop below overwrites totals with -1.
        int[] riderPoints = new int[6];
        for (int rider = 0; rider < 6; rider++) {
            riderPoints[rider] = totals[rider];
        }
        // order riders by total points, highest first
        int[] order = new int[6];
        for (int place = 0; place < 6; place++) {
            int best = -1;
            int bestRider = -1;
            for (int rider = 0; rider < 6; rider++) {
                // The strict comparison gives ties to the lowest rider index. Because totals start
                // at zero or more, every pass picks one rider and marks it -1 so it is not picked
                // again.
                if (totals[rider] > best) {
                    best = totals[rider];
                    bestRider = rider;
                }
            }
            if (bestRider >= 0) {
                totals[bestRider] = -1;
                order[place] = bestRider;
            }
        }
        this.nicks.removeAllElements();
        this.points.removeAllElements();
        for (int place = 0; place < 6; place++) {
            this.nicks.addElement(riderNames[order[place]]);
            this.points.addElement(Game.font.translate(new StringBuffer().append(riderPoints[order[place]]).toString()));
        }
        fillRows(this.nicks, this.points);
    }

    private void fillRows(Vector names, Vector values) {
        clearRows();
        for (int i = 0; i < names.size(); i++) {
            // The first column is the 1-based place, for example "1. ".
            addCell(Game.font.translate(new StringBuffer().append(i + 1).append(". ").toString()), 0);
            addCell((String) names.elementAt(i), 1);
            addCell((String) values.elementAt(i), 2);
        }
    }

    @Override
    public final boolean confirm() {
        return false;
    }

    @Override
    public final boolean onBack() {
        Director.show(new CareerMenu());
        return true;
    }
}
