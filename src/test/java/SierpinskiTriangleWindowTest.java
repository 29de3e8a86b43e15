/*
 * Starts the program through its main method, then drives its controls and checks what the content
 * pane paints. startProgram runs once and fills the static frame, Visualize button and starting
 * cell size that both tests share. visualize sets the controls and paints on the event dispatch
 * thread, and the expected live cells come from running SierpinskiTriangle directly with the same
 * rule and size.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSpinner;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program as a user does and works its controls; needs a display (Xvfb will do).
 */
public class SierpinskiTriangleWindowTest {

	/**
	 * Compared against pixels after rgb has stripped the alpha byte.
	 */
	private static final int BLACK = 0x000000;
	private static final int GRAY = 0x808080;

	private static JFrame frame;
	private static JButton btnVisualize;
	private static int cellSizeAtStart;

	@BeforeClass
	public static void startProgram() throws Exception {
		SierpinskiTriangleWindow.main(new String[0]);
		// Polls up to 200 times at 50 ms, about 10 seconds, because the frame may become visible
		// only after main returns.
		for(int i = 0; i < 200 && (Frame.getFrames().length == 0 || !Frame.getFrames()[0].isVisible()); i++) {
			Thread.sleep(50);
		}
		frame = (JFrame) Frame.getFrames()[0];
		// If several buttons read Visualize, the last one found is kept.
		for(JButton button : find(frame.getContentPane(), JButton.class)) {
			if("Visualize".equals(button.getText())) {
				btnVisualize = button;
			}
		}
		cellSizeAtStart = (Integer) find(frame.getContentPane(), JSpinner.class).get(0).getValue();
	}

	//Sets the controls, presses Visualize and paints the whole content pane into an image
	private static BufferedImage visualize(final int cellSize, final int generations, final String rule, final boolean grid) throws Exception {
		// A one-element array lets the anonymous Runnable hand back the image; invokeAndWait
		// returns only after run has finished, so the slot is filled by then.
		final BufferedImage[] image = new BufferedImage[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				Container pane = frame.getContentPane();
				List<JSpinner> spinners = find(pane, JSpinner.class);
				// The spinner order follows find's depth-first order.
				spinners.get(0).setValue(cellSize); // Cell Size comes before Generations
				spinners.get(1).setValue(generations);
				find(pane, JComboBox.class).get(0).setSelectedItem(rule);
				find(pane, JCheckBox.class).get(0).setSelected(grid);
				btnVisualize.doClick();
				image[0] = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics g = image[0].getGraphics();
				pane.paint(g);
				g.dispose();
			}
		});
		return image[0];
	}

	/**
	 * Masks off alpha so an opaque black pixel, 0xFF000000, compares equal to BLACK, 0x000000.
	 */
	private static int rgb(BufferedImage image, int x, int y) {
		return image.getRGB(x, y) & 0xFFFFFF;
	}

	/**
	 * Walks the tree depth first, adding each component before its descendants and siblings in
	 * getComponents order.
	 */
	private static <T extends Component> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for(Component child : container.getComponents()) {
			if(type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if(child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	@Test
	public void visualizeDrawsLiveCellsBlackAndGridOnlyWhenEnabled() throws Exception {
		int cellSize = cellSizeAtStart; // as a user who leaves Cell Size alone
		int generations = 20;
		BufferedImage image = visualize(cellSize, generations, "150", true);
		int columns = (frame.getWidth()-176)/cellSize;
		SierpinskiTriangle sT = new SierpinskiTriangle(150, columns, generations);
		sT.drawSierpinski();
		Boolean[][] area = sT.getArea();
		// The last column is left out: the panel may cover part of it
		for(int iX = 0; iX < columns-1; iX++) {
			for(int iY = 0; iY < generations; iY++) {
				// Samples each cell's centre pixel, with cells offset by one cellSize on both
				// axes; for cellSize 4 and iX 2, x = 4+8+2 = 14.
				int centre = rgb(image, cellSize + iX*cellSize + cellSize/2, cellSize + iY*cellSize + cellSize/2);
				assertEquals("cell " + iX + "," + iY, area[iX][iY] == Boolean.TRUE, centre == BLACK);
			}
		}
		// A vertical grid line, below the drawn generations
		int lineX = 3*cellSize;
		// For cellSize 4 and 20 generations this gives y = 4*23+2 = 94.
		int lineY = cellSize*(generations+3) + cellSize/2;
		assertEquals(GRAY, rgb(image, lineX, lineY));

		image = visualize(cellSize, generations, "150", false);
		assertNotEquals(GRAY, rgb(image, lineX, lineY));
		// The single live cell of the first generation sits in column columns/2.
		assertEquals(BLACK, rgb(image, cellSize + (columns/2)*cellSize + cellSize/2, cellSize + cellSize/2));

		// 0 generations leaves nothing drawn; Cell Size at 1 goes no lower
		image = visualize(1, 0, "90", false);
		// A null previous value means the spinner is at its minimum.
		assertNull(find(frame.getContentPane(), JSpinner.class).get(0).getPreviousValue());
		for(int x = 0; x < frame.getWidth()-176; x++) {
			for(int y = 0; y < image.getHeight(); y++) {
				assertNotEquals("pixel " + x + "," + y, BLACK, rgb(image, x, y));
			}
		}
	}

	@Test
	public void resizingKeepsThePanelAtTheRightEdge() throws Exception {
		final Component panel = btnVisualize.getParent();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				frame.setSize(1200, 700);
			}
		});
		Rectangle expected = new Rectangle(1200-175, 0, 175, 700);
		// Layout after the resize happens later, so the bounds are polled.
		for(int i = 0; i < 200 && !expected.equals(panel.getBounds()); i++) {
			Thread.sleep(50);
		}
		assertEquals(expected, panel.getBounds());
	}
}
