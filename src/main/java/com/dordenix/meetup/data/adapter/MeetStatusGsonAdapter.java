/*
 * Converts AppointmentStatus values to and from a plain JSON integer code for Gson. The serializer
 * emits getCode() as a number primitive. The deserializer reads an int and resolves it with
 * AppointmentStatus.finder.findByCode, and null in either direction is passed through as null.
 */
package com.dordenix.meetup.data.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.meet.timefilter.AppointmentStatus;

import java.lang.reflect.Type;

public final class MeetStatusGsonAdapter implements JsonDeserializer<AppointmentStatus>, JsonSerializer<AppointmentStatus> {
    @Override
    public AppointmentStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A non-numeric JSON value makes getAsInt throw rather than yield null, so only an absent
        // element takes the null path.
        final Integer code = json != null ? json.getAsInt() : null;
        return code != null ? AppointmentStatus.finder.findByCode(code.intValue()) : null;
    }

    @Override
    public JsonElement serialize(AppointmentStatus src, Type typeOfSrc, JsonSerializationContext context) {
        return src != null ? new JsonPrimitive(src.getCode()) : null;
    }
}
