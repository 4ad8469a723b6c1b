/*
 * Lookup table from lowercase color names to packed 0xAARRGGBB ints, filled once in the static
 * initializer and read through the static field a. The HashMap is raw, so values come back as
 * autoboxed Integer objects and callers must cast. Keys are case-sensitive, so a name must be
 * lowercased before lookup or "Red" will miss. Several names share a value: gray and grey
 * spellings, aqua and cyan, fuchsia and magenta. Every entry except transparent has alpha 0xff.
 */
package com.caverock.androidsvg;

import java.util.HashMap;

public abstract class G0_2 {
        public static final HashMap a;

    static {
        // 47 is only a starting capacity. HashMap rounds it up to 64 buckets and grows as the 149
        // entries go in, so this number need not track the entry count.
        a = new HashMap(47);
        // Worked unpacking: 0xfff0f8ff gives alpha ff, red f0, green f8, blue ff. Because the top
        // bit is set, the int is negative, so compare these values as ints, not as ordered
        // unsigned numbers.
        a.put("aliceblue",            0xfff0f8ff);
        a.put("antiquewhite",         0xfffaebd7);
        // Same value as cyan below, so a reverse lookup from int to name cannot tell which name
        // was used.
        a.put("aqua",                 0xff00ffff);
        a.put("aquamarine",           0xff7fffd4);
        a.put("azure",                0xfff0ffff);
        a.put("beige",                0xfff5f5dc);
        a.put("bisque",               0xffffe4c4);
        // Opaque black differs from transparent only in the alpha byte, so code that drops alpha
        // would treat the two alike.
        a.put("black",                0xff000000);
        a.put("blanchedalmond",       0xffffebcd);
        // Example of a single channel: alpha ff and blue ff, with red and green both 00.
        a.put("blue",                 0xff0000ff);
        a.put("blueviolet",           0xff8a2be2);
        a.put("brown",                0xffa52a2a);
        a.put("burlywood",            0xffdeb887);
        a.put("cadetblue",            0xff5f9ea0);
        a.put("chartreuse",           0xff7fff00);
        a.put("chocolate",            0xffd2691e);
        a.put("coral",                0xffff7f50);
        a.put("cornflowerblue",       0xff6495ed);
        a.put("cornsilk",             0xfffff8dc);
        a.put("crimson",              0xffdc143c);
        a.put("cyan",                 0xff00ffff);
        a.put("darkblue",             0xff00008b);
        a.put("darkcyan",             0xff008b8b);
        a.put("darkgoldenrod",        0xffb8860b);
        // darkgray and darkgrey map to one value, as do the other gray and grey pairs in this
        // table.
        a.put("darkgray",             0xffa9a9a9);
        a.put("darkgreen",            0xff006400);
        a.put("darkgrey",             0xffa9a9a9);
        a.put("darkkhaki",            0xffbdb76b);
        a.put("darkmagenta",          0xff8b008b);
        a.put("darkolivegreen",       0xff556b2f);
        a.put("darkorange",           0xffff8c00);
        a.put("darkorchid",           0xff9932cc);
        a.put("darkred",              0xff8b0000);
        a.put("darksalmon",           0xffe9967a);
        a.put("darkseagreen",         0xff8fbc8f);
        a.put("darkslateblue",        0xff483d8b);
        a.put("darkslategray",        0xff2f4f4f);
        a.put("darkslategrey",        0xff2f4f4f);
        a.put("darkturquoise",        0xff00ced1);
        a.put("darkviolet",           0xff9400d3);
        a.put("deeppink",             0xffff1493);
        a.put("deepskyblue",          0xff00bfff);
        a.put("dimgray",              0xff696969);
        a.put("dimgrey",              0xff696969);
        a.put("dodgerblue",           0xff1e90ff);
        a.put("firebrick",            0xffb22222);
        a.put("floralwhite",          0xfffffaf0);
        a.put("forestgreen",          0xff228b22);
        // Shares its value with magenta.
        a.put("fuchsia",              0xffff00ff);
        a.put("gainsboro",            0xffdcdcdc);
        a.put("ghostwhite",           0xfff8f8ff);
        a.put("gold",                 0xffffd700);
        a.put("goldenrod",            0xffdaa520);
        // gray uses 80 in each channel while darkgray uses a9, so a larger value here does not
        // mean a darker name.
        a.put("gray",                 0xff808080);
        a.put("green",                0xff008000);
        a.put("greenyellow",          0xffadff2f);
        a.put("grey",                 0xff808080);
        a.put("honeydew",             0xfff0fff0);
        a.put("hotpink",              0xffff69b4);
        a.put("indianred",            0xffcd5c5c);
        a.put("indigo",               0xff4b0082);
        a.put("ivory",                0xfffffff0);
        a.put("khaki",                0xfff0e68c);
        a.put("lavender",             0xffe6e6fa);
        a.put("lavenderblush",        0xfffff0f5);
        a.put("lawngreen",            0xff7cfc00);
        a.put("lemonchiffon",         0xfffffacd);
        a.put("lightblue",            0xffadd8e6);
        a.put("lightcoral",           0xfff08080);
        a.put("lightcyan",            0xffe0ffff);
        a.put("lightgoldenrodyellow", 0xfffafad2);
        a.put("lightgray",            0xffd3d3d3);
        a.put("lightgreen",           0xff90ee90);
        a.put("lightgrey",            0xffd3d3d3);
        a.put("lightpink",            0xffffb6c1);
        a.put("lightsalmon",          0xffffa07a);
        a.put("lightseagreen",        0xff20b2aa);
        a.put("lightskyblue",         0xff87cefa);
        a.put("lightslategray",       0xff778899);
        a.put("lightslategrey",       0xff778899);
        a.put("lightsteelblue",       0xffb0c4de);
        a.put("lightyellow",          0xffffffe0);
        a.put("lime",                 0xff00ff00);
        a.put("limegreen",            0xff32cd32);
        a.put("linen",                0xfffaf0e6);
        // Duplicate of fuchsia's value, kept so both names resolve.
        a.put("magenta",              0xffff00ff);
        a.put("maroon",               0xff800000);
        a.put("mediumaquamarine",     0xff66cdaa);
        a.put("mediumblue",           0xff0000cd);
        a.put("mediumorchid",         0xffba55d3);
        a.put("mediumpurple",         0xff9370db);
        a.put("mediumseagreen",       0xff3cb371);
        a.put("mediumslateblue",      0xff7b68ee);
        a.put("mediumspringgreen",    0xff00fa9a);
        a.put("mediumturquoise",      0xff48d1cc);
        a.put("mediumvioletred",      0xffc71585);
        a.put("midnightblue",         0xff191970);
        a.put("mintcream",            0xfff5fffa);
        a.put("mistyrose",            0xffffe4e1);
        a.put("moccasin",             0xffffe4b5);
        a.put("navajowhite",          0xffffdead);
        a.put("navy",                 0xff000080);
        a.put("oldlace",              0xfffdf5e6);
        a.put("olive",                0xff808000);
        a.put("olivedrab",            0xff6b8e23);
        a.put("orange",               0xffffa500);
        a.put("orangered",            0xffff4500);
        a.put("orchid",               0xffda70d6);
        a.put("palegoldenrod",        0xffeee8aa);
        a.put("palegreen",            0xff98fb98);
        a.put("paleturquoise",        0xffafeeee);
        a.put("palevioletred",        0xffdb7093);
        a.put("papayawhip",           0xffffefd5);
        a.put("peachpuff",            0xffffdab9);
        a.put("peru",                 0xffcd853f);
        a.put("pink",                 0xffffc0cb);
        a.put("plum",                 0xffdda0dd);
        a.put("powderblue",           0xffb0e0e6);
        a.put("purple",               0xff800080);
        a.put("rebeccapurple",        0xff663399);
        a.put("red",                  0xffff0000);
        a.put("rosybrown",            0xffbc8f8f);
        a.put("royalblue",            0xff4169e1);
        a.put("saddlebrown",          0xff8b4513);
        a.put("salmon",               0xfffa8072);
        a.put("sandybrown",           0xfff4a460);
        a.put("seagreen",             0xff2e8b57);
        a.put("seashell",             0xfffff5ee);
        a.put("sienna",               0xffa0522d);
        a.put("silver",               0xffc0c0c0);
        a.put("skyblue",              0xff87ceeb);
        a.put("slateblue",            0xff6a5acd);
        a.put("slategray",            0xff708090);
        a.put("slategrey",            0xff708090);
        a.put("snow",                 0xfffffafa);
        a.put("springgreen",          0xff00ff7f);
        a.put("steelblue",            0xff4682b4);
        a.put("tan",                  0xffd2b48c);
        a.put("teal",                 0xff008080);
        a.put("thistle",              0xffd8bfd8);
        a.put("tomato",               0xffff6347);
        a.put("turquoise",            0xff40e0d0);
        a.put("violet",               0xffee82ee);
        a.put("wheat",                0xfff5deb3);
        // All bits set, so as a Java int this entry equals -1.
        a.put("white",                0xffffffff);
        a.put("whitesmoke",           0xfff5f5f5);
        a.put("yellow",               0xffffff00);
        a.put("yellowgreen",          0xff9acd32);
        // The only entry with alpha 00; its value is 0, fully see-through whatever the color bytes
        // would say.
        a.put("transparent",		    0x00000000);
    }

}
