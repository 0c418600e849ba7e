/*
 * Language picker listing eight languages, where each item's position is the language number
 * passed to TextResources.load and stored in OptionsScreen.language. A choice arrives either
 * through confirm with the selected row or through handleKey with a code of 1000 or more. Back is
 * not handled here.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextResources;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

public final class LanguageMenu extends TiledMenuScreen {
	@Override
	public final void layout() {
		// Moves the list 45 left and 40 down from its base position and starts the scroll area at
		// the list's new top.
		int rowHeight = this.rowHeight;
		listLeft = 0;
		listLeft = -45;
		listTop += 40;
		scrollTop = listTop;
	}
	public LanguageMenu() {
		super();
		this.showHeader = false;
		this.addItem(Game.texts.get(OptionsScreen.language, "TID_LANGUAGE_ENGLISH"));
		this.addItem(Game.texts.get(OptionsScreen.language, "TID_LANGUAGE_GERMAN"));
		this.addItem(Game.texts.get(OptionsScreen.language, "TID_LANGUAGE_SPANISH"));
		this.addItem(Game.texts.get(OptionsScreen.language, "TID_LANGUAGE_ITALIAN"));
		this.addItem(Game.texts.get(OptionsScreen.language, "TID_LANGUAGE_FRENCH"));
		this.addItem(Game.texts.get(OptionsScreen.language, "TID_LANGUAGE_PORTUGUESE"));
		this.addItem(Game.texts.get(OptionsScreen.language, "TID_LANGUAGE_BRASIL"));
		this.addItem(Game.texts.get(OptionsScreen.language, "TID_LANGUAGE_TURKISH"));
		this.layout();
		// With pointer input no soft keys are shown; otherwise only OK is shown.
		if (Game.pointerEvents) {
			this.setSoftKeys(null, null, null, null);
		}
		else {
			this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, null, null);
		}
	}
	@Override
	public final void runAction(int index) {
		// language 0 keeps the texts that are already loaded
		if (index != 0) {
			Game.texts = TextResources.load("/gameTexts.EEE", index);
		}
		OptionsScreen.language = index;
		Game.applyLanguage();
	}
	@Override
	public final boolean handleKey(int key, boolean autoNotify) {
		// keys from 1000 on pick a language directly
		if (key >= 1000) {
			// For example, key 1003 selects index 3, the fourth item.
			this.runAction(key - 1000);
			return true;
		}
		return super.handleKey(key, autoNotify);
	}
	public final boolean onBack() {
		return false;
	}
	public final boolean confirm() {
		this.runAction(this.selectedIndex);
		return true;
	}

	
}
