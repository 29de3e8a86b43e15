import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SierpinskiTriangleTest {

	//Computes the automaton and returns its generations as rows of '#' (live) and '.' (dead)
	private static String[] rows(int rule, int size, int generations) {
		SierpinskiTriangle sT = new SierpinskiTriangle(rule, size, generations);
		sT.drawSierpinski();
		Boolean[][] area = sT.getArea();
		String[] rows = new String[generations];
		for(int iY = 0; iY < generations; iY++) {
			StringBuilder row = new StringBuilder();
			for(int iX = 0; iX < size; iX++) {
				row.append(area[iX][iY] == Boolean.TRUE ? '#' : '.');
			}
			rows[iY] = row.toString();
		}
		return rows;
	}

	@Test
	public void rule90GivesTheSierpinskiTriangle() {
		assertArrayEquals(new String[] {"...#...", "..#.#..", ".#...#.", "#.#.#.#"}, rows(90, 7, 4));
	}

	@Test
	public void ruleBitsAreReadFromLeftCentreRight() {
		// 60 is left XOR centre, 102 its mirror, centre XOR right
		assertArrayEquals(new String[] {"...#...", "...##..", "...#.#."}, rows(60, 7, 3));
		assertArrayEquals(new String[] {"...#...", "..##...", ".#.#..."}, rows(102, 7, 3));
	}

	@Test
	public void cellsBeyondTheEdgesAreDead() {
		// 240 copies the left neighbour and 170 the right one, so the cell leaves the grid for good
		assertArrayEquals(new String[] {".#.", "..#", "...", "..."}, rows(240, 3, 4));
		assertArrayEquals(new String[] {".#.", "#..", "...", "..."}, rows(170, 3, 4));
	}
}
