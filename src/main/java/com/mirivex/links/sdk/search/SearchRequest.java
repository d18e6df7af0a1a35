/*
 * Holds the parameters of an object search: a bit mask of object kinds, a geometry string, a
 * two-level array of terms, sort properties, and paging by offset and bucket size. Every field is
 * public and also has a getter and setter, so callers and serializers can use either form. The
 * class only stores values and checks none of them.
 */
package com.mirivex.links.sdk.search;

import java.util.Arrays;

public class SearchRequest {
	/**
	 * Each kind constant is a distinct bit, so kinds combine with bitwise OR; for example ITEMS |
	 * USERS gives 1 + 4 = 5 in typeMask.
	 */
	public static final short ITEMS = 1<<0;
	public static final short SUPER_ITEMS = 1<<1;
	public static final short USERS = 1<<2;
	public static final short EVENTS = 1<<3;
	public static final short ALERTS = 1<<4;
	public static final short SHAPES = 1<<5;

	public static final String ASCENDING = "asc";
	public static final String DESCENDING = "dsc";

	public String geometry;
	public Term[][] terms;
	/**
	 * Starts as an empty array rather than null, so a request built with the no-argument
	 * constructor carries no sort entries.
	 */
	public String[][] sortProperties = new String[0][];
	public short typeMask = 0;
	public int offset = 0;
	/**
	 * Without a constructor or setter call, a request starts at offset 0 with a bucket size of 100
	 * and a typeMask of 0 with no kind bit set.
	 */
	public int bucketSize = 100;

	public SearchRequest() {}
	/**
	 * The arrays are stored as given, so later changes to the caller's arrays show through here;
	 * passing null for sortProperties replaces the empty default.
	 */
	public SearchRequest(short typeMask, String geometry, Term[][] terms, String[][] sortProperties, int offset, int bucketSize) {
		this.geometry = geometry;
		this.terms = terms;
		this.sortProperties = sortProperties;
		this.typeMask = typeMask;
		this.offset = offset;
		this.bucketSize = bucketSize;
	}
	
	public String getGeometry() {
		return geometry;
	}

	public void setGeometry(String geometry) {
		this.geometry = geometry;
	}

	public Term[][] getTerms() {
		return terms;
	}

	public void setTerms(Term[][] terms) {
		this.terms = terms;
	}

	public short getTypeMask() {
		return typeMask;
	}

	public void setTypeMask(short typeMask) {
		this.typeMask = typeMask;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getBucketSize() {
		return bucketSize;
	}

	public void setBucketSize(int bucketSize) {
		this.bucketSize = bucketSize;
	}	
	
	public String[][] getSortProperties() {
		return sortProperties;
	}

	public void setSortProperties(String[][] sortProperties) {
		this.sortProperties = sortProperties;
	}
	@Override
	public String toString() {
		// Only geometry, terms and typeMask are printed, and Arrays.toString prints just the outer
		// array, so each inner Term[] appears as an array reference rather than its terms.
		return "SearchRequest [geometry=" + geometry + ", terms=" + Arrays.toString(terms) + ", typeMask=" + typeMask
				+ "]";
	}
	
	
}
