/*
 * Groups usage counters for a workspace into a global Count and a list of Counts, each tallying
 * operations per object kind along with a workspace and dateTime string. addStats merges one Count
 * into another field by field, so a total can be built by adding each Count of the list into an
 * accumulator. YEAR, MONTH, DAY and HOUR are plain int codes 0 to 3.
 */
package com.mirivex.links.sdk.statistic;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics class
 */
public class WorkspaceStats {
	public static final int YEAR = 0;
	public static final int MONTH = 1;
	public static final int DAY = 2;
	public static final int HOUR = 3;

	/**
	 * One counter record; every int counter starts at 0 until it is set or summed by addStats.
	 */
	public static class Count {
		public String id;
		public String workspace;
		public String dateTime;

		public int userLogin;
		public int userLogout;
		public int userCreateOrUpdate;
		public int userGet;
		public int userDelete; 
		public int userLiveDataUpdate;
		public int itemCreateOrUpdate;
		public int itemGet;
		public int itemDelete;
		public int itemLiveDataUpdate;
		public int shapeCreateOrUpdate;
		public int shapeGet;
		public int shapeDelete;
		public int shapeLiveDataUpdate;
		public int alertCreateOrUpdate;
		public int alertGet; 
		public int alertDelete;
		public int alertLiveDataUpdate;
		public int alertAck;
		public int eventCreateOrUpdate;
		public int eventGet;
		public int eventDelete;
		public int eventLiveDataUpdate;
		public int trackingCreate;
		public int trackingGet;
		public int trackingDelete;
		public int trackingShow;
		public int reportGetAlertsDataHistory;
		public int reportGetEventsDataHistory;
		public int reportVisualizeHistory;
		public int searchCountObjects;
		public int searchHeatmap;
		public int searchObjects;
		public int searchVisualizeObjets;

		/**
		 * Adds every counter of the source to this one; id, workspace and dateTime are left as
		 * they were. For example, if userLogin is 3 and source.userLogin is 2, userLogin becomes 5.
		 */
		public void addStats(Count source) {
			// The counters are ints, so a sum above Integer.MAX_VALUE wraps to a negative number
			// instead of failing; a null source throws NullPointerException here before any
			// counter changes.
			userLogin += source.userLogin;
			userLogout += source.userLogout; 
			userCreateOrUpdate += source.userCreateOrUpdate;
			userGet += source.userGet;
			userDelete += source.userDelete; 
			userLiveDataUpdate += source.userLiveDataUpdate;
			itemCreateOrUpdate += source.itemCreateOrUpdate;
			itemGet += source.itemGet;
			itemDelete += source.itemDelete;
			itemLiveDataUpdate += source.itemLiveDataUpdate;
			shapeCreateOrUpdate += source.shapeCreateOrUpdate;
			shapeGet += source.shapeGet;
			shapeDelete += source.shapeDelete;
			shapeLiveDataUpdate += source.shapeLiveDataUpdate;
			alertCreateOrUpdate += source.alertCreateOrUpdate;
			alertGet += source.alertGet; 
			alertDelete += source.alertDelete;
			alertLiveDataUpdate += source.alertLiveDataUpdate;
			alertAck += source.alertAck;
			eventCreateOrUpdate += source.eventCreateOrUpdate;
			eventGet += source.eventGet;
			eventDelete += source.eventDelete;
			eventLiveDataUpdate += source.eventLiveDataUpdate;
			trackingCreate += source.trackingCreate;
			trackingGet += source.trackingGet;
			trackingDelete += source.trackingDelete;
			trackingShow += source.trackingShow;
			reportGetAlertsDataHistory += source.reportGetAlertsDataHistory;
			reportGetEventsDataHistory += source.reportGetEventsDataHistory;
			reportVisualizeHistory += source.reportVisualizeHistory;
			searchCountObjects += source.searchCountObjects;
			searchHeatmap += source.searchHeatmap;
			searchObjects += source.searchObjects; 
			searchVisualizeObjets += source.searchVisualizeObjets;
		}
	};
	
	public String workspace;
	/**
	 * globalCount has no initializer and is null until assigned, while counts starts as an empty
	 * list.
	 */
	public Count globalCount;
	public List<Count> counts = new ArrayList<Count>();
}
