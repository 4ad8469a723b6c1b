/*
 * Common interface for schedulable items that expose their type. Gson reads it through
 * ScheduableDeserializer, and kotlinx.serialization handles it through ScheduableSerializer, so
 * both libraries go through custom code.
 */
package co.zenrivel.zenrivel.models;

import co.zenrivel.zenrivel.network.ScheduableDeserializer;

import app.serializers.ScheduableCompanion;
import app.serializers.ScheduableSerializer;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;

@JsonAdapter(ScheduableDeserializer.class)
@kotlinx.serialization.Serializable(with = ScheduableSerializer.class)
public interface Scheduable extends Serializable {
    public static final ScheduableCompanion Companion = ScheduableCompanion.Companion;

    public ScheduableType getType();
}
