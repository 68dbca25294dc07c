/*
 * Runs a single-window Swing regex tester. It shows a splash screen, then builds the window from
 * static builder methods that fill the shared static fields: the pattern field, the source area,
 * the flag toggles and the status labels. Pattern and source edits, flag clicks, preset buttons,
 * library picks and the clear button all end in runMatch. runMatch compiles the pattern with the
 * selected flags, highlights each occurrence, stores the matched text in m_lastMatches, and
 * updates the border, status icon, dot colour and count. The builders must run before runMatch can
 * do real work, because it returns at once while the text components are still null.
 */
package Application;

import Constants.CL_Constants;
import Constants.CL_Theme;

import Icons.CL_IconLoader;
import Icons.CL_VectorIcon;

import Presets.CL_RegexLibrary;
import Presets.CL_RegexPreset;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_FlatButton;
import Util.CL_FlatToggle;
import Util.CL_RoundedPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

// Testeur d'expressions régulières : motif, drapeaux i/g/m/s et surlignage
// des occurrences dans le texte source.
public class CL_Application implements CL_Constants, CL_Theme {

    // Langue du logiciel
    public static String m_sLang = "FRA";

    public static String m_sStyle = null;

    // Répertoire de travail courant.
    public static String DEFAULT_JAR = System.getProperty("user.dir");

    // Composants partagés entre les méthodes statiques de la fenêtre.
    private static JTextField txtPattern;
    private static JTextArea  txtSource;
    /**
     * The border colour shows whether the pattern compiles: runMatch sets DANGER on a syntax error
     * and BORDER otherwise.
     */
    private static CL_RoundedPanel pnlPatternWrap;
    /**
     * Rebuilt by refreshFlagSuffix; its starting text "/ig" must agree with the starting state of
     * the four toggles.
     */
    private static JLabel lblFlagSuffix;
    /**
     * Shows status_warn with the error description after a syntax error and status_check after a
     * successful compile; it is emptied when the pattern is empty.
     */
    private static JLabel lblStatusIcon;
    /**
     * Dot colour: SUCCESS when something matched, DANGER when nothing matched on non-empty text or
     * the pattern is invalid, TEXT_DIM otherwise.
     */
    private static JLabel lblDot;
    private static JLabel lblCount;
    /**
     * Package-private, unlike the other components, so other classes in the Application package
     * can reach it.
     */
    static CL_FlatButton m_btnCopy;
    /**
     * i, m and s map to Pattern flags in runMatch; g is no Java flag and only decides whether
     * runMatch keeps calling find().
     */
    private static JToggleButton tgI, tgG, tgM, tgS;

    /**
     * One painter instance serves every highlight; HIGHLIGHT, like the other colours and fonts,
     * comes from the implemented CL_Theme interface.
     */
    private static final Highlighter.HighlightPainter HIGHLIGHT_PAINTER =
        new DefaultHighlighter.DefaultHighlightPainter(HIGHLIGHT);

    // Occurrences trouvées lors du dernier appariement
    static java.util.List<String> m_lastMatches = new java.util.ArrayList<String>();

