/*
 * On-screen letter keyboard for typing a name of at most seven characters. A 4 by 7 grid of
 * buttons with ids 1000 to 1027 maps each id to row = (id - 1000) / 7 and column = (id - 1000) %
 * 7. The cursor fields hold the highlighted key and are moved with wrap-around by the four move
 * methods. The key at row 3, column 6 deletes: on the first edit after construction it clears the
 * whole prefilled name, and afterwards it removes one character. update draws the name followed by
 * a blinking cursor, and subclasses read the protected name.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.ui.Button;
import dormerix.ui.Widget;
import dormerix.system.ImageAssets;

/** Name keyboard */
public class NameKeyboard extends BaseScreen
{
    /** Maximum name length */
    private int maxNameLength = 7;

    /** Name */
    protected String name;

    /** Keyboard cursor column */
    private int cursorColumn = 0;

    /** Keyboard cursor row */
    private int cursorRow = 0;

    /** Clear on next key */
    private boolean clearOnNextKey = true;

    /** Time of the last keyboard button press */
    private long lastKeyTime = 0;

    /** True if keyboard has been initialized */
    private static boolean keyboardInitialized = false;

    /** Keyboard letters */
    private static String[][] keyboardLetters = {{"A", "B", "C", "D", "E", "F", "G"},
                                                 {"H", "I", "J", "K", "L", "M", "N"},
                                                 {"O", "P", "Q", "R", "S", "T", "U"},
                                                 {"V", "W", "X", "Y", "Z", " ", "#"},
                                                };

    /** Constructor taking initial name */
    public NameKeyboard(String name)
    {
        showTitle = false;
        this.name = name;

        // The static letter table is overwritten in place, so it is translated only once.
        // Translating again would pass already converted strings back through translate.
        if (!keyboardInitialized)
        {
            keyboardInitialized = true;
            // convert keyboard strings to bitmap font
            for (int row = 0 ; row < 4 ; row++)
            {
                for (int column = 0 ; column < 7 ; column++)
                    keyboardLetters[row][column] = Game.font.translate(keyboardLetters[row][column]);
            }
        }

        // Keys are 34 px apart horizontally and 1.5 key heights apart vertically. For a key height
        // of 20 the row step is 30, and startY = height - 34 - 150.
        int startX = Game.screenWidth/2 - 120;
        int startY = Game.screenHeight - 34 - 5*(3*ImageAssets.keyboardImage.getHeight()/2);
        int spacingX = 34;
        int spacingY = 3*ImageAssets.keyboardImage.getHeight()/2;

        // create keyboard widgets
        int b=1000;
        Button button;
        for(int row=0;row<4;row++)
        {
            for(int col=0;col<7;col++)
            {
                // Ids grow row by row: row 2, column 3 becomes 1000 + 17 = 1017.
                button = new Button(startX + (col*spacingX) + ImageAssets.keyboardImage.getWidth()/2, startY + (row*spacingY), ImageAssets.keyboardImage, ImageAssets.keyboardAImage, ImageAssets.keyboardImage, b);
                button.setLabel(keyboardLetters[row][col]);
                add(button);
                b++;
            }
        }
        cursorColumn = 0;
        cursorRow = 0;
        // The highlight starts on the key at row 0, column 0, which is id 1000.
        refreshSelection();
        Widget widget = findWidget(1000 + cursorRow * 7 + cursorColumn);
        if (widget != null)
        {
            widget.setSelected(true);
        }
    }

    /** Reset scroll position */
    public void onReset()
    {
        // Scrolling restarts at the top, with the limit set to the view height.
        int top = this.scrollOffset;
        scrollPos = 0;
        scrollLimit = viewHeight;
    }

    /** Paint screen */
    public void update()
    {
        // The cursor alternates between a space and an underscore with the parity of tick.
        int blink = tick % 2;
        String cursor = Game.font.translate(blink == 0 ? " " : "_");
        String str = new StringBuffer().append(name).append(cursor).toString();

        int keyHeight = ImageAssets.keyboardImage.getHeight();
        // The name is drawn one key height above the 34 px bottom margin.
        int meterY = Game.screenHeight - 34 - keyHeight;
        TextUtils.draw(str, Game.screenWidth/3, meterY, 36, 0);
    }

