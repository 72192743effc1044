/*
 * Accumulates ints in a growable backing array and copies out exactly the filled prefix on demand.
 * add grows storage through ensureCapacity and resize, while clear only resets the count, so the
 * same array is reused.
 */
package app.core;

public final class IntArrayBuilder {

	public int[] elements;
	public int size;

	public IntArrayBuilder(int initialCapacity) {
		this.elements = new int[initialCapacity];
	}

	public final IntArrayBuilder add(int value) {
		ensureCapacity(this.size + 1);
		int[] current = this.elements;
		if (current != null) {
			current[this.size] = value;
		}
		this.size++;
		return this;
	}

	public final void clear() {
		this.size = 0;
	}

	// Grows the array to a multiple of 1.5 times its current length that holds minCapacity.
	public final void ensureCapacity(int minCapacity) {
		int[] current = this.elements;
		if (minCapacity > (current != null ? current.length : 0)) {
			int length = current != null ? current.length : 0;
			if (length == 0) {
				length = 1;
			}
			// Starting from length 4 and needing 5: ceil(5/1.5/4) = 1, so the new capacity is
			// 4*1.5*1 = 6. An empty array counts as length 1 and becomes 2.
			resize((int) (float) Math.ceil(length * 1.5f * (int) (float) Math.ceil(minCapacity / 1.5f / length)));
		}
	}

	public final void resize(int newCapacity) {
		int currentSize = this.size;
		// Shrinking below the current count drops the tail so the copy below stays in bounds.
		if (newCapacity < currentSize) {
			this.size = newCapacity;
		}
		int[] resized = new int[newCapacity];
		int[] current = this.elements;
		if (current != null) {
			System.arraycopy(current, 0, resized, 0, this.size);
		}
		this.elements = resized;
	}

	public final int[] toArray() {
		int[] result = new int[this.size];
		int[] current = this.elements;
		if (current != null) {
			System.arraycopy(current, 0, result, 0, this.size);
		}
		return result;
	}
}
