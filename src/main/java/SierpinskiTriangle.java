public class SierpinskiTriangle {
	
	//Init
	private Boolean[][] area;
	/**
	 * Static, so every instance shares the last computed centre column, which is size/2.
	 */
	private static int median;
	
	//Rules
	private static int[] ruleBinary;
	private int generations;
	private int size;
	

	public SierpinskiTriangle(int rule, int size, int generations) {
		initializeSierpinskiArea(size, generations);
		SierpinskiTriangle.setupRules(rule);
	}
	
	
	//Returns 2D boolean array of grid area
	public Boolean[][] getArea() {
		return area;
	}

	
	//Calculates shape of triangle in grid from top to bottom
	public void drawSierpinski(){
		// Seeds generation 0 with a single live cell in the centre column.
		area[median][0] = true;
		
		// Row iY is read to write row iY+1, so rows must be built top to bottom; the extra last
		// row is never written and stays null.
		for(int iY = 0; iY < generations-1; iY++) {
			for(int iX = 0; iX < size; iX++) {
				Boolean prev = getPrev(iY, iX);
				Boolean curr = getCurr(iY, iX);
				Boolean next = getNext(iY, iX);
				area[iX][iY+1] = drawNextGenerationCell(prev, curr, next);
			}
		}
	}
	
	//According to the rules it is calculated if a cell is drawn in the next generation
	private Boolean drawNextGenerationCell(Boolean prev, Boolean curr, Boolean next) {
		Boolean output = false;
		
		if(prev == Boolean.TRUE) { //111, 110, 101, 100 
			if(curr == Boolean.TRUE) {
				if(next == Boolean.TRUE) {
					output = getBool(ruleBinary[0]);
				} else if (next == Boolean.FALSE) {
					output = getBool(ruleBinary[1]);
				}
						
			} else if(curr == Boolean.FALSE) {
				if(next == Boolean.TRUE) {
					output = getBool(ruleBinary[2]);	
				} else if (next == Boolean.FALSE) {
					output = getBool(ruleBinary[3]);
				}
					
			}
		} else if(prev == Boolean.FALSE) { //011, 010, 001, 000
			if(curr == Boolean.TRUE) {
				if(next == Boolean.TRUE) {
					output = getBool(ruleBinary[4]);
				} else if (next == Boolean.FALSE) {
					output = getBool(ruleBinary[5]);
				}
						
			} else if(curr == Boolean.FALSE) {
				if(next == Boolean.TRUE) {
					output = getBool(ruleBinary[6]);	
				} else if (next == Boolean.FALSE) {
					output = getBool(ruleBinary[7]);
				}
					
			}
		}
		
		return output;
	}
	
	//Convert int into boolean
	private Boolean getBool(int i) {
		if( i == 1) {
			return true;
		} else
			return false;
	}
	

	//Gets the right neighbour of a cell in the given generation
	private Boolean getNext(int iY, int iX) {
		// Cells beyond either edge count as dead, so the grid does not wrap around.
		if(iX+1 >= size) { //Right edge
			return false;
		} else
			return area[iX+1][iY];
	}
	
	//Gets the cell itself in the given generation
	private Boolean getCurr(int iY, int iX) {
		return area[iX][iY];
	}
	
	//Gets the left neighbour of a cell in the given generation
	private Boolean getPrev(int iY, int iX) {
		if(iX-1 < 0) { //Left edge
			return false;
		} else
			return area[iX-1][iY];
	}
	
	
	//converts Integer into binary int array
	private static void setupRules(int rule) {
		ruleBinary = new int[8];
		int value = rule;
		// Fills from the least significant bit at index 7 upward; rule 90 (01011010) gives
		// {0,1,0,1,1,0,1,0}. For rules above 255 only the low eight bits are kept.
		for (int i = 7; i > -1; i--) {
			ruleBinary[i] = value % 2; //get the remainder
			value = value / 2;
		}
	}



	//Init of 2D boolean array
	private void initializeSierpinskiArea(int s, int g) {
		size = s; // Size on x-axis
		generations = g; // array holds one row more than generations
		// Indexed [x][y]. Size must be at least 1, or the seed cell at size/2 is out of range.
		area = new Boolean[size][generations+1];
		median = size/2;
		for(int i = 0; i < size; i++) {
			area[i][0] = false;
		}
		area[median][0] = true;
	}

	
	
	
	
	
	
	
	
	
}
