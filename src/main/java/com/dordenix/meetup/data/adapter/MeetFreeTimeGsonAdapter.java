/*
 * Converts TimeSlot values to and from a bare JSON integer for Gson. Serializing writes the slot's
 * getCode() as a number. Deserializing reads that number and resolves it through
 * TimeSlot.finder.findByCode, and a null element or slot becomes null.
 */
package com.dordenix.meetup.data.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.meet.timefilter.TimeSlot;

import java.lang.reflect.Type;

public final class MeetFreeTimeGsonAdapter implements JsonDeserializer<TimeSlot>, JsonSerializer<TimeSlot> {
    @Override
    public TimeSlot deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Once json is non-null, code cannot be null, so the null branch on the next line only
        // handles a missing element; a non-numeric element makes getAsInt throw instead.
        final Integer code = json != null ? json.getAsInt() : null;
        return code != null ? TimeSlot.finder.findByCode(code.intValue()) : null;
    }

    @Override
    public JsonElement serialize(TimeSlot src, Type typeOfSrc, JsonSerializationContext context) {
        return src != null ? new JsonPrimitive(src.getCode()) : null;
    }
}
