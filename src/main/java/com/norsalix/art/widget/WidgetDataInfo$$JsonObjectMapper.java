/*
 * Reads and writes one WidgetDataInfo as a JSON object with the keys widgetId and taskId, for the
 * LoganSquare list calls in PictureWidgetProvider. parse walks the object's tokens and hands each
 * value to parseField, which fills the two known keys and ignores any other; serialize writes the
 * same two keys.
 */
package com.norsalix.art.widget;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare's mapper for WidgetDataInfo, in the form its annotation processor generates (the
 * build runs no processor). LoganSquare finds it by this class name.
 */
public final class WidgetDataInfo$$JsonObjectMapper extends JsonMapper<WidgetDataInfo> {

    @Override
    public WidgetDataInfo parse(final JsonParser parser) throws IOException {
        final WidgetDataInfo instance = new WidgetDataInfo();
        // A top-level call starts before the first token, while inside a list the parser already
        // stands on START_OBJECT.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(instance, fieldName, parser);
            // Skips the nested contents of an object or array value, so the next token read is a
            // field name or END_OBJECT.
            parser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(final WidgetDataInfo instance, final String fieldName, final JsonParser parser) throws IOException {
        if ("widgetId".equals(fieldName)) {
            instance.setWidgetId(parser.getValueAsInt());
        } else if ("taskId".equals(fieldName)) {
            instance.setTaskId(parser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(final WidgetDataInfo object, final JsonGenerator generator, final boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        generator.writeNumberField("widgetId", object.getWidgetId());
        // A null taskId writes no key, and parse then leaves the field null, so the value survives
        // a round trip.
        if (object.getTaskId() != null) {
            generator.writeStringField("taskId", object.getTaskId());
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