    public static void main(String[] args) {
        final CL_SplashScreen splash = new CL_SplashScreen();
        splash.setUndecorated(true);
        splash.positionAtCenter(1, 1);
        splash.setVisible(true);
        CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splash);
        loader.start();
        // A fixed 1200 ms pause keeps the splash up no matter how far the loader has got; an
        // interrupt only prints its trace, and startup carries on.
        try { Thread.sleep(1200); } catch (InterruptedException e) { e.printStackTrace(); }
        splash.setVisible(false);
        // The main window is built only after the splash has been hidden.
        buildAndShow();
    }
                    
    private static void buildAndShow() {
        JFrame jFrame = new JFrame();
        jFrame.setTitle("Nordwind SimpleRegexTester v " + VERSION);
        jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // The 14 px vertical gap separates the header, the centre stack and the signature.
        JPanel root = new JPanel(new BorderLayout(0, 14));
        root.setBackground(BG);
        root.setBorder(BorderFactory.createEmptyBorder(26, 26, 20, 26));
        root.setPreferredSize(new Dimension(620, 560));

        // ---- HEADER ----
        root.add(buildHeader(), BorderLayout.NORTH);
        
        
        // ---- CENTRE : motif + presets + texte + footer ----
        JPanel center = new JPanel();
        center.setOpaque(false);
        // Y_AXIS stacks the rows top to bottom in the order they are added, with struts giving
        // fixed gaps between them.
        center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));
        // Pattern row, source panel and footer create txtPattern, txtSource, lblDot and lblCount,
        // which runMatch reads, so all must exist before the first evaluation below.
        center.add(buildPatternRow());
        center.add(verticalStrut(10));
        center.add(buildPresetsRow());
        center.add(verticalStrut(14));
        center.add(buildSourcePanel());
        center.add(verticalStrut(10));
        center.add(buildFooterRow());
        root.add(center, BorderLayout.CENTER);

        // ---- SIGNATURE EN BAS ----
        JLabel sig = new JLabel("ES · 2005–2025", SwingConstants.CENTER);
        sig.setFont(FONT_UI_11);
        sig.setForeground(BORDER);
        root.add(sig, BorderLayout.SOUTH);

        jFrame.setContentPane(root);
        // pack sizes the frame to the root's 620x560 preferred size plus the frame decorations,
        // and resizing is then turned off.
        jFrame.pack();
        jFrame.setResizable(false);
        // A null reference centres the frame on the screen.
        jFrame.setLocationRelativeTo(null);
        jFrame.setVisible(true);

        // Première évaluation 
        runMatch();
    }

    private static Component verticalStrut(int h) {
        return Box.createVerticalStrut(h);
    }

    // ---------------- HEADER ----------------

    private static JPanel buildHeader() {
        JPanel header = new JPanel(new BorderLayout());
        header.setOpaque(false);

        // --- logo texte « SimpleRegexTester » (mono gras) ---
        JPanel brand = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        brand.setOpaque(false);
     // Pastille de marque (dégradé TEAL->AMBER), non ajoutée à l'en-tête.
        final JPanel mark = new JPanel() {
			
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g) {
				// Drawing goes through a copy of the Graphics, so the antialiasing hint and the
				// gradient paint do not leak into later painting; the copy is disposed afterwards.
				Graphics2D g2 = (Graphics2D) g.create();
	            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	            // The gradient runs diagonally, from TEAL at the top-left corner to AMBER at the
	            // bottom-right.
	            GradientPaint gp = new GradientPaint(0, 0, TEAL, getWidth(), getHeight(), AMBER);
	            g2.setPaint(gp);
	            // Width and height are reduced by 1 so the rounded rectangle, with 9 px arcs,
	            // stays inside the component bounds.
	            g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 9, 9);
	            g2.dispose();
	            super.paintComponent(g);
			}
            
        };
        mark.setPreferredSize(new Dimension(34, 34));
        // GridBagLayout centres a single child within the panel.
        mark.setLayout(new GridBagLayout());
        
        
        JLabel brandText = new JLabel("SimpleRegexTester");
        brandText.setFont(FONT_MONO_BOLD_24);
        brandText.setForeground(TEXT_DIM);
        brand.add(brandText);
        header.add(brand, BorderLayout.WEST);

        // --- toggles de flags i / g / m / s ---
        JPanel flags = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        flags.setOpaque(false);
        // i and g start selected and m and s do not, which matches the "/ig" label built in
        // buildPatternRow.
        tgI = makeFlagToggle("i", "insensible à la casse", true);
        tgG = makeFlagToggle("g", "toutes les occurrences", true);
        tgM = makeFlagToggle("m", "multiligne (^ $)",       false);
        tgS = makeFlagToggle("s", "le point capture aussi \\n", false);
        flags.add(tgI);
        flags.add(tgG);
        flags.add(tgM);
        flags.add(tgS);
        header.add(flags, BorderLayout.EAST);
        return header;
    }

    /**
     * Each toggle's listener runs after its selection state has changed. It first rewrites the
     * suffix label, then reruns matching, and both read the new state.
     */
    private static JToggleButton makeFlagToggle(String letter, String tooltip, boolean selected) {
        CL_FlatToggle toggle = new CL_FlatToggle(letter);
        toggle.setToolTipText(tooltip);
        toggle.setPreferredSize(new Dimension(30, 30));
        toggle.setSelected(selected);
        toggle.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        toggle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshFlagSuffix();
                runMatch();
            }
        });
        return toggle;
    }

    // ---------------- PATTERN ROW ----------------

    private static JPanel buildPatternRow() {
        // Conteneur arrondi contenant le slash, le TextField (centre)
        // et les contrôles à droite (suffixe /ig + icône status).
        pnlPatternWrap = new CL_RoundedPanel();
        // The slash sits WEST, the text field in CENTER takes the remaining width, and the suffix
        // and status icon sit EAST.
        pnlPatternWrap.setLayout(new BorderLayout(4, 0));
        pnlPatternWrap.setBorder(BorderFactory.createEmptyBorder(4, 14, 4, 14));
        pnlPatternWrap.setPreferredSize(new Dimension(100, 50));

        JLabel slashL = new JLabel("/");
        slashL.setFont(FONT_MONO_16);
        slashL.setForeground(TEXT_DIM);
       
        pnlPatternWrap.add(slashL, BorderLayout.WEST);

        txtPattern = new JTextField();
        txtPattern.setOpaque(false);
        txtPattern.setBorder(BorderFactory.createEmptyBorder());
        txtPattern.setFont(FONT_MONO_16);
        txtPattern.setForeground(AMBER);
        txtPattern.setCaretColor(TEAL);
        // The listener defers matching via runMatchLater, so each keystroke re-evaluates after the
        // edit event finishes.
        txtPattern.getDocument().addDocumentListener(liveListener());
        pnlPatternWrap.add(txtPattern, BorderLayout.CENTER);

        JPanel east = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        east.setOpaque(false);
        lblFlagSuffix = new JLabel("/ig");
        lblFlagSuffix.setFont(FONT_MONO_16);
        lblFlagSuffix.setForeground(TEXT_DIM);
        east.add(lblFlagSuffix);
        lblStatusIcon = new JLabel();
        // A fixed 16x16 slot keeps the layout from shifting when the icon switches between none
        // and a 15 px icon.
        lblStatusIcon.setPreferredSize(new Dimension(16, 16));
        east.add(lblStatusIcon);
        pnlPatternWrap.add(east, BorderLayout.EAST);

        JPanel wrap = new JPanel(new BorderLayout());
        wrap.setOpaque(false);
        wrap.add(pnlPatternWrap, BorderLayout.CENTER);
        return wrap;
    }

    /**
     * Letters are always written in the order i, g, m, s. For example, i and s selected gives
     * "/is", and nothing selected gives "/".
     */
    private static void refreshFlagSuffix() {
        StringBuilder sb = new StringBuilder("/");
        if (tgI.isSelected()) sb.append("i");
        if (tgG.isSelected()) sb.append("g");
        if (tgM.isSelected()) sb.append("m");
        if (tgS.isSelected()) sb.append("s");
        lblFlagSuffix.setText(sb.toString());
    }

    // ---------------- PRESETS ROW ----------------

    private static JPanel buildPresetsRow() {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
        row.setOpaque(false);
        // Passing null as text makes the button show only its icon, while the second argument
        // becomes the tooltip.
        row.add(presetButton(null, "lettres",
            "[a-zA-Z]+", "mytext", CL_IconLoader.load("preset_letters", 16)));
        row.add(presetButton(null, "chiffres",
            "[0-9]+", "1234", CL_IconLoader.load("preset_digits", 16)));
        row.add(presetButton(null, "email",
            "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]{2,}[.][a-zA-Z]{2,4}",
            "example@example.net", CL_IconLoader.load("preset_email", 16)));
        row.add(presetButton(null, "url",
            "(https?://)(www\\.)?[a-zA-Z0-9-]+\\.[a-zA-Z]{2,}(/[^\\s]*)?",
            "https://www.sample.example/", CL_IconLoader.load("preset_url", 16)));
        // Séparateur visuel + bouton qui ouvre le dialog de la bibliothèque
        row.add(Box.createHorizontalStrut(6));
        // The count is read once, when the row is built, so the tooltip number does not follow
        // later changes to the library.
        int total = CL_RegexLibrary.getAll().size();
        final CL_FlatButton btnLibrary = new CL_FlatButton();
        btnLibrary.setIcon(CL_IconLoader.load("btn_library", 16));
        btnLibrary.setToolTipText("biblioth\u00e8que de motifs (" + total + ")");
        btnLibrary.setPreferredSize(new Dimension(34, 34));
        btnLibrary.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        btnLibrary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The owner is looked up at click time as the window that contains the button.
                openLibraryDialog((JFrame) SwingUtilities.getWindowAncestor(btnLibrary));
            }
        });
        row.add(btnLibrary);
        return row;
    }

    // ============================================================
    //  Dialog Recherche modale style flat
    // ============================================================
    private static void openLibraryDialog(JFrame owner) {
        // The dialog is modal, so setVisible(true) at the end of this method blocks until dispose
        // is called.
        final JDialog dlg = new JDialog(owner, true);  // modal
        dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // --- Conteneur principal ---
        JPanel content = new JPanel(new BorderLayout(0, 10));
        content.setBackground(BG);
        content.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
        content.setPreferredSize(new Dimension(460, 520));

        // === Barre de recherche : icône + champ, emballés dans un CL_RoundedPanel ===
        final CL_RoundedPanel searchWrap = new CL_RoundedPanel();
        searchWrap.setLayout(new BorderLayout(6, 0));
        searchWrap.setBorder(BorderFactory.createEmptyBorder(2, 12, 2, 12));
        searchWrap.setPreferredSize(new Dimension(100, 42));

        JLabel searchIcon = new JLabel(CL_IconLoader.load("logo_search", 14));
        searchWrap.add(searchIcon, BorderLayout.WEST);

        final JTextField txtSearch = new JTextField();
        txtSearch.setOpaque(false);
        txtSearch.setBorder(BorderFactory.createEmptyBorder());
        txtSearch.setFont(FONT_UI_13);
        txtSearch.setForeground(TEXT);
        txtSearch.setCaretColor(TEAL);
        searchWrap.add(txtSearch, BorderLayout.CENTER);

        content.add(searchWrap, BorderLayout.NORTH);

        // === Liste des résultats ===
        final DefaultListModel<CL_RegexPreset> model = new DefaultListModel<CL_RegexPreset>();
        final JList<CL_RegexPreset> list = new JList<CL_RegexPreset>(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setBackground(PANEL);
        // The fixed 44 px height leaves room for the two-line HTML label of each row.
        list.setFixedCellHeight(44);
        list.setCellRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            public Component getListCellRendererComponent(JList<?> l, Object value,
                                                          int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                CL_RegexPreset p = (CL_RegexPreset) value;
                // The superclass call returns itself configured with default values. The lines
                // below then replace its text, border, background and tooltip.
                JLabel lbl = (JLabel) super.getListCellRendererComponent(l, value, index, isSelected, cellHasFocus);
                // Affichage : catégorie au-dessus du nom (couleurs selon la sélection), motif en infobulle
                lbl.setText("<html>"
                    + "<span style='color:" + toHex(isSelected ? PANEL : TEXT_DIM)  + ";font-family:monospaced;font-size:9px;'>"
                    + p.getCategory().toUpperCase() + "</span>"
                    + "<br><span style='color:" + toHex(isSelected ? PANEL : TEXT) + ";font-size:12px;'><b>" + p.getName() + "</b></span>"
                    + "</html>");
                lbl.setBorder(BorderFactory.createEmptyBorder(4, 12, 4, 12));
                // A selected row gets a TEAL background, and its text spans switch to the PANEL
                // colour so they stand out against it.
                lbl.setBackground(isSelected ? TEAL : PANEL);
                lbl.setOpaque(true);
                // The raw pattern appears only as a tooltip; the row itself shows category and
                // name.
                lbl.setToolTipText(p.getPattern());
                return lbl;
            }
        });

        // === Validation / annulation ===
        Runnable apply = new Runnable() {
            public void run() {
                // With no selection (for example, when the filter leaves the list empty), nothing
                // is applied and the dialog stays open.
                CL_RegexPreset p = list.getSelectedValue();
                if (p == null) return;
                // These setText calls queue deferred matches through the document listeners; the
                // direct runMatch below updates the display before the dialog closes.
                txtPattern.setText(p.getPattern());
                txtSource.setText(p.getSample());
                runMatch();
                dlg.dispose();
            }
        };

        // Double-clic ou ENTER -> apply
        list.addMouseListener(new MouseAdapter() {
            @Override public void mouseClicked(MouseEvent e) {
                // Only a double click applies a preset; a single click just selects the row.
                if (e.getClickCount() == 2) apply.run();
            }
        });
        // ENTER is bound to the action key "apply" in the list's focused input map; txtSearch
        // reuses the same key in its own maps.
        list.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "apply");
        list.getActionMap().put("apply", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) { apply.run(); }
        });

        JScrollPane sp = new JScrollPane(list);
        sp.setBorder(BorderFactory.createLineBorder(BORDER));
        content.add(sp, BorderLayout.CENTER);

        // === Compteur de résultats (footer) ===
        final JLabel lblResultCount = new JLabel();
        lblResultCount.setFont(FONT_MONO_13);
        lblResultCount.setForeground(TEXT_DIM);
        content.add(lblResultCount, BorderLayout.SOUTH);

        // === Refresh : filtre via CL_RegexPreset.matches ===
        final Runnable refresh = new Runnable() {
            public void run() {
                String q = txtSearch.getText();
                // The model is rebuilt from scratch on every refresh, in the library's order,
                // keeping only the presets whose matches(q) returns true.
                model.clear();
                int shown = 0;
                java.util.List<CL_RegexPreset> all = CL_RegexLibrary.getAll();
                for (int i = 0; i < all.size(); i++) {
                    CL_RegexPreset p = all.get(i);
                    if (p.matches(q)) { model.addElement(p); shown++; }
                }
                // Shows the number shown over the library total; for example, 3 hits out of 40
                // presets reads "3 / 40".
                lblResultCount.setText(shown + " / " + CL_RegexLibrary.getAll().size());
                // Preselecting the first hit lets ENTER apply it without touching the list. With
                // zero hits the selection stays empty, and apply does nothing.
                if (shown > 0) list.setSelectedIndex(0);
            }
        };
        // Unlike the main window, the filter runs at once on every edit, without going through
        // invokeLater.
        txtSearch.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { refresh.run(); }
            public void removeUpdate(DocumentEvent e) { refresh.run(); }
            public void changedUpdate(DocumentEvent e) { refresh.run(); }
        });

        // ENTER dans le champ recherche -> applique l'élément sélectionné
        txtSearch.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "apply");
        // Replacing ENTER in the field's own maps makes ENTER apply the list selection instead of
        // firing the field's normal action event.
        txtSearch.getActionMap().put("apply", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) { apply.run(); }
        });

        // ESC annule et ferme
        dlg.getRootPane().registerKeyboardAction(new ActionListener() {
            // WHEN_IN_FOCUSED_WINDOW lets ESC close the dialog whichever child has focus; nothing
            // is applied.
            public void actionPerformed(ActionEvent e) { dlg.dispose(); }
        }, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // The first refresh fills the list, the counter and the first selection before the dialog
        // is packed and shown.
        refresh.run();

        dlg.setContentPane(content);
        dlg.pack();
        dlg.setResizable(false);
        dlg.setLocationRelativeTo(owner);
        // Focus is requested before setVisible, because that modal call does not return until the
        // dialog closes.
        txtSearch.requestFocusInWindow();
        dlg.setVisible(true);
    }

    /** Conversion couleur -> hex pour injection HTML. */
    private static String toHex(Color c) {
        // Each channel becomes two lowercase hex digits and alpha is dropped; for example, RGB 18,
        // 52, 255 gives "#1234ff".
        return String.format("#%02x%02x%02x",
            c.getRed(), c.getGreen(), c.getBlue());
    }

    private static CL_FlatButton presetButton(String text, String tooltip,
                                               final String pattern, final String sample,
                                               Icon icon) {
        CL_FlatButton b = new CL_FlatButton();
        // A null text leaves the button icon-only; font and colour are set only when text is
        // given.
        if (text != null) {
            b.setText(text);
            b.setFont(FONT_MONO_BOLD_13);
            b.setForeground(TEXT_DIM);
        }
        if (icon != null) {
            b.setIcon(icon);
        }
        b.setToolTipText(tooltip);
        b.setPreferredSize(new Dimension(34, 34));
        b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Both setText calls queue deferred matches through the document listeners; the
                // direct call updates highlights and counter at once.
                txtPattern.setText(pattern);
                txtSource.setText(sample);
                runMatch();
            }
        });
        return b;
    }

    // ---------------- SOURCE PANEL (texte teinté JTextArea) ----------------

    private static JPanel buildSourcePanel() {
        CL_RoundedPanel wrap = new CL_RoundedPanel();
        wrap.setLayout(new BorderLayout());
        wrap.setPreferredSize(new Dimension(100, 190));

        // La JTextArea sert de zone éditable + teinte les matches via Highlighter.
        txtSource = new JTextArea();
        txtSource.setFont(FONT_MONO_13);
        txtSource.setForeground(TEXT);
        txtSource.setBackground(PANEL);
        txtSource.setCaretColor(TEAL);
        // Word wrapping keeps long lines inside the area's width instead of scrolling sideways.
        txtSource.setLineWrap(true);
        txtSource.setWrapStyleWord(true);
        txtSource.setBorder(BorderFactory.createEmptyBorder(14, 14, 14, 14));
        // Source edits use the same deferred re-match as the pattern field, each through its own
        // listener instance.
        txtSource.getDocument().addDocumentListener(liveListener());
        JScrollPane sp = new JScrollPane(txtSource);
        sp.setBorder(BorderFactory.createEmptyBorder());
        // Scroll pane and viewport are made non-opaque so the rounded wrapper panel stays visible
        // around the text area.
        sp.setOpaque(false);
        sp.getViewport().setOpaque(false);
        wrap.add(sp, BorderLayout.CENTER);

        JPanel outer = new JPanel(new BorderLayout());
        outer.setOpaque(false);
        outer.add(wrap, BorderLayout.CENTER);
        return outer;
    }

    // ---------------- FOOTER (N résultats + copier + effacer) ----------------

    private static JPanel buildFooterRow() {
        JPanel row = new JPanel(new BorderLayout());
        row.setOpaque(false);

        JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
        left.setOpaque(false);
        // The dot starts in the neutral TEXT_DIM colour and the count at "0" until runMatch first
        // updates them.
        lblDot = new JLabel(CL_VectorIcon.dot(9, TEXT_DIM));
        left.add(lblDot);
        lblCount = new JLabel("0");
        lblCount.setFont(FONT_MONO_BOLD_13);
        lblCount.setForeground(TEXT);
        left.add(lblCount);
        row.add(left, BorderLayout.WEST);

        JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        right.setOpaque(false);
        m_btnCopy = new CL_FlatButton();
        m_btnCopy.setIcon(CL_IconLoader.load("btn_copy", 15));
        m_btnCopy.setToolTipText("copier les résultats");
        m_btnCopy.setPreferredSize(new Dimension(34, 34));
        m_btnCopy.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        m_btnCopy.addActionListener(new CopyButtonListener());
        right.add(m_btnCopy);
        CL_FlatButton btnClear = new CL_FlatButton();
        btnClear.setIcon(CL_IconLoader.load("btn_clear", 15));
        btnClear.setToolTipText("effacer le texte");
        btnClear.setPreferredSize(new Dimension(34, 34));
        btnClear.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        btnClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With a non-empty pattern, the empty text gives a count of 0 and a TEXT_DIM dot,
                // since DANGER is only used on non-empty text.
                txtSource.setText("");
                runMatch();
                // Focus goes back to the source area so the user can type new text at once.
                txtSource.requestFocusInWindow();
            }
        });
        right.add(btnClear);
        row.add(right, BorderLayout.EAST);

        return row;
    }

    // ---------------- MATCH ENGINE ----------------

    private static DocumentListener liveListener() {
        // All three document events lead to the same deferred run.
        return new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { runMatchLater(); }
            public void removeUpdate(DocumentEvent e) { runMatchLater(); }
            public void changedUpdate(DocumentEvent e) { runMatchLater(); }
        };
    }

    private static void runMatchLater() {
        // invokeLater runs matching after the current event has finished. A single setText can
        // queue more than one run, and each one simply recomputes from the current text.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() { CL_Application.runMatch(); }
        });
    }

    /** Évalue le pattern courant contre le texte source, teinte les matches,
     *  met à jour le compteur + l'indicateur de validité. Utilise
     *  Pattern.compile(p, flags) + Matcher.find(). */
    private static void runMatch() {
        // Returns early while the components are not yet built, for example if an event arrives
        // during construction.
        if (txtPattern == null || txtSource == null) return;
        Highlighter h = txtSource.getHighlighter();
        // Old highlights and the stored matches are cleared first, so each run starts fresh even
        // when it ends early below.
        h.removeAllHighlights();
        m_lastMatches.clear();

        String patternStr = txtPattern.getText();
        String text = txtSource.getText();
        // An empty pattern resets the display to the neutral state and skips compiling altogether.
        if (patternStr.length() == 0) {
            pnlPatternWrap.setBorderColor(BORDER);
            lblStatusIcon.setIcon(null);
            lblDot.setIcon(CL_VectorIcon.dot(9, TEXT_DIM));
            lblCount.setText("0");
            return;
        }

        // Construit les flags depuis les toggles : i (insensible), m (multiline), s (dotall).
        // 'g' n'est pas un flag Java : on l'utilise pour décider de boucler ou non sur find().
        int flags = 0;
        // For example, with i and s selected, flags becomes CASE_INSENSITIVE | DOTALL.
        if (tgI.isSelected()) flags |= Pattern.CASE_INSENSITIVE;
        if (tgM.isSelected()) flags |= Pattern.MULTILINE;
        if (tgS.isSelected()) flags |= Pattern.DOTALL;

        Pattern p;
        try {
            // An unclosed group such as "(" throws PatternSyntaxException; its description becomes
            // the tooltip of the warning icon.
            p = Pattern.compile(patternStr, flags);
        } catch (PatternSyntaxException ex) {
            // Regex invalide : on rougit la bordure.
            pnlPatternWrap.setBorderColor(DANGER);
            lblStatusIcon.setIcon(CL_IconLoader.load("status_warn", 15));
            lblStatusIcon.setToolTipText(ex.getDescription());
            lblDot.setIcon(CL_VectorIcon.dot(9, DANGER));
            lblCount.setText("0");
            return;
        }
        pnlPatternWrap.setBorderColor(BORDER);

        boolean global = tgG.isSelected();
        Matcher matcher = p.matcher(text);
        int matchCount = 0;
        try {
            // Each find() continues after the previous match, and after an empty match the matcher
            // moves ahead. For example, "a*" on "bb" finds three empty matches, at offsets 0, 1
            // and 2.
            while (matcher.find()) {
                h.addHighlight(matcher.start(), matcher.end(), HIGHLIGHT_PAINTER);
                // group() is the whole match, not a capture group; for example, "[0-9]+" on "12 ab
                // 345" in global mode stores "12" and "345".
                m_lastMatches.add(matcher.group());
                matchCount++;
                if (!global) break;          // mode non-global : 1 seul match
            }
        } catch (javax.swing.text.BadLocationException ble) {
            // ignoré — les positions viennent du même Document
        }

        // Icône status (check) + point : succès si matches, danger si aucun sur texte non vide, neutre sinon.
        lblStatusIcon.setIcon(CL_IconLoader.load("status_check", 15));
        // Clears any error description left by an earlier invalid pattern.
        lblStatusIcon.setToolTipText(null);
        // For example, 0 matches on "abc" gives DANGER, 0 matches on empty text gives TEXT_DIM,
        // and 2 matches gives SUCCESS.
        lblDot.setIcon(CL_VectorIcon.dot(9, matchCount > 0 ? SUCCESS : (text.length() > 0 ? DANGER : TEXT_DIM)));
        lblCount.setText(String.valueOf(matchCount));
      
    }
}
