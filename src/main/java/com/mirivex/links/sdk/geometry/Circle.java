/*
 * Circle geometry with a float center and radius, all set by its only constructor.
 */
package com.mirivex.links.sdk.geometry;

public class Circle implements Geometry {
	public float centerX;
	public float centerY;
	public float radius;

	public Circle(float centerX, float centerY, float radius) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
	}
}
