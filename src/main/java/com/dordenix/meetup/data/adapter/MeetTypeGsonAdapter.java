/*
 * Lets Gson read and write ActivityType as its integer code instead of an object. Serializing
 * writes getCode() as a JSON number. Deserializing reads the int and resolves it through
 * ActivityType.finder.findByCode, with null mapped to null both ways.
 */
package com.dordenix.meetup.data.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.meet.timefilter.ActivityType;

import java.lang.reflect.Type;

public final class MeetTypeGsonAdapter implements JsonDeserializer<ActivityType>, JsonSerializer<ActivityType> {
    @Override
    public ActivityType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The number must be readable by getAsInt; other element types throw instead of producing
        // null here.
        final Integer code = json != null ? json.getAsInt() : null;
        return code != null ? ActivityType.finder.findByCode(code.intValue()) : null;
    }

    @Override
    public JsonElement serialize(ActivityType src, Type typeOfSrc, JsonSerializationContext context) {
        return src != null ? new JsonPrimitive(src.getCode()) : null;
    }
}
