package unnamed;

import java.util.Random;

public final class MathUtil {

	public static final float[] sinTable = new float[8192];

	public static final float[] cosTable = new float[8192];

	static {
		// Each of 8192 entries covers 2π/8192 radians and is sampled at the middle of its bin. The
		// power-of-two size lets callers wrap an index with & 8191.
		for (int i = 0; i < 8192; i++) {
			float angle = (i + 0.5f) / 8192 * (float) Math.PI * 2;
			sinTable[i] = (float) Math.sin(angle);
			cosTable[i] = (float) Math.cos(angle);
		}
		// Overwrites 0, 90, 180 and 270 degrees with exact values; 22.755556 is 8192/360, so 90
		// degrees maps to index 2048.
		for (int i = 0; i < 360; i += 90) {
			sinTable[(int) (i * 22.755556f) & 8191] = (float) Math.sin(i * 0.017453292f);
			cosTable[(int) (i * 22.755556f) & 8191] = (float) Math.cos(i * 0.017453292f);
		}
	}

	/**
	 * sqrt(16384) = 128, giving a 128 x 128 table with atanStep 1/127.
	 */
	private static final int atanSize = (int) Math.sqrt(sinTable.length * 2);

	private static final float atanStep = 1f / (atanSize - 1);

	private static final float[] atanTable = new float[atanSize * atanSize];

	static {
		// Entry [j * atanSize + i] holds atan2(j/128, i/128), so the row is y and the column is x,
		// both in [0, 1).
		for (int i = 0; i < atanSize; i++)
			for (int j = 0; j < atanSize; j++)
				atanTable[atanSize * j + i] = (float) Math.atan2((float) j / atanSize, (float) i / atanSize);
	}

	public static Random random = new Random();

	final private static double justBelow16385 = Double.longBitsToDouble(Double.doubleToLongBits(16385.0) - 1);

	/**
	 * 获取一个在 0 与 bound - 1 之间的的随机数.
	 * 
	 * @param bound
	 *            the upper bound (exclusive). Must be positive.
	 * 
	 * @exception IllegalArgumentException
	 *                if bound is not positive.
	 */
	public static final int randomIntBelow(int bound) {
		return random.nextInt(bound);
	}

	public static final int randomIntBetween(int lowerBound, int upperBound) {
		// Both bounds are inclusive: (3, 5) gives nextInt(3) + 3, that is 3 to 5. An upper bound
		// below the lower one makes nextInt throw.
		return random.nextInt(upperBound - lowerBound + 1) + lowerBound;
	}

	/**
	 * Returns the next pseudorandom, uniformly distributed float value between 0.0 and 1.0 from this random number generator's sequence.
	 * 
	 * @return the next pseudorandom, uniformly distributed float value between 0.0 and 1.0 from this random number generator's sequence
	 */
	public static final float randomFloat() {
		return random.nextFloat();
	}

	public static final float randomFloatBelow(float upperBound) {
		return random.nextFloat() * upperBound;
	}

	public static final float randomFloatBetween(float lowerBound, float upperBound) {
		// The upper bound is exclusive.
		return random.nextFloat() * (upperBound - lowerBound) + lowerBound;
	}
}
