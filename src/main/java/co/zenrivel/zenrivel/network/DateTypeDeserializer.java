/*
 * Converts java.util.Date values to and from JSON strings in the ISO form
 * yyyy-MM-dd'T'HH:mm:ss.SSSZZ. One Joda formatter serves both directions, so deserialize can read
 * back what serialize writes.
 */
package co.zenrivel.zenrivel.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateTypeDeserializer implements JsonDeserializer, JsonSerializer {
    /**
     * Joda formatters are immutable, so this single instance is shared by every call.
     */
    public final DateTimeFormatter formatter = ISODateTimeFormat.dateTime();

    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Any offset in the text is applied, so the Date marks the same instant. A non-string
        // element or text not in this format makes the call throw.
        return this.formatter.parseDateTime(element.getAsString()).toDate();
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        Date date = (Date) src;
        // The DateTime uses the default time zone, so the printed offset is the device's offset.
        DateTime dateTime = new DateTime(date);
        String dateAsString = this.formatter.print(dateTime);
        return new JsonPrimitive(dateAsString);
    }
}
