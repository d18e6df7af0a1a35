/*
 * Carries the data for a clustered map view. A ViewRequest gives a viewport, zoom level, cluster
 * limit and search filter, plus an optional field to regroup by and a stats limit. A ViewResponse
 * returns clusters with positions, counts and per-value stats, along with overall stats. Each new
 * ViewRequest gets a random UUID as its viewId.
 */
package com.mirivex.links.sdk.view;

import com.mirivex.links.sdk.geometry.Box;
import com.mirivex.links.sdk.search.SearchRequest;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class Clusters {

	// Clusters
	public static class Stat implements Serializable  {
		/**
		 * Stat is Serializable with a fixed serialVersionUID, so Java serialization keeps treating
		 * changed versions of the class as compatible unless this number changes.
		 */
		private static final long serialVersionUID = 5341594956337311058L;
		public String fieldValue;
		public int count;
	}
	public static class Cluster {
		public String id;
		public double x;
		public double y;
		public int count;
		public String itemId;
		public List<Stat> regroupByFieldValues;
	}
	public static class ViewRequest {
		public String viewId;
		public int maxClusterCount;
		public Box viewport;
		public int zoomLevel;
		public SearchRequest searchRequest;
		public String regroupByField;
		public int maxStats;
		public int[] iconSize;
		/**
		 * Starts as false.
		 */
		public boolean doGetItemId = false;
		
		public ViewRequest(){
			viewId = UUID.randomUUID().toString();
		}

		/**
		 * Sets the zoom level, viewport and cluster limit together and leaves every other field
		 * unchanged.
		 */
		public void setViewInfo(int zoomLevel, Box viewport, int maxClusterCount) {
			this.zoomLevel = zoomLevel;
			this.viewport = viewport;
			this.maxClusterCount = maxClusterCount;
		}

	}
	public static class ViewResponse {
		public String viewId;
		public List<Cluster> clusters;
		public List<Stat> totalRegroupByFieldValues;
	}

}
