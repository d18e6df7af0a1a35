/*
 * Describes a layered drawing: a blueprint holds properties, styles, a bounding box, images and
 * layers, and each layer holds styled geometries and objects. Nested request classes carry a whole
 * blueprint for create-or-update, one id for delete, or a list of ids for get. A lookup pair sends
 * a point with optional blueprint and layer ids and returns ids and property maps for a blueprint,
 * layer and object.
 */
package com.mirivex.links.sdk.view;

import com.mirivex.links.sdk.Request;
import com.mirivex.links.sdk.geometry.Box;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Blueprint {
	public static class Layer {
		/**
		 * Constant keys for the layer's properties map.
		 */
		public static final String LAYER_PROPERTY_NAME = "lp_name";
		public static final String LAYER_PROPERTY_ICON_BASE64 = "lp_icon";
		public String id;
		public Map<String, String> properties = new HashMap<String, String>();
		public Styles styles;
		public int displayLevel = 0;
		public List<Geometry> geometries = new ArrayList<Geometry>();
		public List<Object> objects = new ArrayList<Object>();
	}

	public static class Anchor {
		public double x = 0;
		public double y = 0;
		public boolean left = false;
	}

	public static class Geometry {
		public Styles styles;
		public com.mirivex.links.sdk.geometry.Geometry geometry;
	}
	/**
	 * This nested Object shadows java.lang.Object inside Blueprint, so the List<Object> in Layer
	 * holds Blueprint.Object values, not arbitrary Java objects.
	 */
	public static class Object {
		public String id;
		public Map<String, String> properties = new HashMap<String, String>();
		public Styles styles;
		public com.mirivex.links.sdk.geometry.Geometry geometry;
		public Anchor anchor;
	}
	public static class Styles {
		/**
		 * Unlike the other fields, this map is package-private, so code outside
		 * com.mirivex.links.sdk.view cannot read or set style properties directly.
		 */
		Map<String, String> properties = new HashMap<String, String>();
	}

	public String id;
	public Map<String, String> properties = new HashMap<String, String>();
	public Styles styles = new Styles();
	public Box box = new Box();
	public List<Layer> layers = new ArrayList<Layer>();
	public Map<String, String> images = new HashMap<String, String>();

	public Blueprint() {
		// Each no-argument construction draws a new random UUID, so two blueprints built this way
		// get different ids unless id is overwritten.
		id = UUID.randomUUID().toString();
	}

	// Basic REST operations
	// * CreateOrUpdate
	public static class CreateOrUpdateRequest extends Request {
		public Blueprint blueprint;

		public CreateOrUpdateRequest() {
			// Only this request class sets type; the DeleteRequest and GetRequest constructors
			// assign none, so their type stays whatever Request gives it.
			type = "blueprint.cur";
		}

		public CreateOrUpdateRequest(Blueprint blueprint) {
			this();
			this.blueprint = blueprint;
		}
	}

	// * Delete
	public static class DeleteRequest extends Request {
		public String blueprintId;

		public DeleteRequest() {

		}

		public DeleteRequest(String blueprintId) {
			this();
			this.blueprintId = blueprintId;
		}
	}

	// * Get
	public static class GetRequest extends Request {
		public List<String> blueprintIds;

		public GetRequest() {

		}

		public GetRequest(List<String> blueprintIds) {
			this();
			this.blueprintIds = blueprintIds;
		}
	}

	/**
	 * This nested SearchRequest is separate from the one in the search package; blueprintId and
	 * layerId start as null.
	 */
	public static class SearchRequest {
		public double x;
		public double y;
		public String blueprintId = null;
		public String layerId = null;
	}

	public static class SearchResponse {
		public String blueprintId = null;
		public String layerId = null;
		public String objectId = null;
		public Map<String, String> blueprintProperties = null;
		public Map<String, String> layerProperties = null;
		public Map<String, String> objectProperties = null;
	}
}
