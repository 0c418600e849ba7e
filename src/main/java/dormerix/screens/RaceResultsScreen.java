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
        this.allowBack = (RaceState.playerSlot == 0) || (RaceState.playerSlot == 1);
        setSoftKeys(null, null, ImageAssets.backButton, ImageAssets.backButtonSelected);
        setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "TID_RACE_RESULTS")));
        buildResults();
    }

    private void buildResults() {
        String[] strArr = new String[6];
        strArr[0] = Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
        for (int i5 = 1; i5 < 6; i5++) {
            strArr[i5] = Game.texts.get(OptionsScreen.language, new StringBuffer("RIDER_NAME_").append(i5).toString());
        }
        int[] iArr = new int[6];
        // races whose first position is negative have not been run yet
        int i4 = 15;
        for (int i6 = 0; i6 < 15; i6++) {
            if (CareerState.players[i6].bestTimes[0] < 0) {
                i4 = i6;
                break;
            }
        }
        for (int i7 = 0; i7 < i4; i7++) {
            for (int i8 = 0; i8 < 6; i8++) {
                iArr[CareerState.players[i7].bestTimes[i8]] += this.pointWeights[i8];
            }
        }
        int[] iArr2 = new int[6];
        for (int i9 = 0; i9 < 6; i9++) {
            iArr2[i9] = iArr[i9];
        }
        // order riders by total points, highest first
        int[] iArr3 = new int[6];
        for (int i10 = 0; i10 < 6; i10++) {
            int i11 = -1;
            int i12 = -1;
            for (int i13 = 0; i13 < 6; i13++) {
                if (iArr[i13] > i11) {
                    i11 = iArr[i13];
                    i12 = i13;
                }
            }
            if (i12 >= 0) {
                iArr[i12] = -1;
                iArr3[i10] = i12;
            }
        }
        this.nicks.removeAllElements();
        this.points.removeAllElements();
        for (int i14 = 0; i14 < 6; i14++) {
            this.nicks.addElement(strArr[iArr3[i14]]);
            this.points.addElement(Game.font.translate(new StringBuffer().append(iArr2[iArr3[i14]]).toString()));
        }
        fillRows(this.nicks, this.points);
    }

    private void fillRows(Vector vector, Vector vector2) {
        clearRows();
        for (int i = 0; i < vector.size(); i++) {
            addCell(Game.font.translate(new StringBuffer().append(i + 1).append(". ").toString()), 0);
            addCell((String) vector.elementAt(i), 1);
            addCell((String) vector2.elementAt(i), 2);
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
