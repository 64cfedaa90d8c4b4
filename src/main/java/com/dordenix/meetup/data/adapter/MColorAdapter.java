/*
 * Gson adapter that maps MColor to and from JSON. Serializing writes the value of getOrgColor() as
 * a JSON primitive, and deserializing builds a new MColor from a JSON string. A null color or null
 * JSON maps to null.
 */
package com.dordenix.meetup.data.adapter;

import app.shared.main.data.MColor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MColorAdapter implements JsonDeserializer<MColor>, JsonSerializer<MColor> {

    // When set, values that are not JSON strings are rejected instead of mapped to null.
    public final boolean strict;

    public MColorAdapter() {
        this(false, 1, null);
    }

    public MColorAdapter(boolean strict, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of the mask discards the passed flag and forces false, so the no-argument
        // constructor's call with (false, 1, null) yields a non-strict adapter.
        this((mask & 1) != 0 ? false : strict);
    }

    public MColorAdapter(boolean strict) {
        this.strict = strict;
    }

    @Override
    public JsonElement serialize(MColor color, Type type, JsonSerializationContext context) {
        if (color == null) {
            return null;
        }
        return new JsonPrimitive(color.getOrgColor());
    }

    @Override
    public MColor deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonPrimitive primitive;
        if (json == null) {
            return null;
        }
        // The cast to JsonPrimitive runs only after isJsonPrimitive() passes, because ||
        // short-circuits. Objects, arrays, JSON null and numbers or booleans all reach the branch
        // below.
        if (!json.isJsonPrimitive() || !(primitive = (JsonPrimitive) json).isString()) {
            if (!this.strict) {
                return null;
            }
            throw new IllegalArgumentException("Expected sd-color but json was " + json);
        }
        String value = primitive.getAsString();
        return new MColor(value);
    }
}
