/*
 * Holds a grouping record with a random UUID id, a list of Items, an active flag (true by default)
 * and access entries. Definition describes such a group as a set of Shares, and each Share names
 * one item id together with a default filter and two sets of property names. Share equality and
 * hash code depend only on itemId, so a Definition's HashSet holds at most one share per item id.
 * The nested request classes that extend Request fix their type string in their no-arg
 * constructors and chain to them through this().
 */
package com.mirivex.links.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SuperItem {
	public String id;
	public List<Item> items = new ArrayList<>();
	public boolean active = true;

	public Map<String, String> acl = new HashMap<>();

	public boolean isActive() {
		return active;
	}

	public Map<String, String> getAcl() {
		return acl;
	}

	public String getId() {
		return id;
	}

	public List<Item> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "SuperItem [id=" + id + ", items=" + items + ", active="
				+ active + ", acl=" + acl + "]";
	}

	public SuperItem() {
		id = UUID.randomUUID().toString();
	}

	public static class Share {
		/**
		 * defaultFilter takes one of these two codes and starts as ALLOW_ALL unless the
		 * four-argument constructor supplies another value.
		 */
		public static final short ALLOW_ALL = 0x01;
		public static final short DENY_ALL = 0x02;

		public String itemId;
		public short defaultFilter = ALLOW_ALL;
		public Set<String> filteredProperties = new HashSet<>();
		public Set<String> filteredLiveDataProperties = new HashSet<>();

		public Share() {

		}

		public Share(String itemId) {
			this.itemId = itemId;
		}

		public Share(String itemId, short defaultFilter,
				Set<String> filteredProperties,
				Set<String> filteredLiveDataProperties) {
			this.itemId = itemId;
			this.defaultFilter = defaultFilter;
			this.filteredProperties = filteredProperties;
			this.filteredLiveDataProperties = filteredLiveDataProperties;
		}

		@Override
		public boolean equals(Object obj) {
			// Only itemId is compared, so two shares for the same item but with different filters
			// or property sets count as equal.
			return itemId.equals(((Share) obj).itemId);
		}

		// Consistent with equals so shares are unique per item in hash sets
		@Override
		public int hashCode() {
			// A null itemId hashes to 0.
			return itemId == null ? 0 : itemId.hashCode();
		}

		public String getItemId() {
			return itemId;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public short getDefaultFilter() {
			return defaultFilter;
		}

		public void setDefaultFilter(short defaultFilter) {
			this.defaultFilter = defaultFilter;
		}

		public Set<String> getFilteredProperties() {
			return filteredProperties;
		}

		public void setFilteredPropertes(Set<String> filteredProperties) {
			this.filteredProperties = filteredProperties;
		}

		public Set<String> getFilteredLiveDataProperties() {
			return filteredLiveDataProperties;
		}

		public void setFilteredLiveDataProperties(
				Set<String> filteredLiveDataProperties) {
			this.filteredLiveDataProperties = filteredLiveDataProperties;
		}

		@Override
		public String toString() {
			return "Share [itemId=" + itemId + ", defaultFilter="
					+ defaultFilter + ", filteredPropertes="
					+ filteredProperties + ", filteredLiveDataProperties="
					+ filteredLiveDataProperties + "]";
		}
	}

	public static class Definition {
		public String id;
		public boolean active = true;
		public Map<String, String> acl = new HashMap<>();
		/**
		 * Because shares are equal by itemId, adding a second share for an item that is already
		 * present leaves the existing share in place, since HashSet.add keeps the old element.
		 */
		public Set<Share> shares = new HashSet<>();

		/**
		 * The id starts as a random UUID, but unlike SuperItem, Definition has setId, which can
		 * replace it.
		 */
		public Definition() {
			id = UUID.randomUUID().toString();
		}

		public String getId() {
			return id;
		}

		public Set<Share> getShares() {
			return shares;
		}

		public void setShares(Set<Share> shares) {
			this.shares = shares;
		}

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}

		public Map<String, String> getAcl() {
			return acl;
		}

		public void setAcl(Map<String, String> acl) {
			this.acl = acl;
		}

		public void setId(String id) {
			this.id = id;
		}

		@Override
		public String toString() {
			return "Definition [id=" + id + ", active=" + active + ", acl="
					+ acl + ", shares=" + shares + "]";
		}

	}

	public static class CreateOrUpdateDefinitionRequest extends Request {
		public Definition definition;

		public CreateOrUpdateDefinitionRequest() {
			super();
			// The one-argument constructor chains here so the type "superitem.cur" is always set.
			this.type = "superitem.cur";
		}

		public CreateOrUpdateDefinitionRequest(Definition definition) {
			this();
			this.definition = definition;
		}
	}

	public static class DeleteDefinitionRequest extends Request {
		public String superItemId;

		public DeleteDefinitionRequest() {
			super();
			// The type "superitem.dr" is set here; the one-argument constructor adds the id of the
			// item to delete.
			this.type = "superitem.dr";
		}

		public DeleteDefinitionRequest(String superItemId) {
			this();
			this.superItemId = superItemId;
		}
	}

	public static class GetDefinitionRequest {
		/**
		 * Both lists start empty here, whereas the lists in GetRequest below stay null until they
		 * are assigned.
		 */
		public List<String> superItemIds = new ArrayList<>();
		public List<String> itemIds = new ArrayList<>();

		public GetDefinitionRequest() {
		}

		public GetDefinitionRequest(List<String> superItemIds,
				List<String> itemIds) {
			this.superItemIds = superItemIds;
			this.itemIds = itemIds;
		}
	}

	public static class GetRequest {
		public List<String> superItemIds;
		public List<String> itemIds;

		public GetRequest() {
		}

		public GetRequest(List<String> superItemIds, List<String> itemIds) {
			this.superItemIds = superItemIds;
			this.itemIds = itemIds;
		}
	}
}
