package SplashScreen;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

// Écran de démarrage : une fenêtre qui montre l'image d'accueil, centrée sur l'écran.
public class CL_SplashScreen extends JFrame
{
	private static final long serialVersionUID = 1L;

	private final JLabel m_lblImage = new JLabel();

	public CL_SplashScreen() {
		setContentPane(m_lblImage);
	}

	// Donne à la fenêtre la taille demandée et la centre sur l'écran.
	public void positionAtCenter(int width, int height) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screen.width - width) / 2, (screen.height - height) / 2, width, height);
	}

	// Montre l'image à sa taille, centrée (appelé sur le thread Swing).
	public void setImage(Image image) {
		m_lblImage.setIcon(new ImageIcon(image));
		positionAtCenter(image.getWidth(null), image.getHeight(null));
	}
}
