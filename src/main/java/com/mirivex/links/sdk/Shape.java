/*
 * Holds a shape's data: a random UUID id, string properties, live-data values, access entries and
 * its geometry stored as text. The static marshal method turns a Geometry into tagged text with
 * ';'-separated fields, and unmarshal parses that text back by dispatching on the first token.
 * Scalar shapes are read back as floats and point lists as doubles. Each nested request that
 * extends Request fixes its type string in its no-arg constructor, and the argument constructors
 * call this() first so the type is set before any payload field. GetRequest extends nothing and
 * carries only a list of ids.
 */
package com.mirivex.links.sdk;

import com.mirivex.links.sdk.geometry.Box;
import com.mirivex.links.sdk.geometry.Circle;
import com.mirivex.links.sdk.geometry.Corridor;
import com.mirivex.links.sdk.geometry.Geometry;
import com.mirivex.links.sdk.geometry.Polygon;
import com.mirivex.links.sdk.geometry.Polyline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Shape {
	public String id;

	@Override
	public String toString() {
		return "Shape [id=" + id + ", properties=" + properties
				+ ", liveDataProperties=" + liveDataProperties + ", acl=" + acl
				+ ", geometry=" + geometry + "]";
	}

	public Map<String, String> properties = new HashMap<>();
	public Map<String, LiveValue> liveDataProperties = new HashMap<>();
	public Map<String, String> acl = new HashMap<>();

	/**
	 * Plain text rather than a Geometry object; the static marshal and unmarshal methods below
	 * convert between the two forms.
	 */
	public String geometry;

	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

	public Map<String, String> getAcl() {
		return acl;
	}

	public void setAcl(Map<String, String> acl) {
		this.acl = acl;
	}

	public String getGeometry() {
		return geometry;
	}

	public void setGeometry(String geometry) {
		this.geometry = geometry;
	}

	public String getId() {
		return id;
	}

	/**
	 * Every shape built here gets a fresh random UUID, so two new shapes never share an id; there
	 * is no setter, but the field is public.
	 */
	public Shape() {
		id = UUID.randomUUID().toString();
	}

	/**
	 * The output is a tag, then ';'-separated scalar fields, with point lists written as "x,y"
	 * pairs joined by single spaces. A polygon with points (1,2) and (3,4) becomes "polygon;"
	 * followed by the two pairs with one space between them.
	 */
	public static String marshal(Geometry geometry) throws Exception {
		if (geometry instanceof Circle) {
			Circle c = (Circle) geometry;
			return "circle;" + c.centerX + ";" + c.centerY + ";" + c.radius;
		} else if (geometry instanceof Box) {
			Box b = (Box) geometry;
			return "box;" + b.bottomLeftX + ";" + b.bottomLeftY + ";"
					+ b.upperRightX + ";" + b.upperRightY;
		} else if (geometry instanceof Polygon) {
			Polygon p = (Polygon) geometry;
			StringBuilder sb = new StringBuilder("polygon;");

			for (int i = 0; i < p.coordinates.length; i++) {
				sb.append(p.coordinates[i][0] + "," + p.coordinates[i][1]);
				// The space goes only between pairs, so there is no trailing separator; unmarshal
				// splits the point list on a single space.
				if (i != p.coordinates.length - 1) {
					sb.append(" ");
				}
			}

			return sb.toString();
		} else if (geometry instanceof Polyline) {
			Polyline p = (Polyline) geometry;
			StringBuilder sb = new StringBuilder("polyline;");

			for (int i = 0; i < p.coordinates.length; i++) {
				sb.append(p.coordinates[i][0] + "," + p.coordinates[i][1]);
				if (i != p.coordinates.length - 1) {
					sb.append(" ");
				}
			}

			return sb.toString();
		} else if (geometry instanceof Corridor) {
			Corridor c = (Corridor) geometry;
			// Width is written before the points, which is why unmarshal reads tokens[1] as the
			// width and tokens[2] as the point list.
			StringBuilder sb = new StringBuilder("corridor;" + c.width + ";");

			for (int i = 0; i < c.coordinates.length; i++) {
				sb.append(c.coordinates[i][0] + "," + c.coordinates[i][1]);
				if (i != c.coordinates.length - 1) {
					sb.append(" ");
				}
			}

			return sb.toString();
		} else {
			// Any other Geometry type returns null, and so does a null argument, because
			// instanceof is false for null.
			return null;
		}
	}

	/**
	 * The text is split on ';' and the first token picks the shape. A missing field makes the call
	 * throw ArrayIndexOutOfBoundsException, a non-numeric field throws NumberFormatException, and
	 * an unknown tag returns null.
	 */
	public static Geometry unmarshal(String marshalled) throws Exception {
		String[] tokens = marshalled.split(";");
		if (tokens[0].equals("circle")) {
			return new Circle(Float.parseFloat(tokens[1]),
					Float.parseFloat(tokens[2]), Float.parseFloat(tokens[3]));
		} else if (tokens[0].equals("box")) {
			return new Box(Float.parseFloat(tokens[1]),
					Float.parseFloat(tokens[2]), Float.parseFloat(tokens[3]),
					Float.parseFloat(tokens[4]));
		} else if (tokens[0].equals("polygon")) {
			String[] tokens2 = tokens[1].split(" ");
			double[][] coordinates = new double[tokens2.length][2];

			for (int i = 0; i < tokens2.length; i++) {
				// Each "x,y" pair is split on the comma. For example, the point text "1,2 3,4"
				// yields the coordinate rows {1,2} and {3,4}.
				String[] tokens3 = tokens2[i].split(",");
				coordinates[i] = new double[] { Double.parseDouble(tokens3[0]),
						Double.parseDouble(tokens3[1]) };
			}

			return new Polygon(coordinates);
		} else if (tokens[0].equals("polyline")) {
			String[] tokens2 = tokens[1].split(" ");
			double[][] coordinates = new double[tokens2.length][2];

			for (int i = 0; i < tokens2.length; i++) {
				String[] tokens3 = tokens2[i].split(",");
				coordinates[i] = new double[] { Double.parseDouble(tokens3[0]),
						Double.parseDouble(tokens3[1]) };
			}

			return new Polyline(coordinates);
		} else if (tokens[0].equals("corridor")) {
			// Corridor tokens are the tag, the width and the space-separated points, in the same
			// order marshal writes them.
			float width = Float.parseFloat(tokens[1]);
			String[] tokens2 = tokens[2].split(" ");
			double[][] coordinates = new double[tokens2.length][2];

			for (int i = 0; i < tokens2.length; i++) {
				String[] tokens3 = tokens2[i].split(",");
				coordinates[i] = new double[] { Double.parseDouble(tokens3[0]),
						Double.parseDouble(tokens3[1]) };
			}

			return new Corridor(coordinates, width);
		} else {
			return null;
		}

	}

	/**
	 * The no-arg constructor sets type to "shape.cur", and the one-argument constructor chains to
	 * it before storing the shape.
	 */
	public static class CreateOrUpdateRequest extends Request {
		public Shape shape;

		public CreateOrUpdateRequest() {
			super();
			this.type = "shape.cur";
		}

		public CreateOrUpdateRequest(Shape shape) {
			this();
			this.shape = shape;
		}
	}

	public static class GetRequest {
		public List<String> shapeIds;

		public GetRequest() {
		}

		public GetRequest(List<String> shapeIds) {
			this.shapeIds = shapeIds;
		}
	}

	public static class DeleteRequest extends Request {
		public String shapeId;

		public DeleteRequest() {
			super();
			this.type = "shape.dr";
		}

		public DeleteRequest(String shapeId) {
			this();
			this.shapeId = shapeId;
		}
	}

	public static class LiveDataUpdateRequest extends Request {
		public String shapeId;
		public Map<String, LiveValue> liveDataProperties;
		/**
		 * Defaults to true for the no-arg constructor; the three-argument constructor always sets
		 * it from its argument.
		 */
		public boolean eraseOlderData = true;

		public LiveDataUpdateRequest() {
			super();
			this.type = "shape.ldr";
		}

		public LiveDataUpdateRequest(String shapeId,
				Map<String, LiveValue> liveDataProperties,
				boolean eraseOlderData) {
			this();
			this.shapeId = shapeId;
			this.liveDataProperties = liveDataProperties;
			this.eraseOlderData = eraseOlderData;
		}
	}
}
