package com.mirivex.links.sdk.geometry;

/**
 * Marker for geometries that a shape can marshal into its string form.
 */
public interface Geometry {

}
