/*
 * Swing window that reads a cell size, a generation count and a rule from a side panel, runs a
 * SierpinskiTriangle automaton with them and paints each live cell as a black square. Pressing
 * Visualize derives the column count from the frame width, calls drawSierpinski, then hands the
 * finished area to visualizeSierpinski, which swaps in a new Grid and adds one point per live
 * cell. The cellSize and gridColor fields are shared state: the button sets them before the Grid
 * paints with them. All components sit in null layouts, with the 175-pixel control panel held at
 * the right edge.
 */
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.MatteBorder;

public class SierpinskiTriangleWindow {

	private JFrame frame;
	private JPanel panel;
	private JSpinner sSize;
	private JSpinner sGenerations;
	private JComboBox<String> cbRule;
	private Grid pDrawArea;
	private JCheckBox cbGrid;
	/**
	 * One value sets the spinner default, scales every painted square and divides the frame width
	 * into columns.
	 */
	private int cellSize = 5;
	private Color gridColor = Color.GRAY;
	
	public class Grid extends JPanel {
		
		/**
		 * Points are grid coordinates (column, generation), not pixels.
		 */
		private List<Point> fillCells = new ArrayList<>(1);
		
	    @Override
	    protected void paintComponent(Graphics g) {
	        super.paintComponent(g);
	        // The same width is used for both sides of the drawn grid, so the grid area is square.
	        int drawArea = frame.getWidth()-175;
	       
	        for (Point fillCell : fillCells) {
	            // One cellSize of margin is added; with cellSize 5, cell (2,3) lands at pixel
	            // (15,20).
	            int cellX = (cellSize) + (fillCell.x * cellSize);
	            int cellY = (cellSize) + (fillCell.y * cellSize) ;
	            g.setColor(Color.BLACK);
	            g.fillRect(cellX, cellY, cellSize, cellSize);
	        }
	        
	 
	        
	        // Lines are drawn after the cells, over their edges; with the grid disabled they take
	        // the background colour and vanish.
	        g.setColor(gridColor);
	        g.drawRect(cellSize, cellSize, drawArea, drawArea);
	        for (int i = cellSize; i <= drawArea; i+=cellSize) {
	            g.drawLine(i, cellSize, i, drawArea+ cellSize);
	        }
	 
	        for (int i = cellSize; i <= drawArea; i+=cellSize) {
	            g.drawLine(cellSize, i, drawArea+cellSize, i);
	        }
	    }
	 
	    public void fillCell(int x, int y) {
	        fillCells.add(new Point(x,y));
	        repaint();
	    }
	}


	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					SierpinskiTriangleWindow window = new SierpinskiTriangleWindow();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	
	public SierpinskiTriangleWindow() {
		initialize();
	}

	
	
	private void initialize() {
		
		frame = new JFrame();
		frame.addComponentListener(new ComponentListener() {
			public void componentShown(ComponentEvent e) {}
			public void componentResized(ComponentEvent e) {
				// Only the panel follows a resize; the draw area keeps its bounds until the next
				// Visualize.
				panel.setBounds(frame.getWidth()-175, 0, 175, frame.getHeight());
				}
			public void componentMoved(ComponentEvent e) {}
			public void componentHidden(ComponentEvent e) {}
		});
		
		
		frame.getContentPane().setBackground(Color.WHITE);
	
		frame.setBounds(100, 100, 1400, 747);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		
		panel = new JPanel();
		panel.setBorder(new MatteBorder(1, 1, 1, 1, Color.BLACK));
		panel.setBackground(Color.LIGHT_GRAY);
		panel.setBounds(frame.getWidth()-175, 0, 175, frame.getHeight());
		frame.getContentPane().add(panel);
		panel.setLayout(null);
		
		JButton btnStart = new JButton("Visualize");
		btnStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(cbGrid.isSelected()) {
					gridColor = Color.GRAY;
				} else {
					gridColor = pDrawArea.getBackground();
				}
				
				
				// Every combo entry is a numeric string, and its eight low bits become the
				// automaton's rule table.
				int rule = Integer.parseInt(cbRule.getItemAt(cbRule.getSelectedIndex()));
				cellSize = (int) sSize.getValue();
				int generations = (int) sGenerations.getValue();
				// With the 1400-pixel frame and cellSize 5, (1400-176)/5 gives 244 columns, and
				// the seed sits at column 122.
				SierpinskiTriangle sT = new SierpinskiTriangle(rule, (frame.getWidth()-176)/cellSize, generations);
				sT.drawSierpinski();
				// Rows 0 to generations-1 are passed, exactly the rows drawSierpinski fills; the
				// array's extra last row stays unset.
				visualizeSierpinski(sT.getArea(), (frame.getWidth()-176)/cellSize, generations);
				
			}
		});
		btnStart.setBounds(6, 150, 156, 29);
		panel.add(btnStart);
		
		JLabel lbSize = new JLabel("Cell Size");
		lbSize.setBounds(6, 29, 61, 16);
		panel.add(lbSize);
		
		JLabel lblGenerations = new JLabel("Generations");
		lblGenerations.setBounds(6, 91, 87, 16);
		panel.add(lblGenerations);
		
		JLabel lblRule = new JLabel("Rule");
		lblRule.setBounds(6, 123, 61, 16);
		panel.add(lblRule);
		
		// Starts at the default cell size and goes no lower than 1, as the column count is divided by it.
		sSize = new JSpinner(new SpinnerNumberModel(cellSize, 1, null, 1));
		sSize.setBounds(91, 24, 71, 26);
		panel.add(sSize);
		
		// The default model starts at 0, and zero generations leaves nothing to draw.
		sGenerations = new JSpinner();
		sGenerations.setBounds(91, 86, 71, 26);
		panel.add(sGenerations);
		
		cbRule = new JComboBox<String>();
		cbRule.setModel(new DefaultComboBoxModel<String>(new String[] {"90", "120", "60", "102", "150", "170", "204", "240"}));
		cbRule.setBounds(91, 119, 71, 27);
		panel.add(cbRule);
		
		cbGrid = new JCheckBox("Enable grid");
		cbGrid.setBounds(6, 56, 128, 23);
		panel.add(cbGrid);
		
		// Starts as an empty grid until the first Visualize replaces it.
		pDrawArea = new Grid();
		pDrawArea.setBounds(0, 0, frame.getWidth()-176, frame.getHeight());
		frame.getContentPane().add(pDrawArea);
	}
	
	
	
	protected void visualizeSierpinski(Boolean[][] area, int x, int y) {
		
		// Each run replaces the previous Grid with a fresh one holding its own list of cells.
		frame.getContentPane().remove(pDrawArea);
		pDrawArea = new Grid();
		pDrawArea.setBounds(0, 0, frame.getWidth()-176, frame.getHeight());
		frame.getContentPane().add(pDrawArea);
		// Paints the new Grid over the old picture even when no cell is live.
		pDrawArea.repaint();
		
		// Each live cell calls fillCell, which adds the point and asks for a repaint.
		for(int iX = 0; iX < x; iX++) {
			for(int iY = 0; iY < y; iY++) {
				if(area[iX][iY] == Boolean.TRUE) {
					pDrawArea.fillCell(iX, iY);
				}
			}
		}
		
	}

}
