/*
 * Anonymous Gson TypeToken subclass that keeps the generic type List<? extends Xray> at runtime,
 * so Gson can read a JSON array into that list despite erasure.
 */
package co.zenrivel.zenrivel.repositories.persistence.converters;

import co.zenrivel.zenrivel.network.data.responses.Xray;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class XrayListTypeConverter$jsonToXrayList$1$listType$1 extends TypeToken<List<? extends Xray>> {
}
