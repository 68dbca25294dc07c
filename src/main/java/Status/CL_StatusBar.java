package Status;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays the footer status information (copyright notice).
 */
public class CL_StatusBar extends JPanel
{

	private static final long serialVersionUID = -855652165993472150L;

	public CL_StatusBar() {
        add(new JLabel("Sample Studio - All Rights Reserved 2005 - 2024"));
    }
}
