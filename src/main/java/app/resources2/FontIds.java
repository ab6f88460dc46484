/*
 * Holds font resource ids as static ints: literal compile-time constants plus five blank finals
 * set in the static block, with values rising alphabetically by name.
 */
package app.resources2;

public abstract class FontIds {
    public static final int flama_semicondensed;
    public static final int flama_pro_semicond_bold = 2131296256;
    public static final int roboto_regular;
    public static final int flama_semicondensed_medium = 2131296258;
    public static final int roboto_slab_bold;
    public static final int roboto_slab_regular = 2131296269;
    public static final int rama_gothic_e_400 = 2131296259;
    public static final int rama_gothic_e_regular = 2131296260;
    public static final int rama_gothic_e_semi_bold = 2131296261;
    public static final int stag_medium;
    public static final int stag_sans_medium;
    public static final int stag_sans_regular = 2131296273;

    static {
        flama_semicondensed = 2131296257;
        roboto_regular = 2131296267;
        roboto_slab_bold = 2131296268;
        stag_medium = 2131296271;
        stag_sans_medium = 2131296272;
    }
}
