/*
 * Holds shared application constants: product name strings, a fixed set of fonts, and ready-made
 * SimpleDateFormat instances that other classes read directly.
 */
package Constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Every field is implicitly public static final, so each Font and DateFormat here is one instance,
 * created once when the interface initializes and shared by all users.
 */
public interface CL_Constants {

	String		VERSION			= "2026.7.2";
	String		SOFTWARE		= "AcmeLabs SimpleRegexTester v";
	String		SOFTWARE2		= "SimpleRegexTester";

	/**
	 * All FONT_ARIAL fonts ask for the "Arial Unicode MS" family, and the suffix gives the style
	 * and point size.
	 */
	Font		FONT_ARIAL_PLAIN_11		= new Font("Arial Unicode MS", Font.PLAIN, 11);
	Font		FONT_ARIAL_PLAIN_12		= new Font("Arial Unicode MS", Font.PLAIN, 12);
	Font		FONT_ARIAL_PLAIN_14		= new Font("Arial Unicode MS", Font.PLAIN, 14);
	Font		FONT_ARIAL_PLAIN_16		= new Font("Arial Unicode MS", Font.PLAIN, 16);
	Font		FONT_ARIAL_BOLD_11		= new Font("Arial Unicode MS", Font.BOLD, 11);
	Font		FONT_ARIAL_BOLD_12		= new Font("Arial Unicode MS", Font.BOLD, 12);
	Font		FONT_ARIAL_BOLD_14		= new Font("Arial Unicode MS", Font.BOLD, 14);
	Font		FONT_ARIAL_BOLD_16		= new Font("Arial Unicode MS", Font.BOLD, 16);
	Font		FONT_ARIAL_BOLD_18		= new Font("Arial Unicode MS", Font.BOLD, 18);
	Font		FONT_ARIAL_BOLD_20		= new Font("Arial Unicode MS", Font.BOLD, 20);
	Font		FONT_ARIAL_BOLD_24		= new Font("Arial Unicode MS", Font.BOLD, 24);
	/**
	 * The "Courier" family at 12 points gives a fixed-width alternative.
	 */
	Font		FONT_COURIER_PLAIN_12	= new Font("Courier", Font.PLAIN, 12);
	
	/**
	 * In these patterns HH is the 24-hour hour, mm is minutes, MM is month and ss is seconds, so
	 * 14:05:09 formats as "14:05" here and "14:05:09" on the next line.
	 */
	DateFormat	DATEFORMATHHmm			= new SimpleDateFormat("HH:mm");
	DateFormat	DATEFORMATHHmmss		= new SimpleDateFormat("HH:mm:ss");
	DateFormat	DATEFORMATyyyy			= new SimpleDateFormat("yyyy");
	DateFormat	DATEFORMATMMyyyy		= new SimpleDateFormat("MMyyyy");
	DateFormat	DATEFORMATyyyyMMdd		= new SimpleDateFormat("yyyyMMdd");
	/**
	 * Day comes before month here, unlike the yyyyMMdd pattern above, and the later yyyyddMM
	 * variants keep the same order.
	 */
	DateFormat	DATEFORMATyyyyddMM		= new SimpleDateFormat("yyyyddMM");
	DateFormat	DATEFORMATMMddyyyy		= new SimpleDateFormat("MM/dd/yyyy");
	DateFormat	DATEFORMATddMMyyyy		= new SimpleDateFormat("dd/MM/yyyy");
	DateFormat	DATEFORMATMMddyyyyHHmm	= new SimpleDateFormat("MM/dd/yyyy HH:mm");
	DateFormat	DATEFORMATddMMyyyyHHmm	= new SimpleDateFormat("dd/MM/yyyy HH:mm");
	DateFormat	DATEFORMATMMddyyyyHHmmss= new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	DateFormat	DATEFORMATddMMyyyyHHmmss= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	DateFormat	DATEFORMATyyyyMMddHHmm	= new SimpleDateFormat("yyyyMMddHHmm");
	DateFormat	DATEFORMATyyyyddMMHHmm	= new SimpleDateFormat("yyyyddMMHHmm");
	DateFormat	DATEFORMATyyyyMMddHHmmss= new SimpleDateFormat("yyyyMMddHHmmss");
	DateFormat	DATEFORMATyyyyddMMHHmmss= new SimpleDateFormat("yyyyddMMHHmmss");
}
