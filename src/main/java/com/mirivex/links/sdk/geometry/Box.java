/*
 * Axis-aligned rectangle given by float bottom-left and upper-right corners; the no-argument
 * constructor leaves all four at 0.
 */
package com.mirivex.links.sdk.geometry;

public class Box implements Geometry {
	public float bottomLeftX;
	public float bottomLeftY;
	public float upperRightX;
	public float upperRightY;

	public Box() {
	}

	public Box(float bottomLeftX, float bottomLeftY, float upperRightX, float upperRightY) {
		this.bottomLeftX = bottomLeftX;
		this.bottomLeftY = bottomLeftY;
		this.upperRightX = upperRightX;
		this.upperRightY = upperRightY;
	}
}
