/*
 * Round-trips five geometries (Circle, Box, Polygon, Polyline and Corridor) through Shape.marshal
 * and Shape.unmarshal and checks that every field comes back unchanged. It then checks that a
 * string naming no known geometry unmarshals to null.
 */
package com.mirivex.links.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mirivex.links.sdk.geometry.Box;
import com.mirivex.links.sdk.geometry.Circle;
import com.mirivex.links.sdk.geometry.Corridor;
import com.mirivex.links.sdk.geometry.Polygon;
import com.mirivex.links.sdk.geometry.Polyline;

import org.junit.Test;

public class ShapeTest {
	/**
	 * Fractions and negatives on both axes, all exact in binary, so exact comparison of the arrays
	 * can hold.
	 */
	private static final double[][] POINTS = { { 1.5, 2 }, { -3, 4.25 }, { 5, -6 } };

	@Test
	public void eachGeometryComesBackFromItsString() throws Exception {
		Circle c = (Circle) Shape.unmarshal(Shape.marshal(new Circle(1.5f, -2.25f, 30.5f)));
		// A delta of 0 demands the exact float back, so the string form must not round.
		assertEquals(1.5f, c.centerX, 0);
		assertEquals(-2.25f, c.centerY, 0);
		assertEquals(30.5f, c.radius, 0);

		Box b = (Box) Shape.unmarshal(Shape.marshal(new Box(1, 2.5f, 3, 4.75f)));
		assertArrayEquals(new float[] { 1, 2.5f, 3, 4.75f },
				new float[] { b.bottomLeftX, b.bottomLeftY, b.upperRightX, b.upperRightY }, 0);

		assertArrayEquals(POINTS, ((Polygon) Shape.unmarshal(Shape.marshal(new Polygon(POINTS)))).coordinates);
		assertArrayEquals(POINTS, ((Polyline) Shape.unmarshal(Shape.marshal(new Polyline(POINTS)))).coordinates);

		Corridor corridor = (Corridor) Shape.unmarshal(Shape.marshal(new Corridor(POINTS, 12.5f)));
		assertEquals(12.5f, corridor.width, 0);
		assertArrayEquals(POINTS, corridor.coordinates);
	}

	@Test
	public void anUnknownGeometryGivesNull() throws Exception {
		assertNull(Shape.unmarshal("ellipse;1;2;3;4"));
	}
}
