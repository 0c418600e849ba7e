/*
 * Shows the end-of-career screen: a title label plus a congratulations text wrapped into lines and
 * drawn centred in the area above the footer. Confirming resets the career state, clears the
 * director and returns to the game menu, in that order, while the back key is refused.
 */
package dormerix.screens;

import java.util.Vector;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;
import dormerix.career.CareerState;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

/** Career end */
public final class CareerEnd extends BaseScreen {

   /** Congratulations title */
   private String congratsTitle;
   /** Wrapped title lines */
   private Vector titleLines;

   /** Career end */
   public CareerEnd()
   {
       add(new TitleLabel(Game.texts.get(OptionsScreen.language, "ID_END_OF_CAREER")));

       setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, null, null);

       congratsTitle = Game.texts.get(OptionsScreen.language, "ID_CONGRATULATIONS");
       // Wrapped once here so that update only walks the cached lines on every frame.
       titleLines = TextUtils.wrapText(congratsTitle, "+", Game.screenWidth, 2);

       int titleLineCount = titleLines.size();
       int yStep = Game.font.getHeight();
   }

   /** Progress one step */
   public void onTick(int amt)
   {        
       tick += amt;
   }

    /** Fire key */
    public boolean confirm() {
        // The career is reset before the director is cleared and the game leaves for the menu.
        CareerState.resetCareer();
        Director.show(null);
        Game.exitToMenu();
        return true;
    }

    /** Hide screen */
    public void onHide()
    {
        super.onHide();
    }

    /** Paint congratulations text */
    public void update()
    {
        Game.getLayer(0).update();

        // Middle of the area above the footer: with a screen height of 320 and a footer of 40 this
        // gives 280 - 140 = 140.
        int startY = Game.screenHeight - ImageAssets.footerImage.getHeight()
                     - (Game.screenHeight - ImageAssets.footerImage.getHeight()) / 2;
        int yStep = Game.font.getHeight();

        Renderer.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        for (int l = 0 ; l < titleLines.size() ; l++)
        {
            // Each line sits one font height below the previous one, horizontally centred on half
            // the screen width.
            TextUtils.draw((String)titleLines.elementAt(l), Game.screenWidth / 2, startY + l * yStep, 17, 2);
        }
    }

    /** Left soft key */
    public boolean onBack()
    {
         // Returns false so this screen does not handle the back key itself.
         return false;
    }

}
