/*
 * Launches the real program through main and drives its live window end to end. start() runs once:
 * it watches for the splash, waits for main to return, then finds the main frame and its widgets
 * by type, by tree order and by their initial label texts. These are held in static fields that
 * every test shares. reset() runs before each test, turning flags i and g on and m and s off and
 * emptying both fields. Every read and write of Swing state goes through invokeAndWait, so
 * assertions always see the state after the event thread has finished the change.
 */
package Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Constants.CL_Theme;
import Icons.CL_IconLoader;
import Presets.CL_RegexLibrary;
import Presets.CL_RegexPreset;
import SplashScreen.CL_SplashScreen;
import Util.CL_FlatButton;
import Util.CL_RoundedPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.text.Highlighter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Démarre le programme comme l'utilisateur (main), puis pilote la vraie fenêtre.
class CL_ApplicationTest implements CL_Theme {

    /**
     * Splash bounds, captured while it was showing, for the centring check.
     */
    private static Rectangle splashBounds;
    /**
     * Time from launch until main returned, in milliseconds.
     */
    private static long startMillis;
    private static JFrame frame;
    private static JTextField txtPattern;
    private static JTextArea txtSource;
    /**
     * Found by their initial texts in start(), not by type, because the frame holds many labels.
     */
    private static JLabel lblSuffix, lblStatus, lblDot, lblCount;
    private static final List<JToggleButton> toggles = new ArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        long t0 = System.currentTimeMillis();
        Thread main = new Thread(() -> CL_Application.main(new String[0]));
        main.start();
        // Polls every 10 ms for up to 5 s. A width above 1 means bounds are recorded only once the
        // splash window has been sized.
        while (splashBounds == null && System.currentTimeMillis() - t0 < 5000) {
            for (Window w : Window.getWindows()) {
                if (w instanceof CL_SplashScreen && w.isShowing() && w.getWidth() > 1) splashBounds = w.getBounds();
            }
            Thread.sleep(10);
        }
        // Waits up to 20 s, so startMillis includes everything main does before returning.
        main.join(20000);
        startMillis = System.currentTimeMillis() - t0;
        // Takes the showing JFrame that is not the splash; if several match, the last one found
        // wins.
        for (Window w : Window.getWindows()) {
            if (w instanceof JFrame && !(w instanceof CL_SplashScreen) && w.isShowing()) frame = (JFrame) w;
        }
        // Index 0 relies on the depth-first order of all(), in which the pattern field and the
        // source area come first of their types.
        txtPattern = all(frame, JTextField.class).get(0);
        txtSource = all(frame, JTextArea.class).get(0);
        List<JLabel> labels = all(frame, JLabel.class);
        for (int i = 0; i < labels.size(); i++) {
            // The suffix label starts as "/ig" because i and g start on. The status label is the
            // next label in tree order.
            if ("/ig".equals(labels.get(i).getText())) { lblSuffix = labels.get(i); lblStatus = labels.get(i + 1); }
            // The count label is the one reading "0" at startup, and the dot label is the one just
            // before it.
            if ("0".equals(labels.get(i).getText())) { lblDot = labels.get(i - 1); lblCount = labels.get(i); }
        }
        toggles.addAll(all(frame, JToggleButton.class));
    }

    @BeforeEach
    void reset() throws Exception {
        edt(() -> {
            for (JToggleButton t : toggles) {
                // Only single-letter toggles are present, so "ig".contains is true just for i and
                // g. doClick runs only when the state differs, so each change fires the real
                // listeners.
                if (t.isSelected() != "ig".contains(t.getText())) t.doClick();
            }
        });
        type("", "");
    }

    // ---- outils : thread Swing, recherche des composants, couleurs ----

    private static void edt(Runnable r) throws Exception {
        // Blocks the test thread until the event thread has run r.
        SwingUtilities.invokeAndWait(r);
    }

    private static <T> T read(Callable<T> c) throws Exception {
        AtomicReference<T> out = new AtomicReference<>();
        // Checked exceptions from the callable are wrapped so they can escape the Runnable and
        // fail the test.
        edt(() -> { try { out.set(c.call()); } catch (Exception e) { throw new RuntimeException(e); } });
        return out.get();
    }

    /**
     * Walks depth-first, adding a parent before its children in getComponents order. The
     * index-based lookups above depend on this order.
     */
    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    private static CL_FlatButton button(Container c, String tooltip) {
        for (CL_FlatButton b : all(c, CL_FlatButton.class)) {
            // Matches on the tooltip prefix, and the first button found wins.
            if (b.getToolTipText().startsWith(tooltip)) return b;
        }
        throw new AssertionError("bouton absent : " + tooltip);
    }

    private static JToggleButton toggle(String letter) {
        for (JToggleButton t : toggles) if (t.getText().equals(letter)) return t;
        throw new AssertionError("bascule absente : " + letter);
    }

    private static void type(String pattern, String text) throws Exception {
        edt(() -> { txtPattern.setText(pattern); txtSource.setText(text); });
    }

    private static void click(AbstractButton b) throws Exception {
        edt(b::doClick);
    }

    /**
     * Paints either the icon or the whole component into an offscreen RGB image and reads one
     * pixel. Masking with 0xFFFFFF drops the alpha byte, so new Color gives an opaque colour that
     * can be compared with the theme constants.
     */
    private static int rgb(JComponent c, int x, int y, int w, int h, Icon icon) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        if (icon != null) icon.paintIcon(null, g, 0, 0); else c.paint(g);
        g.dispose();
        return img.getRGB(x, y) & 0xFFFFFF;
    }

    private static Color dotColour() throws Exception {
        // Samples the centre pixel (4,4) of the dot icon drawn at 9×9.
        return new Color(read(() -> rgb(null, 4, 4, 9, 9, lblDot.getIcon())));
    }

    private static Color borderColour() throws Exception {
        CL_RoundedPanel wrap = (CL_RoundedPanel) SwingUtilities.getAncestorOfClass(CL_RoundedPanel.class, txtPattern);
        // Reads the middle of the top row (y = 0) of the rounded panel around the pattern field,
        // which is where its outline is drawn.
        return new Color(read(() -> rgb(wrap, wrap.getWidth() / 2, 0, wrap.getWidth(), wrap.getHeight(), null)));
    }

    private static String clipboard() throws Exception {
        // Reads the system clipboard as a string; this throws if the clipboard holds no text.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    private static int[] highlights() throws Exception {
        return read(() -> {
            Highlighter.Highlight[] hs = txtSource.getHighlighter().getHighlights();
            // Flattens the highlights into start/end pairs: two highlights become {s0, e0, s1,
            // e1}.
            int[] spans = new int[hs.length * 2];
            for (int i = 0; i < hs.length; i++) { spans[2 * i] = hs[i].getStartOffset(); spans[2 * i + 1] = hs[i].getEndOffset(); }
            return spans;
        });
    }

    // ---- un test par tâche ----

    @Test
    void startShowsCentredSplashThenWindow() throws Exception {
        BufferedImage image = ImageIO.read(CL_SplashScreen.class.getResource("/Images/splash.png"));
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Expects the splash at the image's own size and centred: for example, a screen 1920 wide
        // and an image 600 wide give x = (1920 − 600) / 2 = 660.
        assertEquals(new Rectangle((screen.width - image.getWidth()) / 2, (screen.height - image.getHeight()) / 2,
            image.getWidth(), image.getHeight()), splashBounds);
        // Startup is expected to take at least 1.2 s before main returns.
        assertTrue(startMillis >= 1200);
        for (Window w : Window.getWindows()) if (w instanceof CL_SplashScreen) assertFalse(w.isShowing());
        assertNotNull(frame);
        // Toggle order comes from the depth-first walk and must be i, g, m, s.
        assertEquals(Arrays.asList("i", "g", "m", "s"), Arrays.asList(toggles.stream().map(JToggleButton::getText).toArray()));
        for (String tip : new String[] { "lettres", "chiffres", "email", "url", "biblioth", "copier", "effacer" }) {
            assertNotNull(button(frame, tip).getIcon(), tip);
        }
        assertEquals("0", lblCount.getText());
    }

    @Test
    void typingHighlightsEveryMatchAndCounts() throws Exception {
        type("b\\w+", "foo bar baz");
        assertEquals("2", read(lblCount::getText));
        // With "b\w+" on "foo bar baz", "bar" spans 4–7 and "baz" spans 8–11, and "foo" has no b,
        // so the count is 2.
        assertTrue(Arrays.equals(new int[] { 4, 7, 8, 11 }, highlights()));
        assertEquals(SUCCESS, dotColour());
        // assertSame requires the icon loader to return the identical Icon object for the same
        // name and size.
        assertSame(CL_IconLoader.load("status_check", 15), read(lblStatus::getIcon));
        type("b\\w+", "foo");
        assertEquals(DANGER, dotColour());
        type("b\\w+", "");
        // Empty text gives the neutral dot rather than DANGER.
        assertEquals(TEXT_DIM, dotColour());
    }

    @Test
    void flagToggleUpdatesSuffixAndMatching() throws Exception {
        type("abc", "ABC abc");
        assertEquals("2", read(lblCount::getText));
        // With i on, "abc" matches both "ABC" and "abc". Turning i off keeps only the lowercase
        // match and drops i from the suffix.
        click(toggle("i"));
        assertEquals("/g", read(lblSuffix::getText));
        assertEquals("1", read(lblCount::getText));
    }

    @Test
    void invalidPatternShowsErrorAndEmptyPatternIsNeutral() throws Exception {
        String description = null;
        // The expected tooltip is taken from the JDK's own parse error, so the test does not
        // depend on the message wording.
        try { Pattern.compile("a("); } catch (PatternSyntaxException e) { description = e.getDescription(); }
        type("a(", "abc");
        assertEquals(DANGER, borderColour());
        assertSame(CL_IconLoader.load("status_warn", 15), read(lblStatus::getIcon));
        assertEquals(description, read(lblStatus::getToolTipText));
        assertEquals("0", read(lblCount::getText));
        assertEquals(DANGER, dotColour());
        type("", "abc");
        assertEquals(BORDER, borderColour());
        assertNull(read(lblStatus::getIcon));
        assertEquals(TEXT_DIM, dotColour());
    }

    @Test
    void quickPresetsFillPatternAndSampleThenMatch() throws Exception {
        for (String tip : new String[] { "lettres", "chiffres", "email", "url" }) {
            click(button(frame, tip));
            assertFalse(read(txtPattern::getText).isEmpty(), tip);
            String sample = read(txtSource::getText);
            // Each quick preset must match its own sample exactly once and in full, so the last
            // matches equal a one-element list holding the sample.
            assertEquals(Arrays.asList(sample), read(() -> new ArrayList<>(CL_Application.m_lastMatches)), tip);
        }
    }

    @Test
    void libraryDialogFiltersAppliesAndCloses() throws Exception {
        List<CL_RegexPreset> all = CL_RegexLibrary.getAll();
        CL_FlatButton btnLibrary = button(frame, "biblioth");
        assertEquals("biblioth\u00e8que de motifs (" + all.size() + ")", btnLibrary.getToolTipText());

        JDialog dlg = openLibrary(btnLibrary);
        JTextField search = all(dlg.getContentPane(), JTextField.class).get(0);
        // The dialog's SOUTH component is the counter label, in the form "shown / total".
        JLabel shown = (JLabel) ((BorderLayout) dlg.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
        assertEquals(all.size() + " / " + all.size(), read(shown::getText));
        // Only one preset contains "iso" in any searched field, so Enter applies that single
        // remaining entry. It matches once in the sample that is loaded with it.
        edt(() -> search.setText("iso"));
        assertEquals("1 / " + all.size(), read(shown::getText));
        press(search, KeyEvent.VK_ENTER);
        assertFalse(read(dlg::isShowing));
        assertEquals("\\d{4}-\\d{2}-\\d{2}", read(txtPattern::getText));
        assertEquals("1", read(lblCount::getText));

        dlg = openLibrary(btnLibrary);
        JList<?> list = all(dlg.getContentPane(), JList.class).get(0);
        // A MOUSE_CLICKED event with a click count of 2 at (10,10) lands on the first row and
        // applies the first preset.
        edt(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 2, false)));
        assertFalse(read(dlg::isShowing));
        assertEquals(all.get(0).getSample(), read(txtSource::getText));

        dlg = openLibrary(btnLibrary);
        press(dlg.getContentPane(), KeyEvent.VK_ESCAPE);
        assertFalse(read(dlg::isShowing));
        // Escape closes the dialog without applying anything, so the pattern is still the one set
        // by the double-click.
        assertEquals(all.get(0).getPattern(), read(txtPattern::getText));
    }

    private static JDialog openLibrary(CL_FlatButton btnLibrary) throws Exception {
        // The click is queued rather than awaited, so this thread can poll for any showing JDialog
        // every 10 ms, up to 500 times (about 5 s).
        SwingUtilities.invokeLater(btnLibrary::doClick);
        for (int i = 0; i < 500; i++) {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
            Thread.sleep(10);
        }
        throw new AssertionError("dialogue non ouvert");
    }

    private static void press(Component c, int key) throws Exception {
        // Sends a synthetic KEY_PRESSED with no character, dispatched on the event thread.
        edt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test
    void copyPutsMatchesOnClipboardThenRestoresIcon() throws Exception {
        CL_FlatButton copy = button(frame, "copier");
        type("\\d+", "a1 b22 c333");
        click(copy);
        // "\d+" on "a1 b22 c333" gives 1, 22 and 333, which are copied joined by newlines.
        assertEquals("1\n22\n333", clipboard());
        assertSame(CL_IconLoader.load("btn_copy_done", 15), read(copy::getIcon));
        // The 1.6 s pause leaves time for the delayed restore of the copy icon.
        Thread.sleep(1600);
        assertSame(CL_IconLoader.load("btn_copy", 15), read(copy::getIcon));
    }

    @Test
    void clearEmptiesTextAndMatchesAgain() throws Exception {
        type("a", "aaa");
        // Flag g is on after reset, so "a" matches each of the three characters.
        assertEquals("3", read(lblCount::getText));
        click(button(frame, "effacer"));
        assertEquals("", read(txtSource::getText));
        assertEquals("0", read(lblCount::getText));
        assertEquals(0, highlights().length);
    }

    // ---- règles sur lesquelles reposent les tâches ----

    @Test
    void eachFlagChangesTheMatch() throws Exception {
        type("a", "a a a");
        // Turning g off keeps only the first match, the span 0–1. The flag stays off for the rest
        // of this test, since reset runs only between tests.
        click(toggle("g"));
        assertEquals("1", read(lblCount::getText));
        assertTrue(Arrays.equals(new int[] { 0, 1 }, highlights()));
        type("^a$", "a\na");
        // Without m, ^ and $ anchor only at the ends of the whole text, so "a\na" cannot match.
        // With m, each line matches, but g is off, so the count is 1.
        assertEquals("0", read(lblCount::getText));
        click(toggle("m"));
        assertEquals("1", read(lblCount::getText));
        type("a.a", "a\na");
        // Without s, the dot does not match "\n". Turning s on gives one match, and the suffix
        // becomes "/ims" because i is still on and g is off.
        assertEquals("0", read(lblCount::getText));
        click(toggle("s"));
        assertEquals("/ims", read(lblSuffix::getText));
        assertEquals("1", read(lblCount::getText));
    }

    @Test
    void copyWithoutMatchLeavesClipboardAlone() throws Exception {
        Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Seeds the clipboard so the test can tell that a copy with no matches leaves it
        // unchanged.
        edt(() -> cb.setContents(new StringSelection("avant"), null));
        type("x", "abc");
        click(button(frame, "copier"));
        assertEquals("avant", clipboard());
    }
}
