/*
 * Models one search hit as an abstract base with six subclasses, each wrapping one SDK object
 * type. Jackson annotations write and read an "objectType" property whose value picks the
 * subclass. Each subclass's no-argument constructor sets that same value, so a serialized result
 * names its own type. The base also carries highlighted property fragments and a relevance score
 * for every kind.
 */
package com.mirivex.links.sdk.search;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * With Id.NAME and As.PROPERTY, Jackson expects the type name as a property called objectType
 * inside the JSON object, and a value other than the six names listed below cannot be mapped to a
 * subclass.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME, 
    include = JsonTypeInfo.As.PROPERTY, 
    property = "objectType"
  )
  @JsonSubTypes({
    // Each name here must equal the string that the matching subclass constructor puts into
    // objectType, such as "items" for Item; otherwise written and read type names would disagree.
    @JsonSubTypes.Type(value = SearchResult.Item.class, name = "items"),
    @JsonSubTypes.Type(value = SearchResult.User.class, name = "users"),
    @JsonSubTypes.Type(value = SearchResult.Shape.class, name = "shapes"),
    @JsonSubTypes.Type(value = SearchResult.Alert.class, name = "alerts"),
    @JsonSubTypes.Type(value = SearchResult.Event.class, name = "events"),
    @JsonSubTypes.Type(value = SearchResult.SuperItem.class, name = "superitems")
  })
public abstract class SearchResult {
	// The abstract base never assigns this; each subclass constructor does.
	public String objectType;
	// Starts as an empty map, so a result with no highlights holds an empty map rather than null
	// unless the setter is given null.
	public Map<String, List<String>> highlightedProperties = new HashMap<String, List<String>>();
	public float score;
	
	
	public Map<String, List<String>> getHighlightedProperties() {
		return highlightedProperties;
	}

	public void setHighlightedProperties(Map<String, List<String>> highlightedProperties) {
		this.highlightedProperties = highlightedProperties;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	
	
	@Override
	public String toString() {
		// Every subclass overrides this and prints only its wrapped object, so objectType,
		// highlights and score do not appear in the text of any concrete result.
		return "SearchResult [objectType=" + objectType + ", highlightedProperties=" + highlightedProperties
				+ ", score=" + score + "]";
	}




	public static class Item extends SearchResult {
		public com.mirivex.links.sdk.Item object;
		
		/**
		 * The no-argument constructor sets the type name, and the wrapping constructor calls
		 * this() first so the name is set before the object is stored.
		 */
		public Item() {objectType = "items";}
		public Item(com.mirivex.links.sdk.Item item) {this(); this.object = item;}
		
		public com.mirivex.links.sdk.Item getObject() {
			return object;
		}
		
		public void setObject(com.mirivex.links.sdk.Item object) {
			this.object = object;
		}
		@Override
		public String toString() {
			return "Item [object=" + object + "]";
		}
		
		
		
		
	}
	// Follows the same pattern as Item, with the type name "users" and a wrapped SDK User.
	public static class User extends SearchResult {
		public com.mirivex.links.sdk.User object;
		
		public User() {objectType = "users";}
		public User(com.mirivex.links.sdk.User obj) {this(); this.object = obj;}
		
		
		public com.mirivex.links.sdk.User getObject() {
			return object;
		}
		
		public void setObject(com.mirivex.links.sdk.User object) {
			this.object = object;
		}
		@Override
		public String toString() {
			return "User [object=" + object + "]";
		}
		
	}
	// Follows the same pattern, with the type name "shapes".
	public static class Shape extends SearchResult {
		public com.mirivex.links.sdk.Shape object;
		
		public Shape() {objectType = "shapes";}
		public Shape(com.mirivex.links.sdk.Shape obj) {this(); this.object = obj;}
		
		
		public com.mirivex.links.sdk.Shape getObject() {
			return object;
		}
		
		public void setObject(com.mirivex.links.sdk.Shape object) {
			this.object = object;
		}
		@Override
		public String toString() {
			return "Shape [object=" + object + "]";
		}
	}
	// Follows the same pattern, with the type name "alerts".
	public static class Alert extends SearchResult {
		public com.mirivex.links.sdk.Alert object;
		
		public Alert() {objectType = "alerts";}
		public Alert(com.mirivex.links.sdk.Alert obj) {this(); this.object = obj;}
		
		
		public com.mirivex.links.sdk.Alert getObject() {
			return object;
		}
		
		public void setObject(com.mirivex.links.sdk.Alert object) {
			this.object = object;
		}
		@Override
		public String toString() {
			return "Alert [object=" + object + "]";
		}
		
	}
	// Follows the same pattern, with the type name "events".
	public static class Event extends SearchResult {
		public com.mirivex.links.sdk.Event object;
		
		public Event() {objectType = "events";}
		public Event(com.mirivex.links.sdk.Event obj) {this(); this.object = obj;}
		
		
		public com.mirivex.links.sdk.Event getObject() {
			return object;
		}
		
		public void setObject(com.mirivex.links.sdk.Event object) {
			this.object = object;
		}
		@Override
		public String toString() {
			return "Event [object=" + object + "]";
		}
		
	}
	// Follows the same pattern, with the type name "superitems".
	public static class SuperItem extends SearchResult {
		public com.mirivex.links.sdk.SuperItem object;
		
		public SuperItem() { objectType = "superitems";}
		public SuperItem(com.mirivex.links.sdk.SuperItem obj) {this(); this.object = obj;}
		
		
		public com.mirivex.links.sdk.SuperItem getObject() {
			return object;
		}
		
		public void setObject(com.mirivex.links.sdk.SuperItem object) {
			this.object = object;
		}
		@Override
		public String toString() {
			return "SuperItem [object=" + object + "]";
		}
		
	}
}
