/*
 * Draws small single-colour icons in code rather than from image files. Each static factory pairs
 * a square size and a colour with a Painter that strokes shapes placed as fractions of that size.
 * Swing calls paintIcon, which prepares an antialiased, translated copy of the Graphics, sets the
 * colour and hands it to the painter, so the shapes stay sharp at any size.
 */
package Icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;

public class CL_VectorIcon implements Icon {

	private final Painter m_painter;
	private final int m_size;
	private final Color m_color;

	/**
	 * Draws in icon-local coordinates with the origin at the icon's top-left corner. The colour
	 * and rendering hints are already set by paintIcon.
	 */
	public interface Painter {

		void paint(Graphics2D g2, int w, int h);
	}

	public CL_VectorIcon(int size, Color color, Painter painter) {
		m_size = size;
		m_color = color;
		m_painter = painter;
	}

	/**
	 * Width and height both return m_size, so every icon is square.
	 */
	public int getIconWidth() {
		return m_size;
	}

	public int getIconHeight() {
		return m_size;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so that the hints, translation, colour and any stroke or rotation a
		// painter sets do not leak into the caller's Graphics; dispose releases the copy.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		g2.translate(x, y);
		g2.setColor(m_color);
		m_painter.paint(g2, m_size, m_size);
		g2.dispose();
	}

	public static CL_VectorIcon search(int size, Color color) {
		return new CL_VectorIcon(size, color, new Painter() {
			public void paint(Graphics2D g2, int w, int h) {
				g2.setStroke(new BasicStroke(2.4f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				// At size 16, r = 4.8 and the centre is (6.4, 6.4). The lens spans 1.6 to 11.2,
				// and the handle runs from about (9.76, 9.76) to (13.76, 13.76).
				float r = w * 0.3f; float cx = w * 0.4f; float cy = h * 0.4f;
				g2.draw(new Ellipse2D.Float(cx - r, cy - r, r * 2, r * 2));
				g2.draw(new Line2D.Float(cx + r * 0.7f, cy + r * 0.7f, w * 0.86f, h * 0.86f));
			}
		});
	}

	public static CL_VectorIcon check(int size, Color color) {
		return new CL_VectorIcon(size, color, new Painter() {
			public void paint(Graphics2D g2, int w, int h) {
				g2.setStroke(new BasicStroke(2.4f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				Path2D p = new Path2D.Float();
				// The check mark is a short stroke down to the bottom vertex, then a long stroke
				// up to the right.
				p.moveTo(w * 0.16f, h * 0.52f); p.lineTo(w * 0.40f, h * 0.76f); p.lineTo(w * 0.86f, h * 0.24f);
				g2.draw(p);
			}
		});
	}

	public static CL_VectorIcon warn(int size, Color color) {
		return new CL_VectorIcon(size, color, new Painter() {
			public void paint(Graphics2D g2, int w, int h) {
				g2.setStroke(new BasicStroke(2.1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				Path2D tri = new Path2D.Float();
				tri.moveTo(w * 0.5f, h * 0.10f); tri.lineTo(w * 0.92f, h * 0.88f); tri.lineTo(w * 0.08f, h * 0.88f); tri.closePath();
				g2.draw(tri);
				g2.draw(new Line2D.Float(w * 0.5f, h * 0.4f, w * 0.5f, h * 0.64f));
				// The dot has a fixed 2.6 px diameter, centred horizontally, so it does not grow
				// with the icon.
				g2.fill(new Ellipse2D.Float(w * 0.5f - 1.3f, h * 0.74f, 2.6f, 2.6f));
			}
		});
	}

	public static CL_VectorIcon copy(int size, Color color) {
		return new CL_VectorIcon(size, color, new Painter() {
			public void paint(Graphics2D g2, int w, int h) {
				g2.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				// The front sheet is drawn whole, while the back sheet shows only its left and top
				// edges, as if hidden behind the front one.
				g2.draw(new RoundRectangle2D.Float(w * 0.36f, h * 0.34f, w * 0.5f, h * 0.5f, 4, 4));
				Path2D back = new Path2D.Float();
				back.moveTo(w * 0.22f, h * 0.60f); back.lineTo(w * 0.22f, h * 0.16f); back.lineTo(w * 0.64f, h * 0.16f);
				g2.draw(back);
			}
		});
	}

	public static CL_VectorIcon clear(int size, Color color) {
		return new CL_VectorIcon(size, color, new Painter() {
			public void paint(Graphics2D g2, int w, int h) {
				g2.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				// A lid line, two short handle strokes, then an open-topped bin body that narrows
				// slightly toward the bottom.
				g2.draw(new Line2D.Float(w * 0.18f, h * 0.3f, w * 0.82f, h * 0.3f));
				g2.draw(new Line2D.Float(w * 0.38f, h * 0.3f, w * 0.40f, h * 0.16f));
				g2.draw(new Line2D.Float(w * 0.62f, h * 0.3f, w * 0.60f, h * 0.16f));
				Path2D bin = new Path2D.Float();
				bin.moveTo(w * 0.26f, h * 0.30f); bin.lineTo(w * 0.30f, h * 0.86f);
				bin.lineTo(w * 0.70f, h * 0.86f); bin.lineTo(w * 0.74f, h * 0.30f);
				g2.draw(bin);
			}
		});
	}

	public static CL_VectorIcon link(int size, Color color) {
		return new CL_VectorIcon(size, color, new Painter() {
			public void paint(Graphics2D g2, int w, int h) {
				g2.setStroke(new BasicStroke(2.2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				// Rotates 45 degrees about the icon centre, so the two horizontal links and the
				// bar joining them appear diagonal.
				g2.rotate(Math.toRadians(45), w / 2.0, h / 2.0);
				g2.draw(new RoundRectangle2D.Float(w * 0.16f, h * 0.38f, w * 0.32f, h * 0.24f, 8, 8));
				g2.draw(new RoundRectangle2D.Float(w * 0.52f, h * 0.38f, w * 0.32f, h * 0.24f, 8, 8));
				g2.draw(new Line2D.Float(w * 0.44f, h * 0.5f, w * 0.56f, h * 0.5f));
			}
		});
	}

	public static CL_VectorIcon library(int size, Color color) {
		return new CL_VectorIcon(size, color, new Painter() {
			public void paint(Graphics2D g2, int w, int h) {
				g2.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				// Three upright bars of different heights all end at 0.86 of the height, giving a
				// shared baseline.
				g2.draw(new RoundRectangle2D.Float(w * 0.14f, h * 0.3f, w * 0.2f, h * 0.56f, 3, 3));
				g2.draw(new RoundRectangle2D.Float(w * 0.4f, h * 0.16f, w * 0.2f, h * 0.7f, 3, 3));
				g2.draw(new RoundRectangle2D.Float(w * 0.66f, h * 0.24f, w * 0.2f, h * 0.62f, 3, 3));
			}
		});
	}

	public static CL_VectorIcon dot(int size, Color color) {
		return new CL_VectorIcon(size, color, new Painter() {
			// Fills the whole square, giving a solid disc whose diameter equals the icon size.
			public void paint(Graphics2D g2, int w, int h) { g2.fill(new Ellipse2D.Float(0, 0, w, h)); }
		});
	}
}
