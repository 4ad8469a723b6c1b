/*
 * Converts Joda LocalDate values to and from JSON strings made of a four-digit year, a month and a
 * day joined by hyphens. The same pattern is used in both directions.
 */
package co.zenrivel.zenrivel.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class LocalDateTypeDeserializer implements JsonDeserializer, JsonSerializer {

    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Text not in that pattern, or an element that is not a string, makes parsing throw.
        return LocalDate.parse(element.getAsString(), DateTimeFormat.forPattern("YYYY-MM-dd"));
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        LocalDate localDate = (LocalDate) src;
        return new JsonPrimitive(localDate.toString("YYYY-MM-dd"));
    }
}
