package SplashScreen;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

// Lit l'image d'accueil hors du thread Swing, puis la remet à l'écran de démarrage.
public class CL_AsyncImageLoader extends Thread
{
	private final CL_SplashScreen m_splash;

	public CL_AsyncImageLoader(CL_SplashScreen splash) {
		m_splash = splash;
	}

	@Override
	public void run() {
		try {
			final BufferedImage image = ImageIO.read(CL_AsyncImageLoader.class.getResource("/Images/splash.png"));
			SwingUtilities.invokeLater(new Runnable() {
				public void run() { m_splash.setImage(image); }
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
