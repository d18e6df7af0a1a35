package com.mirivex.links.sdk.geometry;

/**
 * coordinates holds one {x, y} pair per point.
 */
public class Polygon implements Geometry {
	public double[][] coordinates;

	/**
	 * Kept by reference; nothing checks that each inner array holds two values.
	 */
	public Polygon(double[][] coordinates) {
		this.coordinates = coordinates;
	}
}
