/*
 * Holds one java.util.Random instance, created with the no-argument constructor, in a public
 * field.
 */
package unnamed;

import java.util.Random;

public class MyRandom {
	public Random random = new Random();

	public MyRandom() {
	}

}
