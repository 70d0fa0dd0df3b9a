/*
 * Converts PaintBuckInfo to and from JSON with the Jackson streaming API. parse walks one object
 * token by token and hands each field name and value to parseField, which fills the matching field
 * and ignores names it does not know. Input that is not an object makes parse return null.
 * serialize writes the fields back, adding the braces only when asked, so a caller can embed them
 * in an outer object.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare's mapper for PaintBuckInfo, written by hand in the form its annotation processor
 * generates (LoganSquare finds it by this name). JSON: {"id", "progress", "autoPainting",
 * "alreadyUseBucket"}.
 */
public final class PaintBuckInfo$$JsonObjectMapper extends JsonMapper<PaintBuckInfo> {

    @Override
    public PaintBuckInfo parse(JsonParser parser) throws IOException {
        PaintBuckInfo instance = new PaintBuckInfo();
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned inside a larger document keeps its place.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(instance, fieldName, parser);
            // After a scalar value this does nothing, but for an unknown field holding an object
            // or array it skips the nested content, so the loop resumes at the next field name.
            parser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PaintBuckInfo instance, String fieldName, JsonParser parser) throws IOException {
        if ("id".equals(fieldName)) {
            instance.id = parser.getValueAsString(null);
        } else if ("progress".equals(fieldName)) {
            instance.progress = (float) parser.getValueAsDouble();
        } else if ("autoPainting".equals(fieldName)) {
            instance.autoPainting = parser.getValueAsBoolean();
        } else if ("alreadyUseBucket".equals(fieldName)) {
            instance.alreadyUseBucket = parser.getValueAsBoolean();
        }
    }

    @Override
    public void serialize(PaintBuckInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.id != null) {
            generator.writeStringField("id", object.id);
        }
        generator.writeNumberField("progress", object.progress);
        generator.writeBooleanField("autoPainting", object.autoPainting);
        generator.writeBooleanField("alreadyUseBucket", object.alreadyUseBucket);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
