/*
 * Draws a flat two-state toggle: TEAL fill with PANEL text when selected, and PANEL fill with
 * TEXT_DIM text otherwise.
 */
package Util;

import Constants.CL_Theme;

import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

// Bascule plate : fond TEAL et texte PANEL une fois sélectionnée, fond PANEL et texte TEXT_DIM sinon.
public class CL_FlatToggle extends JToggleButton implements CL_Theme
{
	private static final long serialVersionUID = 1L;

    public CL_FlatToggle(String text) {
        super(text);
        // Reuses the flat button setup, so the default look paints no background and this class
        // draws the fill itself.
        CL_FlatButton.setFlat(this);
        setFont(FONT_MONO_BOLD_13);
        setForeground(TEXT_DIM);
        addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Runs on every selection change, including doClick, so the text colour always
                // follows the state. It starts as TEXT_DIM to match the unselected start.
                setForeground(isSelected() ? PANEL : TEXT_DIM);
            }
        });
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        // The fill is drawn before super, so the label text lands on top of the rounded
        // background.
        CL_FlatButton.paintFlat(g, this, isSelected() ? TEAL : PANEL);
        super.paintComponent(g);
    }
}
