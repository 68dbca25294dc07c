/*
 * Paints the panel as a rounded rectangle, filled and then outlined in colors that start from the
 * theme constants, on an antialiased copy of the graphics context. The superclass then paints over
 * it. Each setter swaps one color and repaints.
 */
package Util;

import Constants.CL_Theme;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class CL_RoundedPanel extends JPanel implements CL_Theme
{
	private static final long serialVersionUID = 1L;
	private Color m_bg = PANEL;
    private Color m_border = BORDER;
    private int m_radius = 12;

    public CL_RoundedPanel() {
        // Non-opaque so the corners outside the rounded shape show the parent.
        setOpaque(false);
    }

    public void setPanelBackground(Color c) { m_bg = c; repaint(); }
    public void setBorderColor(Color c)     { m_border = c; repaint(); }

    @Override
    protected void paintComponent(Graphics g)
    {
        // Work on a copy, disposed below, so the hint and color changes never reach the caller's
        // context.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Fill
        g2.setColor(m_bg);
        // Width and height minus one keep the outline's right and bottom edges inside the bounds.
        g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, m_radius, m_radius);

        // Border
        g2.setColor(m_border);
        g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, m_radius, m_radius);

        g2.dispose();
        super.paintComponent(g);
    }
}
