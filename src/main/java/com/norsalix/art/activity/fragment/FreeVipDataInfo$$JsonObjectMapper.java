/*
 * Hand-written LoganSquare mapper for FreeVipDataInfo that reads and writes four fields: count,
 * expireTime, todayPaintedNumber and weekendSurprise. parse walks one JSON object and hands each
 * value to parseField, while serialize writes every field whether or not it was ever set.
 */
package com.norsalix.art.activity.fragment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare's mapper for FreeVipDataInfo, in the form its annotation processor generates (the
 * build runs no processor). LoganSquare finds it by this class name.
 */
public final class FreeVipDataInfo$$JsonObjectMapper extends JsonMapper<FreeVipDataInfo> {

    @Override
    public FreeVipDataInfo parse(final JsonParser parser) throws IOException {
        final FreeVipDataInfo instance = new FreeVipDataInfo();
        // Advances to the first token when the parser has not started yet; input that does not
        // begin with an object is skipped and yields null.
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
            // skipChildren passes over an object or array value that parseField did not consume,
            // such as one under an unknown name; after a scalar it does nothing.
            parser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(final FreeVipDataInfo instance, final String fieldName, final JsonParser parser) throws IOException {
        if ("count".equals(fieldName)) {
            // Jackson's getValueAsInt returns 0 for a value it cannot convert, such as a string
            // holding text.
            instance.count = parser.getValueAsInt();
        } else if ("expireTime".equals(fieldName)) {
            instance.expireTime = parser.getValueAsLong();
        } else if ("todayPaintedNumber".equals(fieldName)) {
            instance.todayPaintedNumber = parser.getValueAsInt();
        } else if ("weekendSurprise".equals(fieldName)) {
            instance.weekendSurprise = parser.getValueAsBoolean();
        }
    }

    @Override
    public void serialize(final FreeVipDataInfo object, final JsonGenerator generator, final boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        generator.writeNumberField("count", object.count);
        generator.writeNumberField("expireTime", object.expireTime);
        generator.writeNumberField("todayPaintedNumber", object.todayPaintedNumber);
        generator.writeBooleanField("weekendSurprise", object.weekendSurprise);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
