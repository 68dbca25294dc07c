/*
 * Defines the colour palette and fonts shared across the user interface.
 */
package Constants;

import java.awt.Color;
import java.awt.Font;

public interface CL_Theme {

	Color BG = new Color(0xF6F4F1);
	Color PANEL = new Color(0xFFFFFF);
	Color PANEL_ALT = new Color(0xF0EDF6);
	Color BORDER = new Color(0xE2DDEC);
	Color TEXT = new Color(0x1E1B29);
	Color TEXT_DIM = new Color(0x7A7392);
	Color TEAL = new Color(0x0E9E8B);
	Color AMBER = new Color(0xC97A1D);
	Color DANGER = new Color(0xD63958);
	Color SUCCESS = new Color(0x1E9F63);
	/**
	 * This is ARGB with alpha 0x46 (70 of 255, about 27% opaque) over the AMBER RGB, so a
	 * highlight tints text without hiding it.
	 */
	Color HIGHLIGHT = new Color(0x46C97A1D, true);

	Font FONT_MONO_13 = new Font(Font.MONOSPACED, Font.PLAIN, 13);
	Font FONT_MONO_BOLD_13 = new Font(Font.MONOSPACED, Font.BOLD, 13);
	Font FONT_MONO_16 = new Font(Font.MONOSPACED, Font.PLAIN, 16);
	Font FONT_MONO_BOLD_16 = new Font(Font.MONOSPACED, Font.BOLD, 16);
	Font FONT_MONO_BOLD_24 = new Font(Font.MONOSPACED, Font.BOLD, 24);
	/**
	 * The UI fonts use the SansSerif logical family, which Java maps to an installed font.
	 */
	Font FONT_UI_13 = new Font("SansSerif", Font.PLAIN, 13);
	Font FONT_UI_BOLD_13 = new Font("SansSerif", Font.BOLD, 13);
	Font FONT_UI_11 = new Font("SansSerif", Font.PLAIN, 11);
}
