/*
 * Base type for the JSON requests, where Jackson reads the "type" property to decide which nested
 * request class to build, such as "item.ldr" for Item.LiveDataUpdateRequest. The Item, Alert and
 * Event request classes each set this name in their no-argument constructors, and the other
 * constructors call those first. The GetRequest, GetSuperRequest and Share classes do not extend
 * Request, so they are not in this list.
 */
package com.mirivex.links.sdk;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * The Class Request.
 * Base of the json requests; the concrete subtype is chosen by the "type" property.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
 @JsonSubTypes(value = {
   @JsonSubTypes.Type(name = "item.cur", value = Item.CreateOrUpdateRequest.class),
   @JsonSubTypes.Type(name = "item.ldr", value = Item.LiveDataUpdateRequest.class),
   @JsonSubTypes.Type(name = "item.dr", value = Item.DeleteRequest.class),
   @JsonSubTypes.Type(name = "superitem.cur", value = SuperItem.CreateOrUpdateDefinitionRequest.class),
   @JsonSubTypes.Type(name = "superitem.dr",  value = SuperItem.DeleteDefinitionRequest.class),
   @JsonSubTypes.Type(name = "shape.cur", value = Shape.CreateOrUpdateRequest.class),
   @JsonSubTypes.Type(name = "shape.ldr", value = Shape.LiveDataUpdateRequest.class),
   @JsonSubTypes.Type(name = "shape.dr", value = Shape.DeleteRequest.class),
   @JsonSubTypes.Type(name = "alert.cur", value = Alert.CreateOrUpdateRequest.class),
   @JsonSubTypes.Type(name = "alert.ldr", value = Alert.LiveDataUpdateRequest.class),
   @JsonSubTypes.Type(name = "alert.dr", value = Alert.DeleteRequest.class),
   @JsonSubTypes.Type(name = "event.cur", value = Event.CreateOrUpdateRequest.class),
   @JsonSubTypes.Type(name = "event.ldr", value = Event.LiveDataUpdateRequest.class),
   @JsonSubTypes.Type(name = "event.dr", value = Event.DeleteRequest.class),
   @JsonSubTypes.Type(name = "user.cur", value = User.CreateOrUpdateRequest.class),
   @JsonSubTypes.Type(name = "user.ldr", value = User.LiveDataUpdateRequest.class),
   @JsonSubTypes.Type(name = "user.dr", value = User.DeleteRequest.class)
   }
 )
public abstract class Request {
	// Must hold one of the names listed above. When reading JSON, a name that is not listed leaves
	// Jackson with no subtype to build. For example, "event.dr" builds an Event.DeleteRequest.
	public String type;
}
