/*
 * Reads a UTF-8 file of tab-separated lines into a table holding one language's column by key, and
 * returns the key itself when a text is absent.
 */
package dormerix.core;

import dormerix.system.Resources;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The game's texts in one language. The file holds a line a key:
 * the key and then its text in each language, separated by tabs.
 */
public final class TextResources {
	public static int currentLanguage = -1;
	private Hashtable table = new Hashtable();

	public static TextResources load(String path, int language) {
		TextResources texts = new TextResources();
		try {
			InputStream stream = Resources.open(path);
			InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
			StringBuffer line = new StringBuffer();
			int c;
			do {
				c = reader.read();
				// End of stream also flushes the buffer, so a last line without a newline is kept;
				// an empty line is passed on and skipped by addLine.
				if (c == '\n' || c == -1) {
					texts.addLine(line.toString(), language);
					line.setLength(0);
				} else if (c != '\r') {
					line.append((char) c);
				}
			} while (c != -1);
			reader.close();
			// Set only when reading finished without an exception; a failed read still returns the
			// table, empty or partly filled.
			currentLanguage = language;
		} catch (Exception e) {
			Log.write(16, "Texts not loaded: " + path);
		}
		return texts;
	}

	private void addLine(String line, int language) {
		int keyEnd = line.indexOf('\t');
		int start = keyEnd;
		// Steps past one more tab for each language: for "key\tA\tB" with language 1, keyEnd is 3,
		// start moves to 5 and the text is "B".
		for (int i = 0; start >= 0 && i < language; i++) {
			start = line.indexOf('\t', start + 1);
		}
		// Lines without a tab, or with too few columns for the language, are skipped.
		if (start < 0) {
			return;
		}
		int end = line.indexOf('\t', start + 1);
		table.put(line.substring(0, keyEnd), line.substring(start + 1, end < 0 ? line.length() : end));
	}

	public String get(int language, String key) {
		String text = (String) table.get(key);
		return text != null ? text : key;
	}
}
