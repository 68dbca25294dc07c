/*
 * Loads PNG icons from /Images/icons on the classpath, scales each to a square of the requested
 * size and caches the result per name and size.
 */
package Icons;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public final class CL_IconLoader {

	private static final Map<String, ImageIcon> CACHE = new HashMap<>();

	private CL_IconLoader() {
	}

	public static ImageIcon load(String name, int size) {
		// For example "btn_copy@15": the same image at two sizes takes two cache entries.
		String key = name + "@" + size;
		ImageIcon cached = CACHE.get(key);
		if (cached != null) {
			return cached;
		}
		URL url = CL_IconLoader.class.getResource("/Images/icons/" + name + ".png");
		if (url == null) {
			// A missing resource returns null and is not cached, so every later call looks it up
			// again.
			return null;
		}
		ImageIcon source = new ImageIcon(url);
		MediaTracker tracker = new MediaTracker(new Component() { private static final long serialVersionUID = 1L; });
		tracker.addImage(source.getImage(), 0);
		// Waits for the image to load fully before scaling it. On interrupt the flag is restored
		// and scaling goes ahead anyway.
		try { tracker.waitForID(0); } catch (InterruptedException ignored) { Thread.currentThread().interrupt(); }
		Image scaled = source.getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH);
		ImageIcon icon = new ImageIcon(scaled);
		CACHE.put(key, icon);
		return icon;
	}
}
