package com.mirivex.links.sdk.geometry;

/**
 * A polyline of the given width; coordinates holds one {x, y} pair per point.
 */
public class Corridor implements Geometry {
	public double[][] coordinates;
	public float width;

	/**
	 * The array is kept by reference, not copied; width is not checked.
	 */
	public Corridor(double[][] coordinates, float width) {
		this.coordinates = coordinates;
		this.width = width;
	}
}
