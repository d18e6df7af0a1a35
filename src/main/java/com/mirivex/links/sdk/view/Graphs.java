/*
 * Holds the request and response data of a graph view. A request lists object ids, time ranges and
 * field searches, and each new request gets a random UUID viewId and empty lists. A response holds
 * one aggregated ObjectData plus a map of ObjectData, each mapping field names to FieldData lists
 * with min and max values.
 */
package com.mirivex.links.sdk.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Graphs {
	public static class Range {
		public String startTime;
		public String endTime;
	}
	
	public static class FieldSearch {
		public String fieldName;
		public String fieldType;
		public int objectType;
		public int operator;
		public List<String> values;
		public com.mirivex.links.sdk.geometry.Geometry geometry;
	}

	public static class ViewRequest { 
		public String viewId;
		public List<String> objectIds = new ArrayList<String>();
		public List<Range> ranges = new ArrayList<Range>();
		public List<FieldSearch> fieldSearchs = new ArrayList<FieldSearch>();

		public ViewRequest() {
			viewId = UUID.randomUUID().toString();
		}
	}
	
	public static class FieldData<T> {
		/**
		 * These fields, like ObjectData's map, are package-private, so only code in
		 * com.mirivex.links.sdk.view can fill or read them.
		 */
		List<T> data = new ArrayList<T>();
		int min;
		int max;
	}
	public static class ObjectData {
		/**
		 * The map uses raw FieldData, so the element type of each field's data list is not checked
		 * by the compiler.
		 */
		Map<String, FieldData> data = new HashMap<String, FieldData>();
	}
	public static class ViewResponse {
		public String viewId;
		public ObjectData agregatedData = new ObjectData();
		public Map<String, ObjectData> data = new HashMap<String, ObjectData>();
	}
}
