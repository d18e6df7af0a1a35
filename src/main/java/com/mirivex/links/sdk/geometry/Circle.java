package com.mirivex.links.sdk.geometry;

public class Circle implements Geometry {
	public float centerX;
	public float centerY;
	public int radius;

	public Circle(float centerX, float centerY, int radius) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
	}
}
