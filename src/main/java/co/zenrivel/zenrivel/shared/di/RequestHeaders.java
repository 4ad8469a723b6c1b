package co.zenrivel.zenrivel.shared.di;

import A9.C_2;

import H6.t_2;

import com.google.android.gms.internal.mlkit_vision_face.J2_2;

import java.util.List;
import java.util.Map;

public abstract class RequestHeaders {

    public static final Ab.a_2 authHeaders;
    public static final Ab.a_2 jsonHeaders;

    // Adds a JSON Accept header when none is set and replaces the Authorization header with "<type> <token>"
    public static final void addAuthorizationHeader(final String token, final String type, final y9.d_2 builder) {
        final t_2 headers = builder.c;
        List headerList = C_2.a;

        if (headers.F("Accept") == null)
            J2_2.b(builder, "Accept", "application/json");

        //set Authorization header
        ((Map) builder.c.c).remove("Authorization");
        // Removing first means repeated calls replace the value. For example, type "Bearer" and
        // token "abc" give "Bearer abc", and a null token gives "Bearer null".
        J2_2.b(builder, "Authorization", type + " " + token);
        return;
    }

    static  {
        // jsonHeaders is built before authHeaders. Each is a fresh module filled by a
        // ModuleInitializer with its own selector.
        ModuleInitializer jsonInitializer = new ModuleInitializer(0);
        Ab.a_2 jsonModule = new Ab.a_2();
        jsonInitializer.invoke(jsonModule);
        jsonHeaders = jsonModule;
        ModuleInitializer authInitializer = new ModuleInitializer(3);
        Ab.a_2 authModule = new Ab.a_2();
        authInitializer.invoke(authModule);
        authHeaders = authModule;
    }

}
