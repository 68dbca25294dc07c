package Application;

import Icons.CL_IconLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Remet l'icône « copier » sur le bouton de copie.
class RestoreCopyIconListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        CL_Application.m_btnCopy.setIcon(CL_IconLoader.load("btn_copy", 15));
    }
}
