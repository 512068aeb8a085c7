/*
 * Horizontal facing of a unit; opposite() maps right to left and anything else to right.
 */
package com.ralvovia.minininja.client.domain.hero;

public enum Aim {

	right, left;

	public final Aim opposite() {

		return this.equals(right) ? left : right;
	}
}
