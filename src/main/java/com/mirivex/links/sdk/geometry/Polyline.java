package com.mirivex.links.sdk.geometry;

/**
 * coordinates holds one {x, y} pair per point.
 */
public class Polyline implements Geometry {
	public double[][] coordinates;

	/**
	 * Kept by reference; the pairs are used in the order given.
	 */
	public Polyline(double[][] coordinates) {
		this.coordinates = coordinates;
	}
}
