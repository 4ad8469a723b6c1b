package co.zenrivel.zenrivel.models;

import co.zenrivel.zenrivel.network.ScheduableDeserializer;

import serializers.ScheduableCompanion;
import serializers.ScheduableSerializer;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;

/**
 * Gson decoding goes through ScheduableDeserializer and the second annotation names
 * ScheduableSerializer, so type changes need both.
 */
@JsonAdapter(ScheduableDeserializer.class)
@Ga.f_2(with = ScheduableSerializer.class)
public interface Scheduable extends Serializable {
    public static final ScheduableCompanion Companion = ScheduableCompanion.INSTANCE;

    public ScheduableType getType();
}
