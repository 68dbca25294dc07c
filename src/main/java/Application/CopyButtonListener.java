/*
 * Copies the entries of CL_Application.m_lastMatches to the system clipboard as newline-joined
 * text, then briefly swaps the copy button to a confirmation icon.
 */
package Application;

import Icons.CL_IconLoader;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class CopyButtonListener implements ActionListener {
    @Override public void actionPerformed(ActionEvent e) {
        if (CL_Application.m_lastMatches.isEmpty()) { return; }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CL_Application.m_lastMatches.size(); i++) {
            // The newline goes only between entries, so matches a, b, c copy as "a\nb\nc".
            if (i > 0) { sb.append("\n"); }
            sb.append(CL_Application.m_lastMatches.get(i));
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
        CL_Application.m_btnCopy.setIcon(CL_IconLoader.load("btn_copy_done", 15));
        // A one-shot 1100 ms timer restores the normal icon on the event thread.
        Timer timer = new Timer(1100, new RestoreCopyIconListener());
        timer.setRepeats(false); timer.start();
    }
}