    /** Add character */
    private void appendChar(String c)
    {
        int len = name.length();
        // Characters beyond maxNameLength are dropped silently: "ABCDEFG" plus "H" stays
        // "ABCDEFG".
        if (len < maxNameLength)
        {
            name = new StringBuffer().append(name).append(c).toString();
        }
    }

    /** Handle key press */
    public boolean handleKey(int code, boolean repeated)
    {
        // Only keys the base handler accepted are processed, and ids of 1000 or more are keyboard
        // buttons.
        if (super.handleKey(code, repeated))
        {
            if (code >= 1000)
            {
                // ignore presses that follow too quickly
                if (Game.now() - lastKeyTime < 400L)
                {
                    return false;
                }
                int letterPos = (code - 1000);
                cursorColumn = letterPos % 7;
                cursorRow = letterPos / 7;
                // Row 3, column 6 is id 1027, the delete key.
                if (cursorColumn == 6 && cursorRow == 3)
                {
                    // True only until the first edit, so deleting on a fresh screen wipes a
                    // prefilled name such as "PLAYER" entirely.
                    if (clearOnNextKey)
                    {
                        name = "";
                    }
                    else
                    {
                        if (name.length() > 0)
                        {
                            name = name.substring(0, name.length() - 1);
                        }
                    }
                    lastKeyTime = Game.now();
                }
                else
                {
                    appendChar(keyboardLetters[cursorRow][cursorColumn]);
                    lastKeyTime = Game.now();
                }
                refreshSelection();
                Widget widget = findWidget(code);
                if (widget != null)
                {
                    widget.setSelected(true);
                }
                // After any accepted key, delete acts as a one-character backspace.
                clearOnNextKey = false;
            }
            return true;
        }
        return false;
    }

    /** Move to left key */
    public boolean moveLeft()
    {
        // Moving left from column 0 wraps to column 6 and keeps the same row.
        cursorColumn--;
        if (cursorColumn < 0)
        {
            cursorColumn = 6;
        }

        refreshSelection();
        // The highlight is recomputed from the cursor after refreshSelection.
        Widget widget = findWidget(1000 + cursorRow * 7 + cursorColumn);
        if (widget != null)
            widget.setSelected(true);
        return true;
    }

    /** Move to right key */
    public boolean moveRight()
    {
        cursorColumn++;
        if (cursorColumn > 6)
        {
            cursorColumn = 0;
        }

        refreshSelection();
        Widget widget = findWidget(1000 + cursorRow * 7 + cursorColumn);
        if (widget != null)
            widget.setSelected(true);
        return true;
    }

    /** Move to key above */
    public boolean moveUp()
    {
        // Moving up from row 0 wraps to row 3.
        cursorRow--;
        if (cursorRow < 0)
        {
            cursorRow = 3;
        }

        refreshSelection();
        Widget widget = findWidget(1000 + cursorRow * 7 + cursorColumn);
        if (widget != null)
            widget.setSelected(true);
        return true;
    }

    /** Move to key below */
    public boolean moveDown()
    {
        cursorRow++;
        if (cursorRow > 3)
        {
            cursorRow = 0;
        }

        refreshSelection();
        Widget widget = findWidget(1000 + cursorRow * 7 + cursorColumn);
        if (widget != null)
            widget.setSelected(true);
        return true;
    }

    /** Gets a value indicating whether the user can go back from this screen to the previous screen */
    public boolean canGoBack()
    {
        return false;
    }

    /** Enter key */
    public boolean selectKey()
    {
        // Uses the same delete and append rules as handleKey, but without the 400 ms delay or a
        // highlight update.
        if (cursorColumn == 6 && cursorRow == 3)
        {
            if (clearOnNextKey)
            {
                name = "";
            }
            else
            {
                if (name.length() > 0)
                {
                    name = name.substring(0, name.length() - 1);
                }
            }
        }
        else
        {
            appendChar(keyboardLetters[cursorRow][cursorColumn]);
        }
        clearOnNextKey = false;
        return true;
    }
}
