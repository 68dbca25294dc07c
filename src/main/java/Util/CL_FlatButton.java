package Util;

import Constants.CL_Theme;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JButton;

// Bouton plat : fond PANEL arrondi, contour BORDER, sans bordure ni anneau de focus par défaut.
public class CL_FlatButton extends JButton implements CL_Theme
{
	private static final long serialVersionUID = 1L;

    public CL_FlatButton() {
        setFlat(this);
    }

    // Retire le fond, la bordure, l'anneau de focus et la marge par défaut.
    static void setFlat(AbstractButton b) {
        b.setContentAreaFilled(false);
        b.setBorderPainted(false);
        b.setFocusPainted(false);
        b.setMargin(new Insets(0, 0, 0, 0));
    }

    // Peint le fond arrondi de la couleur donnée et son contour BORDER.
    static void paintFlat(Graphics g, AbstractButton b, Color fill)
    {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(fill);
        g2.fillRoundRect(0, 0, b.getWidth() - 1, b.getHeight() - 1, 10, 10);
        g2.setColor(BORDER);
        g2.drawRoundRect(0, 0, b.getWidth() - 1, b.getHeight() - 1, 10, 10);
        g2.dispose();
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        paintFlat(g, this, PANEL);
        super.paintComponent(g);
    }
}
